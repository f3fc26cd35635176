package com.example.hybridconnect.data.local.entity

/**
 * connectedApp and offer are nullable, so a transaction can appear without either related record.
 */
data class TransactionWithDetailsEntity(
    val transaction: TransactionEntity,
    val connectedApp: ConnectedAppEntity?,
    val offer: OfferEntity?
)
