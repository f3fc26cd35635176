package com.example.hybridconnect.data.local.entity

import com.example.hybridconnect.domain.enums.TransactionStatus
import java.util.UUID

/**
 * id 0 is the default before a real value is assigned. createdAt takes the wall-clock milliseconds
 * when the object is built, not when it is saved. offerId and appId may be null.
 */
data class TransactionEntity(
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
