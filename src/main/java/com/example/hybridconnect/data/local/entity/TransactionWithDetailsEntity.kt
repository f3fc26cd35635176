/*
 * Query result joining a transaction to its connected app (appId to connectId) and its offer
 * (offerId to id); either is null when no row matches.
 */
package com.example.hybridconnect.data.local.entity

import androidx.room.Embedded
import androidx.room.Relation

data class TransactionWithDetailsEntity(
    @Embedded
    val transaction: TransactionEntity,
    @Relation(parentColumn = "appId", entityColumn = "connectId")
    val connectedApp: ConnectedAppEntity?,
    @Relation(parentColumn = "offerId", entityColumn = "id")
    val offer: OfferEntity?
)
