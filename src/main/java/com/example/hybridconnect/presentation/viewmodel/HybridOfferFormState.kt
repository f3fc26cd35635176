package com.example.hybridconnect.presentation.viewmodel

import java.util.UUID

/**
 * The app offer form as typed; price stays text until it is saved.
 */
data class HybridOfferFormState(
    val id: UUID = UUID.randomUUID(),
    val appId: String = "",
    val name: String = "",
    val ussdCode: String = "",
    val price: String = "",
    val isActive: Boolean = true
)
