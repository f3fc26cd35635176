package com.example.hybridconnect.domain.enums

/**
 * PENDING until the hub takes the transaction (SUCCESS) or it cannot be forwarded (FAILED).
 */
enum class TransactionStatus {
    /**
     * New transactions start here, because Transaction.status defaults to PENDING.
     */
    PENDING,
    SUCCESS,
    FAILED
}
