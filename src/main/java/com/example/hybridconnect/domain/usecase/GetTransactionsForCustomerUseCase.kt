/*
 * Finds a customer's transactions by parsing each stored M-Pesa message with the extractor and
 * comparing its sender phone with the customer's phone, both normalized to ten digits.
 */
package com.example.hybridconnect.domain.usecase

import com.example.hybridconnect.domain.model.Customer
import com.example.hybridconnect.domain.model.Transaction
import com.example.hybridconnect.domain.repository.TransactionRepository
import com.example.hybridconnect.domain.services.interfaces.MessageExtractor
import com.example.hybridconnect.domain.utils.formatPhoneToTenDigits
import java.text.ParseException
import javax.inject.Inject

class GetTransactionsForCustomerUseCase @Inject constructor(
    private val transactionRepository: TransactionRepository,
    private val messageExtractor: MessageExtractor
) {
    /**
     * Transactions whose M-Pesa message comes from the customer's phone, in any spelling; messages
     * that cannot be parsed belong to no customer.
     */
    suspend operator fun invoke(customer: Customer): List<Transaction> {
        // Normalized once here, so each message's sender phone is compared against the same
        // ten-digit form.
        val phone = customer.phone.formatPhoneToTenDigits()
        // Every stored transaction is loaded and its message parsed again on each call; the work
        // grows with the total number of transactions, not with this customer's.
        return transactionRepository.getTransactions().filter {
            try {
                messageExtractor.extractDetails(it.mpesaMessage).senderPhone.formatPhoneToTenDigits() == phone
            } catch (e: ParseException) {
                false
            }
        }
    }

}
