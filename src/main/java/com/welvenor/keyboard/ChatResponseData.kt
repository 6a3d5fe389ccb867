/*
 * Nested payload of ChatResponse; its single text field may be null.
 */
package com.welvenor.keyboard

data class ChatResponseData(
    val data: String? = null
)
