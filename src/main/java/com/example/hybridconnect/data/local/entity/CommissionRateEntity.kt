package com.example.hybridconnect.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * amount is the lower bound of a tier: rate applies from that amount until the next higher amount.
 */
@Entity(tableName = "commission_rates")
data class CommissionRateEntity(
    @PrimaryKey
    val id: UUID,
    val amount: Int,
    val rate: Double,
    val updatedAt: Long
)
