/*
 * Holds one commission rate entry: an integer amount, a decimal rate and its update time.
 */
package com.example.hybridconnect.domain.model

import java.util.UUID

data class CommissionRate(
    val id: UUID,

    val amount: Int,

    val rate: Double,

    val updatedAt: Long // Last update timestamp
)
