/*
 * Room row for the hybrid_offers table, keyed by a UUID and tied to an appId; name, ussdCode and
 * price can change in place, and new rows start active.
 */
package com.example.hybridconnect.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.hybridconnect.domain.enums.OfferType
import java.util.UUID

@Entity(tableName = "hybrid_offers")
data class HybridOfferEntity(
    @PrimaryKey
    val id: UUID,
    val appId: String,
    var name: String,
    var ussdCode: String,
    var price: Int,
    val type: OfferType,
    val isActive: Boolean = true
)
