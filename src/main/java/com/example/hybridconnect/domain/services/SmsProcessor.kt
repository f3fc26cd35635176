package com.example.hybridconnect.domain.services

import android.util.Log
import com.example.hybridconnect.domain.enums.TransactionStatus
import com.example.hybridconnect.domain.exception.InvalidMessageFormatException
import com.example.hybridconnect.domain.exception.UnavailableOfferException
import com.example.hybridconnect.domain.model.ConnectedApp
import com.example.hybridconnect.domain.model.HybridOffer
import com.example.hybridconnect.domain.model.Transaction
import com.example.hybridconnect.domain.repository.ConnectedAppRepository
import com.example.hybridconnect.domain.repository.HybridOfferRepository
import com.example.hybridconnect.domain.repository.TransactionRepository
import com.example.hybridconnect.domain.services.interfaces.MessageExtractor
import com.example.hybridconnect.domain.usecase.FormatUssdUseCase
import com.example.hybridconnect.domain.utils.formatPhoneToTenDigits
import java.text.ParseException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import org.json.JSONObject

/**
 * Log tag for this file's messages, kept to one constant so every entry filters under the same
 * name.
 */
private const val TAG = "SmsProcessor"

/**
 * Turns an M-Pesa payment SMS into a transaction and forwards it to the connected app that sells an
 * active offer at the paid amount.
 */
@Singleton
class SmsProcessor @Inject constructor(
    private val messageExtractor: MessageExtractor,
    private val transactionRepository: TransactionRepository,
    private val connectedAppRepository: ConnectedAppRepository,
    private val hybridOfferRepository: HybridOfferRepository,
    private val socketService: SocketService
) {
    private val formatUssdUseCase = FormatUssdUseCase()

    /**
     * Records the message as a PENDING transaction, then forwards it. A message whose M-Pesa code is
     * already stored is not recorded again; its stored transaction is returned as it is.
     */
    suspend fun processMessage(message: String): Transaction {
        val details = try {
            messageExtractor.extractDetails(message)
        } catch (e: ParseException) {
            throw InvalidMessageFormatException("Not an M-Pesa payment message: ${e.message}")
        }
        transactionRepository.getTransactionByMpesaCode(details.mpesaCode)?.let { return it }
        val pending = Transaction(
            mpesaCode = details.mpesaCode,
            amount = details.amount,
            mpesaMessage = message,
            status = TransactionStatus.PENDING,
        )
        val id = transactionRepository.createTransaction(pending)
        return forwardTransaction(pending.copy(id = id))
    }

    /**
     * Sends the transaction to the app with an active offer at its amount and stores the outcome.
     * Without such an offer UnavailableOfferException carries the stored transaction; while the hub
     * is not connected the transaction stays PENDING and unforwarded for a later retry.
     */
    suspend fun forwardTransaction(transaction: Transaction): Transaction {
        val (app, offer) = findAppForAmount(transaction.amount)
            ?: throw UnavailableOfferException(
                transaction,
                "No active offer of Ksh ${transaction.amount} in any connected app"
            )
        if (!socketService.isConnected().value) {
            Log.d(TAG, "Hub not connected; ${transaction.mpesaCode} left pending")
            val waiting = transaction.copy(app = app)
            transactionRepository.updateTransaction(waiting)
            return waiting
        }
        val details = messageExtractor.extractDetails(transaction.mpesaMessage)
        val payload = JSONObject()
            .put("transactionId", transaction.id)
            .put("mpesaCode", transaction.mpesaCode)
            .put("amount", transaction.amount)
            .put("senderName", details.senderName)
            .put("senderPhone", details.senderPhone)
            .put("ussdCode", formatUssdUseCase(offer.ussdCode, details.senderPhone.formatPhoneToTenDigits()))
            .put("offer", JSONObject(offer.toJson()))
            .put("message", transaction.mpesaMessage)
        val forwarded = try {
            socketService.sendMessageToApp(app, payload)
            transaction.copy(app = app, status = TransactionStatus.SUCCESS, isForwarded = true)
        } catch (e: Exception) {
            Log.e(TAG, "Forwarding ${transaction.mpesaCode} failed", e)
            transaction.copy(app = app, status = TransactionStatus.FAILED)
        }
        transactionRepository.updateTransaction(forwarded)
        return forwarded
    }

    private suspend fun findAppForAmount(amount: Int): Pair<ConnectedApp, HybridOffer>? {
        for (app in connectedAppRepository.getConnectedApps().first()) {
            val offer = hybridOfferRepository.getOffersForApp(app.connectId).first()
                .firstOrNull { it.isActive && it.price == amount }
            if (offer != null) return app to offer
        }
        return null
    }
}
