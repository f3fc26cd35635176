package com.example.hybridconnect.domain.model

import com.example.hybridconnect.domain.enums.TransactionStatus

/**
 * One M-Pesa payment; mpesaMessage holds the SMS text it was read from.
 */
data class Transaction(
    val id: Long = 0,
    val mpesaCode: String? = null,
    val amount: Int,
    val mpesaMessage: String,
    val status: TransactionStatus = TransactionStatus.PENDING,
    val createdAt: Long = System.currentTimeMillis(),
    val offer: Offer? = null,
    val app: ConnectedApp? = null,
    val isForwarded: Boolean = false,
    val isDeleted: Boolean = false,
)
