/*
 * Reads keyboard presets and user info from an existing SQLite file in the app's app_flutter
 * directory instead of a database this helper creates. The path is fixed when the helper is built.
 * Each query method opens its own read-only connection to that file, maps rows into model objects,
 * then closes the cursor and the connection before returning. The SQLiteOpenHelper hooks are
 * empty, so nothing here creates or migrates tables; the file and its tables must already exist.
 */
package com.welvenor.keyboard

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.File

class DatabaseHelper(context: Context) : SQLiteOpenHelper(
    context,
    DATABASE_NAME,
    null,
    DATABASE_VERSION
) {
    companion object {
        private const val DATABASE_NAME = "mylovekey.sqlite"
        private const val DATABASE_VERSION = 1

        private const val TABLE_KEYBOARD_PRESET = "keyboard_presets"
        private const val COLUMN_ID = "id"
        private const val COLUMN_TITLE = "title"
        private const val COLUMN_SUBTITLE = "subtitle"
        private const val COLUMN_EMOJI = "emoji"
        private const val COLUMN_ORDER_INDEX = "order_index"
        private const val COLUMN_IS_FROM_MARKET = "is_from_market"
        private const val COLUMN_MARKET_PRESET_ID = "market_preset_id"
        private const val COLUMN_USER_ID = "user_id"
        private const val COLUMN_CLOUD_ID = "cloud_id"
        private const val COLUMN_CREATED_AT = "created_at"
        private const val COLUMN_UPDATED_AT = "updated_at"

        private const val TABLE_USER_INFO = "user_info"
        private const val COLUMN_GENDER = "gender"
        private const val COLUMN_BIRTHDAY = "birthday"
        private const val COLUMN_IS_VIP = "is_vip"
        private const val COLUMN_VIP_EXPIRE_TIME = "vip_expire_time"

        /**
         * Takes the parent of filesDir, which is the app's data directory, and appends app_flutter
         * and the database name, giving <data dir>/app_flutter/mylovekey.sqlite.
         */
        private fun getDatabasePath(context: Context): String {
            val dataDir = context.filesDir.parentFile
            return File(dataDir, "app_flutter/$DATABASE_NAME").absolutePath
        }
    }

    private val dbPath = getDatabasePath(context)

    /**
     * Runs only through the helper's own getReadableDatabase or getWritableDatabase, which open
     * the default databases location rather than dbPath; no method shown here calls them.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // 表已经存在，不需要创建
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // 不做升级操作
    }

    /**
     * Returns rows sorted by order_index ascending, or an empty list when the table has no rows. A
     * missing file, table or column makes openDatabase, rawQuery or getColumnIndexOrThrow throw.
     */
    fun getAllKeyboardPresets(): List<KeyboardPreset> {
        val presets = mutableListOf<KeyboardPreset>()
        val db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY)
        
        val cursor = db.rawQuery(
            "SELECT * FROM $TABLE_KEYBOARD_PRESET ORDER BY $COLUMN_ORDER_INDEX ASC",
            null
        )

        if (cursor.moveToFirst()) {
            do {
                val preset = KeyboardPreset(
                    id = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                    title = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TITLE)),
                    subtitle = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SUBTITLE)),
                    emoji = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EMOJI)),
                    orderIndex = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ORDER_INDEX)),
                    isFromMarket = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_FROM_MARKET)) == 1,
                    marketPresetId = if (cursor.isNull(cursor.getColumnIndexOrThrow(COLUMN_MARKET_PRESET_ID))) null 
                        else cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MARKET_PRESET_ID)),
                    userId = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_USER_ID)),
                    cloudId = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLOUD_ID)),
                    createdAt = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_AT)),
                    updatedAt = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_UPDATED_AT))
                )
                presets.add(preset)
            } while (cursor.moveToNext())
        }

        cursor.close()
        db.close()
        return presets
    }

    /**
     * Returns the first row the query yields, or null when user_info is empty. There is no ORDER
     * BY, so if the table has several rows, which one comes first is not fixed.
     */
    fun getUserInfo(): UserInfo? {
        val db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY)
        val cursor = db.rawQuery(
            "SELECT $COLUMN_GENDER, $COLUMN_BIRTHDAY, $COLUMN_IS_VIP, $COLUMN_VIP_EXPIRE_TIME FROM $TABLE_USER_INFO LIMIT 1",
            null
        )

        return if (cursor.moveToFirst()) {
            UserInfo(
                gender = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_GENDER)),
                birthday = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_BIRTHDAY)),
                isVip = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_VIP)),
                vipExpireTime = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_VIP_EXPIRE_TIME))
            ).also {
                cursor.close()
                db.close()
            }
        } else {
            cursor.close()
            db.close()
            null
        }
    }
}
