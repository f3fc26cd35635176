package com.example.hybridconnect.domain.model

/**
 * Unlike SubscriptionPackage, id stays the backend's string and is never parsed.
 */
data class SubscriptionPlan(
    val id: String,
    val name: String,
    val price: Int,
    val durationDays: Int,
)
