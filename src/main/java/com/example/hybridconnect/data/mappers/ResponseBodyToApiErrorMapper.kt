/*
 * Parses an error body's JSON into ApiError; a null body gives null, and any parsing exception
 * also yields null.
 */
package com.example.hybridconnect.data.mappers

import com.example.hybridconnect.data.remote.api.response.ApiError
import com.google.gson.Gson
import okhttp3.ResponseBody

fun ResponseBody?.toApiError(): ApiError? =
    try {
        Gson().fromJson(this?.string(), ApiError::class.java)
    } catch (_: Exception) {
        null
    }
