/*
 * Posts one chat message and reports the outcome through a callback. sendMessage wraps the text
 * and tone in a ChatRequest with fixed persona fields, turns it into JSON with Gson, and queues an
 * OkHttp POST. Every outcome reaches the callback as a ChatResponse, with code "-1" marking
 * failures built here.
 */
package com.welvenor.keyboard

import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class ApiService {
    private val client = OkHttpClient()
    /**
     * Read once per instance from the JVM system property chat.url; the built-in endpoint is used
     * when the property is unset.
     */
    private val baseUrl = System.getProperty("chat.url", "https://api.chatservice.example/aiChat/volcanicEngine")
    private val gson = Gson()

    fun sendMessage(
        text: String,
        toneType: String,
        callback: (ChatResponse) -> Unit
    ) {
        val request = ChatRequest(
            name = "Hello Kitty",
            status = "sold",
            age = 20,
            gender = "男",
            mode = "reply",
            content = text,  // 消息内容
            intimacyLevel = 30, // 固定亲密度
            toneType = toneType,
            tonetag = "无法拒绝快乐，也无法拒绝你"
        )

        val jsonRequest = gson.toJson(request)
        val mediaType = "application/json".toMediaType()
        val requestBody = jsonRequest.toRequestBody(mediaType)

        val httpRequest = Request.Builder()
            .url(baseUrl)
            .post(requestBody)
            .build()

        // enqueue returns at once, and the methods below run later on an OkHttp worker thread, not
        // on the caller's thread.
        client.newCall(httpRequest).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback(ChatResponse("-1", e.message ?: "Unknown error"))
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (!response.isSuccessful) {
                        // The status code can still be read after close, so the message still
                        // carries it, e.g. "HTTP error: 500".
                        response.close()
                        callback(ChatResponse("-1", "HTTP error: ${response.code}"))
                        return
                    }
                    
                    val responseBody = response.body
                    if (responseBody == null) {
                        callback(ChatResponse("-1", "Response body is null"))
                        return
                    }

                    // string() reads the whole body into memory; read or JSON syntax errors go to
                    // the catch below.
                    val chatResponse = gson.fromJson(responseBody.string(), ChatResponse::class.java)
                    callback(chatResponse)
                } catch (e: Exception) {
                    // Also reached if the callback call inside the try throws, so that callback is
                    // then invoked a second time with this error response.
                    callback(ChatResponse("-1", "解析错误: ${e.message}"))
                }
            }
        })
    }
}
