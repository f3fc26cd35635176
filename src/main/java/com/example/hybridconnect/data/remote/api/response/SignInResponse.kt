package com.example.hybridconnect.data.remote.api.response

/**
 * bodyOrThrow rejects a null body before loginUser maps this to AuthDetails.
 */
data class SignInResponse(
    val token: String,
    val agent: ApiAgent
)
