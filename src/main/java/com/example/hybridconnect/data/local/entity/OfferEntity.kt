/*
 * Room row for the offers table, keyed by a UUID; ussdCode defaults to empty, tag may be null, and
 * rows start not site-linked.
 */
package com.example.hybridconnect.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.hybridconnect.domain.enums.OfferTag
import com.example.hybridconnect.domain.enums.OfferType
import java.util.UUID

@Entity(tableName = "offers")
data class OfferEntity(
    @PrimaryKey
    val id: UUID,
    var name: String,
    var ussdCode: String = "",
    var price: Int,
    var type: OfferType,
    val tag: OfferTag? = null,
    val isSiteLinked: Boolean = false,
)
