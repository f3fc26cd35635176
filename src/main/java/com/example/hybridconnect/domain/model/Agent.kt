/*
 * Immutable agent record keyed by a UUID; as a data class, its equals and toString include the
 * pin.
 */
package com.example.hybridconnect.domain.model

import java.util.UUID

data class Agent (
    val id: UUID,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val email: String,
    val pin: String
)
