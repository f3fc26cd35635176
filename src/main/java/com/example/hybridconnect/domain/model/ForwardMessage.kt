package com.example.hybridconnect.domain.model

/**
 * A row of the Forward Messages screen: the inbox id, the SMS text and whether it was forwarded.
 */
data class ForwardMessage(
    val id: Long,
    val payload: String,
    val isSent: Boolean = false,
)
