package com.welvenor.keyboard

/**
 * One row of the Flutter app's keyboard_presets table; isFromMarket is true only for the stored
 * value 1.
 */
data class KeyboardPreset(
    val id: Int,
    val title: String,
    val subtitle: String?,
    val emoji: String,
    val orderIndex: Int,
    val isFromMarket: Boolean,
    val marketPresetId: Int?,
    val userId: String?,
    val cloudId: String?,
    val createdAt: Long,
    val updatedAt: Long
)
