/*
 * Room row for one transaction with an auto-numbered key, optionally linked to an offer and a
 * connected app.
 */
package com.example.hybridconnect.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.example.hybridconnect.domain.enums.TransactionStatus
import java.util.UUID

/**
 * mpesaCode is unique, but SQLite lets many rows hold null there; deleting a referenced offer or
 * app sets offerId or appId to null rather than removing the transaction.
 */
@Entity(
    tableName = "transactions",
    indices = [
        Index(value = ["offerId"]),
        Index(value = ["mpesaCode"], unique = true),
        Index(value = ["appId"])
    ],
    foreignKeys = [
        ForeignKey(
            entity = OfferEntity::class,
            parentColumns = ["id"],
            childColumns = ["offerId"],
            onDelete = ForeignKey.SET_NULL
        ),
        ForeignKey(
            entity = ConnectedAppEntity::class,
            parentColumns = ["connectId"],
            childColumns = ["appId"],
            onDelete = ForeignKey.SET_NULL
        )
    ]
)
/**
 * An id of 0 lets Room assign the key on insert; createdAt is set in epoch milliseconds when the
 * object is built, not when it is saved.
 */
data class TransactionEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val mpesaCode: String? = null,
    val amount: Int,
    val status: TransactionStatus,
    val offerId: UUID?,
    val appId: String?,
    val message: String = "",
    val createdAt: Long = System.currentTimeMillis(),
    val isForwarded: Boolean = false,
    val isDeleted: Boolean = false
)
