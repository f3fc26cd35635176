package com.example.hybridconnect.data.remote.api.response

/**
 * The body the backend sends with a failed request.
 */
data class ApiError(val message: String)
