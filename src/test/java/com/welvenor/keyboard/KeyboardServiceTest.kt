/*
 * Drives KeyboardService end to end in Robolectric. The setup writes two presets, binds the
 * keyboard to target as the app being edited and fills the keyboard's input field. Each test then
 * taps a row and runs the main looper until the reply is typed or a Toast shows.
 */
package com.welvenor.keyboard

import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class KeyboardServiceTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Stands in for the app being edited, so a committed reply shows up in its text.
     */
    private val target = EditText(context)
    private lateinit var list: ListView

    @Before
    fun showTheKeyboard() {
        System.setProperty("chat.url", server.url("/chat").toString())
        // Playful has order_index 2 and Gentle has 1, so Gentle is row 0 and Playful is row 1.
        layDownFlutterDatabase(context, FLUTTER_SCHEMA + """
            INSERT INTO keyboard_presets VALUES (1, 'Playful', NULL, '😜', 2, 0, NULL, NULL, NULL, 0, 0);
            INSERT INTO keyboard_presets VALUES (2, 'Gentle', NULL, '🌸', 1, 0, NULL, NULL, NULL, 0, 0);
        """)
        val view = showKeyboard(target)
        view.requireViewById<EditText>(R.id.inputField).setText("Dinner tonight?")
        list = view.requireViewById(R.id.quickReplyList)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    @Test
    fun listsThePresetsAndTypesTheReplyOfTheTappedOne() {
        // Rows are rendered through the adapter to check what the user sees, which is the emoji
        // and title joined by a space.
        val rows = (0 until list.adapter.count).map { i ->
            val row = list.adapter.getView(i, null, list)
            row.requireViewById<TextView>(R.id.emojiTextView).text.toString() + " " +
                row.requireViewById<TextView>(R.id.titleTextView).text
        }
        assertEquals(listOf("🌸 Gentle", "😜 Playful"), rows)

        server.enqueue(MockResponse().setBody("""{"code":"200","msg":"ok","data":{"data":"Yes, at eight!"}}"""))
        // Position 1 is Playful, so its title must go out as toneType along with the input field's
        // text.
        list.performItemClick(null, 1, 1)
        idleUntil { target.text.isNotEmpty() }
        assertEquals("Yes, at eight!", target.text.toString())
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body.contains("\"content\":\"Dinner tonight?\""))
        assertTrue(body.contains("\"toneType\":\"Playful\""))
    }

    @Test
    fun anHttpErrorShowsItsMsgInAToast() {
        server.enqueue(MockResponse().setResponseCode(500))
        list.performItemClick(null, 0, 0)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("HTTP error: 500", ShadowToast.getTextOfLatestToast())
    }
}
