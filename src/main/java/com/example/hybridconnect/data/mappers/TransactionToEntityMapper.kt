/*
 * Flattens a domain transaction into its stored row: the linked offer and app are reduced to their
 * ids, null when absent, and mpesaMessage is stored under message.
 */
package com.example.hybridconnect.data.mappers

import com.example.hybridconnect.data.local.entity.TransactionEntity
import com.example.hybridconnect.domain.model.Transaction

fun Transaction.toEntity(): TransactionEntity {
    return TransactionEntity(
        id = id,
        mpesaCode = mpesaCode,
        amount = amount,
        message = mpesaMessage,
        status = status,
        offerId = offer?.id,
        appId = app?.connectId,
        createdAt = createdAt,
        isForwarded = isForwarded,
        isDeleted = isDeleted,
    )
}
