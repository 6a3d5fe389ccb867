package com.welvenor.keyboard

import android.widget.EditText
import android.widget.ListView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The README's start, left out of the normal test run: runs the keyboard in Robolectric, its host
 * here. Lays the SQL file -Dsql (default stubs/flutter_db.sql) down as the Flutter app's database,
 * shows the keyboard over an EditText, puts -Dmessage into its input field, taps row -Drow
 * (default 0) and prints the rows listed and what reaches the EditText, or the Toast.
 */
@RunWith(RobolectricTestRunner::class)
class KeyboardExample {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        layDownFlutterDatabase(context, File(System.getProperty("sql", "stubs/flutter_db.sql")).readText())
        val target = EditText(context)
        val view = showKeyboard(target)
        view.requireViewById<EditText>(R.id.inputField).setText(System.getProperty("message", ""))
        val list = view.requireViewById<ListView>(R.id.quickReplyList)
        for (i in 0 until list.adapter.count) println("row $i: ${list.adapter.getItem(i)}")
        list.performItemClick(null, System.getProperty("row", "0").toInt(), 0)
        idleUntil { target.text.isNotEmpty() || ShadowToast.getTextOfLatestToast() != null }
        println("typed: ${target.text}")
        println("toast: ${ShadowToast.getTextOfLatestToast()}")
    }
}
