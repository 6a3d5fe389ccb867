/*
 * Checks what DatabaseHelper reads from the Flutter app's database, writing a fresh file with
 * layDownFlutterDatabase before each helper is built.
 */
package com.welvenor.keyboard

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseHelperTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun presetsComeInOrderIndexOrderWithMarketFlagAndNulls() {
        // Rows go in with order_index 5 before order_index 1, so the expected order proves the
        // sorting; is_from_market 2 must read as false and 1 as true, and NULL columns as null.
        layDownFlutterDatabase(context, FLUTTER_SCHEMA + """
            INSERT INTO keyboard_presets VALUES (1, 'Later', NULL, 'B', 5, 2, NULL, NULL, NULL, 10, 11);
            INSERT INTO keyboard_presets VALUES (2, 'First', 'sub', 'A', 1, 1, 7, 'u', 'c', 20, 21);
        """)
        assertEquals(
            listOf(
                KeyboardPreset(2, "First", "sub", "A", 1, true, 7, "u", "c", 20, 21),
                KeyboardPreset(1, "Later", null, "B", 5, false, null, null, null, 10, 11)
            ),
            DatabaseHelper(context).getAllKeyboardPresets()
        )
    }

    @Test
    fun userInfoIsTheFirstRowOfTheFlutterFile() {
        // Two rows exist and only the first one inserted is expected back.
        layDownFlutterDatabase(context, FLUTTER_SCHEMA + """
            INSERT INTO user_info VALUES (1, 19990101, 1, 1800000000);
            INSERT INTO user_info VALUES (2, 20000101, 0, 0);
        """)
        assertEquals(UserInfo(1, 19990101, 1, 1800000000), DatabaseHelper(context).getUserInfo())
    }

    @Test
    fun emptyTablesGiveNoPresetsAndNoUser() {
        // The tables exist but hold no rows, so presets come back as an empty list and user info
        // as null.
        layDownFlutterDatabase(context, FLUTTER_SCHEMA)
        val helper = DatabaseHelper(context)
        assertEquals(emptyList<KeyboardPreset>(), helper.getAllKeyboardPresets())
        assertNull(helper.getUserInfo())
    }
}
