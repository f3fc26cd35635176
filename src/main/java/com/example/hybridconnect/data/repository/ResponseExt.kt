package com.example.hybridconnect.data.repository

import com.example.hybridconnect.data.mappers.toApiError
import com.example.hybridconnect.domain.repository.SettingsRepository
import retrofit2.Response

/**
 * The body of a successful call; otherwise throws with the backend's error message.
 */
fun <T> Response<T>.bodyOrThrow(): T {
    val body = body()
    // A successful response with a null body is still treated as a failure.
    if (isSuccessful && body != null) return body
    // Falls back to the HTTP code when the error body yields no message.
    throw IllegalStateException(errorBody().toApiError()?.message ?: "Request failed with HTTP ${code()}")
}

/**
 * The Authorization header for calls made as the signed-in agent.
 */
fun SettingsRepository.bearerToken() = "Bearer ${getAccessToken()}"
