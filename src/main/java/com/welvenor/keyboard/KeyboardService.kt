package com.welvenor.keyboard

import android.inputmethodservice.InputMethodService
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.SimpleAdapter
import android.widget.Toast

/**
 * The input method that the manifest names. Its view lists the Flutter app's presets; a tap on
 * one sends the keyboard's own input field to the chat service in that preset's tone and types
 * the reply into the app being edited, or shows the failure's msg in a Toast.
 */
class KeyboardService : InputMethodService() {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreateInputView(): View {
        val view = layoutInflater.inflate(R.layout.keyboard_layout, null)
        val inputField = view.requireViewById<EditText>(R.id.inputField)
        val presets = DatabaseHelper(this).getAllKeyboardPresets()
        val rows = presets.map { mapOf("emoji" to it.emoji, "title" to it.title) }
        val list = view.requireViewById<ListView>(R.id.quickReplyList)
        list.adapter = SimpleAdapter(
            this, rows, R.layout.quick_reply_item,
            arrayOf("emoji", "title"), intArrayOf(R.id.emojiTextView, R.id.titleTextView)
        )
        list.setOnItemClickListener { _, _, position, _ ->
            val text = inputField.text.toString()
            ApiService().sendMessage(text, presets[position].title) { response ->
                // The callback comes on an OkHttp thread: type or toast on the main one.
                mainHandler.post {
                    val reply = response.data?.data
                    if (reply != null) {
                        currentInputConnection?.commitText(reply, 1)
                    } else {
                        Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        return view
    }
}
