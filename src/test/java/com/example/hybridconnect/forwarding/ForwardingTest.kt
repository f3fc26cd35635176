package com.example.hybridconnect.forwarding

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.hybridconnect.SmsInbox
import com.example.hybridconnect.StandIn
import com.example.hybridconnect.data.local.dao.AppOfferDao_Impl
import com.example.hybridconnect.data.local.dao.PrefsDao_Impl
import com.example.hybridconnect.data.local.database.AppDatabase
import com.example.hybridconnect.data.local.database.buildDatabase
import com.example.hybridconnect.data.local.preferences.SharedPrefsManager
import com.example.hybridconnect.data.remote.socket.SocketServiceImpl
import com.example.hybridconnect.data.repository.ConnectedAppRepositoryImpl
import com.example.hybridconnect.data.repository.HybridOfferRepositoryImpl
import com.example.hybridconnect.data.repository.SettingsRepositoryImpl
import com.example.hybridconnect.data.repository.TransactionRepositoryImpl
import com.example.hybridconnect.domain.enums.OfferType
import com.example.hybridconnect.domain.enums.TransactionStatus
import com.example.hybridconnect.domain.exception.InvalidMessageFormatException
import com.example.hybridconnect.domain.exception.UnavailableOfferException
import com.example.hybridconnect.domain.model.ConnectedApp
import com.example.hybridconnect.domain.model.HybridOffer
import com.example.hybridconnect.domain.services.SmsProcessor
import com.example.hybridconnect.domain.services.impl.AppControlImpl
import com.example.hybridconnect.domain.services.impl.MpesaMessageExtractor
import com.example.hybridconnect.domain.services.interfaces.AppControl
import com.example.hybridconnect.domain.usecase.ReadMpesaMessagesUseCase
import com.example.hybridconnect.domain.usecase.RetryUnforwardedTransactionsUseCase
import com.example.hybridconnect.eventually
import java.text.ParseException
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Payment SMS to forwarded transactions, with the app's classes joined as its Hilt modules join
 * them, against the hub stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ForwardingTest {
    private val hub = StandIn("hub.js")
    private val extractor = MpesaMessageExtractor()
    private lateinit var db: AppDatabase
    private lateinit var transactions: TransactionRepositoryImpl
    private lateinit var socket: SocketServiceImpl
    private lateinit var control: AppControl
    private lateinit var processor: SmsProcessor

    @Before
    fun setUp() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = buildDatabase(context, "forwarding-test.db")
        val apps = ConnectedAppRepositoryImpl(db.connectedAppDao(), AppOfferDao_Impl(db))
        val hybrid = HybridOfferRepositoryImpl(db.hybridOfferDao())
        transactions = TransactionRepositoryImpl(db.transactionDao())
        // control is passed as a lambda because it is built from socket on the next line. The
        // lambda reads it only when socket calls it.
        socket = SocketServiceImpl(apps, hybrid, { control }, hub.url)
        control = AppControlImpl(SettingsRepositoryImpl(PrefsDao_Impl(db), SharedPrefsManager(context)), socket)
        processor = SmsProcessor(extractor, transactions, apps, hybrid, socket)
        // APP-1 exists locally and on the hub. Its active offer is at 99, and the offer at 250 is
        // inactive.
        apps.addConnectedApp(ConnectedApp("APP-1", "Shop One"))
        hub.call("PUT", "/apps/APP-1", "{}")
        hybrid.upsertOffers(
            listOf(
                HybridOffer(UUID.randomUUID(), "APP-1", "1GB", "*544*BH#", 99, OfferType.DATA, true),
                HybridOffer(UUID.randomUUID(), "APP-1", "Old", "*1*BH#", 250, OfferType.DATA, false),
            )
        )
    }

    @After
    fun tearDown() {
        socket.disconnect()
        db.close()
        hub.close()
    }

    @Test
    fun extractorReadsPaymentsOnly() {
        // "1,250.00" parses to 1250, with the separator and cents dropped. The phone comes back as
        // written, +254 included.
        val message = extractor.extractDetails(SmsInbox.mpesa("QFT4ABC123", "1,250.00", "+254712345678"))
        assertEquals("QFT4ABC123", message.mpesaCode)
        assertEquals(1250, message.amount)
        assertEquals("JOHN DOE", message.senderName)
        assertEquals("+254712345678", message.senderPhone)
        assertTrue(message.time > 0)
        // Text that is not a payment throws ParseException here, while processMessage throws
        // InvalidMessageFormatException for the same text.
        assertThrows(ParseException::class.java) { extractor.extractDetails("Your data bundle expires today") }
    }

    @Test
    fun paymentIsRecordedAndForwardedToTheAppWithTheOffer() = runBlocking {
        // startApp connects the socket, and the wait lets the payment be forwarded at once rather
        // than left pending.
        control.startApp()
        eventually("hub connected") { socket.isConnected().value }
        val forwarded = processor.processMessage(SmsInbox.mpesa("QFT4ABC123", "99.00", "254712345678"))
        assertEquals(TransactionStatus.SUCCESS, forwarded.status)
        assertTrue(forwarded.isForwarded)
        assertEquals("APP-1", transactions.getTransactionByMpesaCode("QFT4ABC123")?.app?.connectId)
        // The hub receives the offer's USSD with BH replaced by the payer in 07 form, although the
        // message carried 254712345678.
        eventually("hub got it") { hub.call("GET", "/apps/APP-1").contains("*544*0712345678#") }

        // The same message again is not recorded twice.
        processor.processMessage(SmsInbox.mpesa("QFT4ABC123", "99.00", "254712345678"))
        // The second call neither throws nor adds a row.
        assertEquals(1, transactions.getTransactions().size)
    }

    @Test
    fun paymentsThatCannotBeForwarded() = runBlocking {
        // No active offer at 250 (that one is inactive): the transaction stays PENDING.
        val unavailable = runCatching { processor.processMessage(SmsInbox.mpesa("QFT4ABC125", "250.00", "0712345678")) }
            .exceptionOrNull() as UnavailableOfferException
        // The exception carries the transaction, which is already stored as PENDING.
        assertEquals("QFT4ABC125", unavailable.transaction.mpesaCode)
        assertEquals(TransactionStatus.PENDING, transactions.getTransactionByMpesaCode("QFT4ABC125")?.status)
        assertThrows(InvalidMessageFormatException::class.java) {
            // processMessage suspends, so it needs its own runBlocking inside the assertThrows
            // lambda.
            runBlocking { processor.processMessage("Your data bundle expires today") }
        }

        // While the hub is down a matching payment waits, and is sent once the hub connects.
        val waiting = processor.processMessage(SmsInbox.mpesa("QFT4ABC126", "99.00", "0712345678"))
        assertFalse(waiting.isForwarded)
        control.startApp()
        eventually("hub connected") { socket.isConnected().value }
        // Retry resends unforwarded transactions. The payment at 250 still has no active offer and
        // stays unforwarded.
        RetryUnforwardedTransactionsUseCase(transactions, processor)()
        assertTrue(transactions.getTransactionByMpesaCode("QFT4ABC126")!!.isForwarded)
        assertFalse(transactions.getTransactionByMpesaCode("QFT4ABC125")!!.isForwarded)
    }

    @Test
    fun inboxIsReadNewestFirstAndOnlyFromMpesa() {
        val inbox = SmsInbox.register()
        inbox.receive("MPESA", SmsInbox.mpesa("QFT4ABC001", "10.00", "0712345678"), 1_000)
        inbox.receive("Mum", "Call me", 2_000)
        inbox.receive("MPESA", SmsInbox.mpesa("QFT4ABC002", "20.00", "0712345678"), 3_000)
        inbox.receive("MPESA", SmsInbox.mpesa("QFT4ABC003", "30.00", "0712345678"), 4_000)
        // The count of 2 limits M-Pesa messages, not inbox rows, and the newest come first. Each
        // payload starts with the ten-character code that take(10) reads.
        val read = ReadMpesaMessagesUseCase(ApplicationProvider.getApplicationContext())(2)
        assertEquals(listOf("QFT4ABC003", "QFT4ABC002"), read.map { it.payload.take(10) })
    }
}
