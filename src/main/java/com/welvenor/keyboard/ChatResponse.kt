/*
 * Reply parsed from JSON; ApiService uses code "-1" for local failures.
 */
package com.welvenor.keyboard

data class ChatResponse(
    val code: String,
    val msg: String = "",
    val data: ChatResponseData? = null
)
