package com.example.hybridconnect.domain.usecase

import android.util.Log
import com.example.hybridconnect.domain.repository.TransactionRepository
import com.example.hybridconnect.domain.services.SmsProcessor
import javax.inject.Inject

private const val TAG = "RetryUnforwardedTransactionsUseCase"

/**
 * Forwards again every stored transaction that has not reached a connected app yet.
 */
class RetryUnforwardedTransactionsUseCase @Inject constructor(
    private val transactionRepository: TransactionRepository,
    private val smsProcessor: SmsProcessor
) {
    suspend operator fun invoke() {
        transactionRepository.getUnforwardedTransactions().forEach {
            // Each transaction is tried on its own, so one failure is logged and the loop moves on
            // to the rest.
            try {
                smsProcessor.forwardTransaction(it)
            } catch (e: Exception) {
                Log.e(TAG, "Transaction ${it.mpesaCode} not forwarded: ${e.message}")
            }
        }
    }
}
