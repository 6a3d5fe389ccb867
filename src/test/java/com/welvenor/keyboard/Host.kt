package com.welvenor.keyboard

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputBinding
import android.view.inputmethod.InputMethod
import android.widget.EditText
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The tables of the Flutter app's database with the columns DatabaseHelper reads. */
const val FLUTTER_SCHEMA = """
CREATE TABLE keyboard_presets (id INTEGER PRIMARY KEY, title TEXT, subtitle TEXT, emoji TEXT,
    order_index INTEGER, is_from_market INTEGER, market_preset_id INTEGER, user_id TEXT,
    cloud_id TEXT, created_at INTEGER, updated_at INTEGER);
CREATE TABLE user_info (gender INTEGER, birthday INTEGER, is_vip INTEGER, vip_expire_time INTEGER);
"""

/**
 * Does the Flutter app's part: lays its database down at
 * <filesDir's parent>/app_flutter/mylovekey.sqlite from SQL statements separated by ';'.
 */
fun layDownFlutterDatabase(context: Context, sql: String) {
    val file = File(context.filesDir.parentFile, "app_flutter/mylovekey.sqlite")
    file.parentFile!!.mkdirs()
    val db = SQLiteDatabase.openOrCreateDatabase(file, null)
    sql.split(';').filter { it.isNotBlank() }.forEach { db.execSQL(it) }
    db.close()
}

/**
 * Does Android's part: starts KeyboardService, binds it to [target]'s input connection as the
 * app being edited, and returns the keyboard's view.
 */
fun showKeyboard(target: EditText): View {
    val service = Robolectric.setupService(KeyboardService::class.java)
    val connection = target.onCreateInputConnection(EditorInfo())
    (service.onCreateInputMethodInterface() as InputMethod).bindInput(InputBinding(connection, null, 0, 0))
    return service.onCreateInputView()
}

/** Runs the main looper until [done] holds or ten seconds have passed. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
