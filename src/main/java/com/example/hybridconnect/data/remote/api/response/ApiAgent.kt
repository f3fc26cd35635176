package com.example.hybridconnect.data.remote.api.response

/**
 * Serves as both the registration body and the returned data. Gson can leave a field missing from
 * a response null despite the non-null type.
 */
data class ApiAgent(
    val userId: String,
    val name: String,
    val phone: String,
    val email: String,
    val pin: String
)
