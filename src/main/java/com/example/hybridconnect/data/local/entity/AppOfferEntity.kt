package com.example.hybridconnect.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import java.util.UUID

/**
 * Composite key makes each app-offer pair unique; deleting or re-keying either parent cascades to
 * these rows.
 */
@Entity(
    tableName = "app_offer_cross_refs",
    primaryKeys = ["appId", "offerId"],

    foreignKeys = [
        ForeignKey(
            entity = ConnectedAppEntity::class,
            parentColumns = ["connectId"],
            childColumns = ["appId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = HybridOfferEntity::class,
            parentColumns = ["id"],
            childColumns = ["offerId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]

)

/**
 * id is not part of the primary key, so it stays 0 unless set.
 */
data class AppOfferEntity(

    val id: Int = 0,

    @ColumnInfo(index = true)
    val appId: String,

    @ColumnInfo(index = true)
    val offerId: UUID
)
