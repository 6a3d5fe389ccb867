/*
 * Tests ApiService against a MockWebServer: each case queues a canned response, sends through
 * send, and checks the request received or the ChatResponse passed to the callback. Every failure
 * case expects code "-1" to come back through the callback.
 */
package com.welvenor.keyboard

import com.google.gson.JsonParser
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class ApiServiceTest {
    private val server = MockWebServer()

    @Before
    fun pointAtServer() {
        // The tests expect ApiService to post to this address, so their requests land on the mock
        // server.
        System.setProperty("chat.url", server.url("/aiChat/volcanicEngine").toString())
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun send(text: String = "hi", toneType: String = "warm"): ChatResponse {
        // A one-slot queue hands the callback's response back to the test thread; the !! fails the
        // test if none arrives within ten seconds.
        val result = ArrayBlockingQueue<ChatResponse>(1)
        ApiService().sendMessage(text, toneType) { result.put(it) }
        return result.poll(10, TimeUnit.SECONDS)!!
    }

    @Test
    fun postsContentAndToneAndParsesTheReply() {
        server.enqueue(MockResponse().setBody("""{"code":"200","msg":"ok","data":{"data":"好的"}}"""))
        assertEquals(ChatResponse("200", "ok", ChatResponseData("好的")), send("晚上见", "温柔"))
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        val json = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertEquals("晚上见", json["content"].asString)
        assertEquals("温柔", json["toneType"].asString)
        assertFalse(json.has("nickname"))
    }

    @Test
    fun failuresComeBackAsCodeMinusOne() {
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals(ChatResponse("-1", "HTTP error: 500"), send())
        server.enqueue(MockResponse().setBody("not json"))
        val unreadable = send()
        assertEquals("-1", unreadable.code)
        assertTrue(unreadable.msg.startsWith("解析错误"))
        // With the server stopped the connection itself fails, and that must also come back as
        // code "-1".
        server.shutdown()
        assertEquals("-1", send().code)
    }
}
