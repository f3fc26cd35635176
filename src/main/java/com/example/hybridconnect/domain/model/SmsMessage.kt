package com.example.hybridconnect.domain.model

/**
 * Fields every extracted payment message carries.
 */
interface SmsMessage {
    val mpesaCode: String
    val senderName: String
    val senderPhone: String
    /**
     * Whole shillings; MpesaMessageExtractor drops the cents, so 1,250.75 becomes 1250.
     */
    val amount: Int
    val message: String
    val time: Long
}
