package com.example.hybridconnect.domain.model

import java.util.UUID

/**
 * id is a UUID here, while SubscriptionPlan keeps its id as a String.
 */
data class SubscriptionPackage(
    val id: UUID,
    val name: String,
    val price: Int,
    val description: String = "",
)
