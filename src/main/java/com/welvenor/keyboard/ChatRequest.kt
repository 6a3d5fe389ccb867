/*
 * Request body that ApiService serializes with Gson; the optional fields are never set there, so
 * default Gson leaves them out.
 */
package com.welvenor.keyboard

data class ChatRequest(
    val name: String,
    val status: String,
    val age: Int,
    val gender: String,
    val mode: String,
    val content: String,
    val intimacyLevel: Int,
    val toneType: String,
    val tonetag: String,
    val hobbies: List<String>? = null,
    val nickname: String? = null,
    val occupation: String? = null,
    val relationshipTraits: List<String>? = null
)
