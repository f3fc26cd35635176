package com.example.hybridconnect.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The agent's commission total for one date.
 */
@Entity(tableName = "agent_commissions")
data class AgentCommissionEntity(
    @PrimaryKey
    val date: String,
    val amount: Double
)
