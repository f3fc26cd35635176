/*
 * Rebuilds a domain transaction from a joined row: scalar fields come from its transaction part,
 * mpesaMessage is read from message, and the optional offer and connected app are mapped to domain
 * models or left null.
 */
package com.example.hybridconnect.data.mappers

import com.example.hybridconnect.data.local.entity.TransactionWithDetailsEntity
import com.example.hybridconnect.domain.model.Transaction

fun TransactionWithDetailsEntity.toDomain(): Transaction {
    return Transaction(
        id = transaction.id,
        mpesaCode = transaction.mpesaCode,
        amount = transaction.amount,
        mpesaMessage = transaction.message,
        status = transaction.status,
        createdAt = transaction.createdAt,
        offer = offer?.toDomain(),
        app = connectedApp?.toDomain(),
        isDeleted = transaction.isDeleted,
        isForwarded = transaction.isForwarded,
    )
}
