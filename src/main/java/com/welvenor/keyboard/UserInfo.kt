package com.welvenor.keyboard

/**
 * The first row of the Flutter app's user_info table, its values as stored.
 */
data class UserInfo(
    val gender: Int,
    val birthday: Int,
    val isVip: Int,
    val vipExpireTime: Int
)
