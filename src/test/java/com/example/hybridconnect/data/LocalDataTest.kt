package com.example.hybridconnect.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.hybridconnect.data.di.NetworkModule
import com.example.hybridconnect.data.local.dao.AppOfferDao_Impl
import com.example.hybridconnect.data.local.dao.PrefsDao_Impl
import com.example.hybridconnect.data.local.database.AppDatabase
import com.example.hybridconnect.data.local.database.buildDatabase
import com.example.hybridconnect.data.local.entity.CommissionRateEntity
import com.example.hybridconnect.data.local.entity.AppOfferEntity
import com.example.hybridconnect.data.local.preferences.SharedPrefsManager
import com.example.hybridconnect.data.repository.AgentCommissionRepositoryImpl
import com.example.hybridconnect.data.repository.CommissionRateRepositoryImpl
import com.example.hybridconnect.data.repository.ConnectedAppRepositoryImpl
import com.example.hybridconnect.data.repository.CustomerRepositoryImpl
import com.example.hybridconnect.data.repository.HybridOfferRepositoryImpl
import com.example.hybridconnect.data.repository.OfferRepositoryImpl
import com.example.hybridconnect.data.repository.SettingsRepositoryImpl
import com.example.hybridconnect.data.repository.TransactionRepositoryImpl
import com.example.hybridconnect.domain.enums.AppSetting
import com.example.hybridconnect.domain.enums.AppState
import com.example.hybridconnect.domain.enums.OfferType
import com.example.hybridconnect.domain.enums.TransactionStatus
import com.example.hybridconnect.domain.model.ConnectedApp
import com.example.hybridconnect.domain.model.HybridOffer
import com.example.hybridconnect.domain.model.Offer
import com.example.hybridconnect.domain.model.Transaction
import com.example.hybridconnect.domain.services.impl.MpesaMessageExtractor
import com.example.hybridconnect.domain.usecase.AddOfferUseCase
import com.example.hybridconnect.domain.usecase.FormatUssdUseCase
import com.example.hybridconnect.domain.usecase.GetCommissionForDatesUseCase
import com.example.hybridconnect.domain.usecase.GetCommissionUseCase
import com.example.hybridconnect.domain.usecase.GetCustomerBalanceUseCase
import com.example.hybridconnect.domain.usecase.GetCustomersUseCase
import com.example.hybridconnect.domain.usecase.GetLastTransactionForCustomerUseCase
import com.example.hybridconnect.domain.usecase.GetOfferByPriceUseCase
import com.example.hybridconnect.domain.usecase.GetOrCreateCustomerUseCase
import com.example.hybridconnect.domain.usecase.GetTransactionsForCustomerUseCase
import com.example.hybridconnect.domain.usecase.GetTransactionsForPeriodUseCase
import com.example.hybridconnect.domain.usecase.IncrementAgentCommissionUseCase
import com.example.hybridconnect.domain.usecase.IncrementCustomerBalanceUseCase
import com.example.hybridconnect.domain.usecase.ObserveTransactionsUseCase
import com.example.hybridconnect.domain.usecase.customer.DeleteCustomerUseCase
import com.example.hybridconnect.domain.usecase.customer.UpdateCustomerInfoUseCase
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The local data layer over the real AppDatabase, built as the app builds it.
 */
@RunWith(RobolectricTestRunner::class)
class LocalDataTest {
    /**
     * Every repository below wraps this one db, so rows written through one are read back through
     * another.
     */
    private lateinit var db: AppDatabase
    private lateinit var apps: ConnectedAppRepositoryImpl
    private lateinit var offers: OfferRepositoryImpl
    private lateinit var transactions: TransactionRepositoryImpl
    private lateinit var customers: CustomerRepositoryImpl
    private lateinit var rates: CommissionRateRepositoryImpl
    private lateinit var settings: SettingsRepositoryImpl

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // buildDatabase is the app's own builder, so these tests run against the schema the app
        // opens.
        db = buildDatabase(context, "local-data-test.db")
        apps = ConnectedAppRepositoryImpl(db.connectedAppDao(), AppOfferDao_Impl(db))
        offers = OfferRepositoryImpl(db.offerDao())
        transactions = TransactionRepositoryImpl(db.transactionDao())
        customers = CustomerRepositoryImpl(db.customerDao())
        // Settings are built before rates because the rates repository takes settings as a
        // dependency.
        settings = SettingsRepositoryImpl(PrefsDao_Impl(db), SharedPrefsManager(context))
        // The commission test seeds rates straight into the DAO, so the API base given here is
        // only needed to construct the repository.
        rates = CommissionRateRepositoryImpl(NetworkModule.apiService("http://localhost/"), db.commissionRateDao(), settings)
    }

    @After
    fun tearDown() = db.close()

    /**
     * Each call gets a random id, so two offers at the same price are still distinct rows. The BH
     * in the USSD code is the slot FormatUssdUseCase fills with a phone number.
     */
    private fun offer(price: Int, name: String = "Offer $price") =
        Offer(UUID.randomUUID(), name, "*180*BH#", price, OfferType.DATA)

    /**
     * The message follows the M-Pesa receipt wording so MpesaMessageExtractor can read the sender
     * phone out of it. The customer lookup in transactionQueries matches on that phone.
     */
    private fun payment(code: String, phone: String, amount: Int, createdAt: Long) = Transaction(
        mpesaCode = code,
        amount = amount,
        mpesaMessage = "$code Confirmed. You have received Ksh$amount.00 from JOHN DOE $phone on 12/12/26 at 10:15 AM New M-PESA balance is Ksh900.00.",
        createdAt = createdAt
    )

    @Test
    fun settingsAndTokenAreKept() = runBlocking {
        // An unset setting reads as an empty string, not null. A second save overwrites the first.
        assertEquals("", settings.getSetting(AppSetting.AGENT_ID))
        settings.saveSetting(AppSetting.AGENT_ID, "agent-1")
        settings.saveSetting(AppSetting.AGENT_ID, "agent-2")
        assertEquals("agent-2", settings.getSetting(AppSetting.AGENT_ID))
        settings.saveAccessToken("token-1")
        assertEquals("token-1", settings.getAccessToken())
    }

    @Test
    fun connectedAppsKeepStateAndLinkedOffers() = runBlocking {
        apps.addConnectedApp(ConnectedApp("APP-1", "Shop"))
        val first = offer(50).also { AddOfferUseCase(offers)(it) }
        val second = offer(100).also { AddOfferUseCase(offers)(it) }

        apps.addOfferToApp("APP-1", first.id)
        apps.addOfferToApp("APP-1", second.id)
        // getOffersCount counts links per app id: two links give APP-1 to 2.
        assertEquals(mapOf("APP-1" to 2), apps.getOffersCount().first())
        apps.removeOfferFromApp("APP-1", first.id)
        // After one link is removed, only the second offer is left, equal by value to the one
        // inserted.
        assertEquals(listOf(second), apps.getOffersForApp("APP-1").first())

        apps.updateAirtimeBalance("APP-1", 120.5)
        apps.updateAirtimeUsed("APP-1", 3.0)
        apps.updateAppState("APP-1", AppState.STATE_RUNNING)
        apps.updateOnlineStatus("APP-1", true)
        // Positional fields are online flag, messagesSent 0, airtime balance, airtime used and
        // state. Each update changed only its own column.
        assertEquals(
            ConnectedApp("APP-1", "Shop", true, 0, 120.5, 3.0, AppState.STATE_RUNNING),
            apps.getConnectedApps().first().single()
        )
        // Deleting the app removes its links too.
        apps.deleteConnectedApp("APP-1")
        // With the app deleted the map is empty, not APP-1 to 0.
        assertEquals(emptyMap<String, Int>(), apps.getOffersCount().first())
    }

    @Test
    fun appOfferLinksGoThroughTheGeneratedDao() = runBlocking {
        val dao = AppOfferDao_Impl(db)
        apps.addConnectedApp(ConnectedApp("APP-1", "Shop"))
        val linked = offer(20).also { offers.addOffer(it) }
        dao.addAppOffer(AppOfferEntity(appId = "APP-1", offerId = linked.id))
        assertEquals(listOf("APP-1"), dao.getConnectedAppsByOffer(linked.id).map { it.connectId })
        // The app/offer pair is unique, so a second identical insert throws rather than being
        // ignored or replacing the row.
        val duplicate = runCatching { dao.addAppOffer(AppOfferEntity(appId = "APP-1", offerId = linked.id)) }
        assertTrue("the pair is unique", duplicate.isFailure)
        dao.deleteAppOffer("APP-1", linked.id)
        assertEquals(emptyList<Any>(), dao.getConnectedAppsByOffer(linked.id))
    }

    @Test
    fun offersByIdAndPrice() = runBlocking {
        val stored = offer(250).also { offers.addOffer(it) }
        // Lookup by price is exact: with only 250 stored, 99 finds nothing.
        assertEquals(stored, GetOfferByPriceUseCase(offers)(250))
        assertNull(GetOfferByPriceUseCase(offers)(99))
        assertNull(offers.getOfferById(UUID.randomUUID()))
        offers.updateOffer(stored.copy(name = "Renamed"))
        assertEquals("Renamed", offers.getOfferById(stored.id)?.name)
        offers.deleteOffer(stored)
        assertNull(offers.getOfferById(stored.id))
        // Price 0 yields no subscription offer.
        assertNull(offers.createSubscriptionOffer(0))
        assertNull(HybridOfferRepositoryImpl(db.hybridOfferDao()).getOfferById(UUID.randomUUID()))
    }

    @Test
    fun hybridOffersAreKeptPerApp() = runBlocking {
        val hybrid = HybridOfferRepositoryImpl(db.hybridOfferDao())
        val offer = HybridOffer(UUID.randomUUID(), "APP-1", "1GB", "*544#", 99, OfferType.DATA, true)
        // One upsert stores offers for two apps. deleteAllOffersForApp removes only the rows of
        // the app it is given.
        hybrid.upsertOffers(listOf(offer, offer.copy(id = UUID.randomUUID(), appId = "APP-2")))
        assertEquals(listOf(offer), hybrid.getOffersForApp("APP-1").first())
        assertEquals(offer, hybrid.getOfferById(offer.id))
        hybrid.deleteAllOffersForApp("APP-1")
        assertEquals(emptyList<HybridOffer>(), hybrid.getOffersForApp("APP-1").first())
        assertEquals(1, hybrid.getOffersForApp("APP-2").first().size)
    }

    @Test
    fun oneCustomerPerNumberInAnySpelling() = runBlocking {
        val getOrCreate = GetOrCreateCustomerUseCase(customers)
        // "+254712345678" and "0712345678" resolve to one customer. The stored phone is the 07
        // form and the first name given is kept.
        val first = getOrCreate("+254712345678", "John")
        val second = getOrCreate("0712345678", "Johnny")
        assertEquals(first, second)
        assertEquals("0712345678", first.phone)

        // Increments add up: 40 then 10 leaves a balance of 50.
        IncrementCustomerBalanceUseCase(customers)(first, 40)
        IncrementCustomerBalanceUseCase(customers)(first, 10)
        assertEquals(50, GetCustomerBalanceUseCase(customers)(first))

        // The copy carries the balance already stored, 50, so only the name differs.
        UpdateCustomerInfoUseCase(customers)(first.copy(name = "John Doe", accountBalance = 50))
        // The use case is invoked once to load, then its customer state is read.
        val listed = GetCustomersUseCase(customers).also { it() }.customer.value
        assertEquals(listOf("John Doe"), listed.map { it.name })

        DeleteCustomerUseCase(customers, transactions)(first)
        assertTrue(!customers.isCustomerRegistered("0712345678"))
    }

    @Test
    fun commissionFollowsStoredRates() = runBlocking {
        // Two tiers: from 1 the rate is 0.02, from 200 it is 0.04.
        db.commissionRateDao().insertAll(
            listOf(
                CommissionRateEntity(UUID.randomUUID(), 1, 0.02, 0),
                CommissionRateEntity(UUID.randomUUID(), 200, 0.04, 0),
            )
        )
        // 250 × 0.04 = 10, 100 × 0.02 = 2, and 0 lies below the lowest tier and earns 0.
        assertEquals(10, GetCommissionUseCase(rates)(250))
        assertEquals(2, GetCommissionUseCase(rates)(100))
        assertEquals(0, GetCommissionUseCase(rates)(0))

        val commissions = AgentCommissionRepositoryImpl(db.agentCommissionDao(), rates)
        // Commission accumulates per date: 10 + 2 = 12.0 on the first date. The 100 booked on the
        // next date is not counted.
        IncrementAgentCommissionUseCase(commissions)(offer(250), "2026-12-12")
        IncrementAgentCommissionUseCase(commissions)(offer(100), "2026-12-12")
        IncrementAgentCommissionUseCase(commissions)(offer(100), "2026-12-13")
        val byDate = GetCommissionForDatesUseCase(commissions)(listOf("2026-12-12")).value
        assertEquals(listOf("2026-12-12" to 12.0), byDate.map { it.date to it.amount })
    }

    @Test
    fun transactionQueries() = runBlocking {
        transactions.createTransaction(payment("QAA0000001", "0712345678", 50, createdAt = 1_000))
        transactions.createTransaction(payment("QAA0000002", "254712345678", 20, createdAt = 2_000))
        transactions.createTransaction(payment("QAA0000003", "0799999999", 20, createdAt = 3_000))
        // A repeated mpesaCode throws even with a different createdAt.
        val repeated = runCatching { transactions.createTransaction(payment("QAA0000003", "0799999999", 20, 4_000)) }
        assertTrue("an M-Pesa code is stored once", repeated.isFailure)

        assertEquals(3, ObserveTransactionsUseCase(transactions)().value.size)
        // Both ends of the period are included, and results come newest first.
        assertEquals(
            listOf("QAA0000002", "QAA0000001"),
            GetTransactionsForPeriodUseCase(transactions)(1_000, 2_000).map { it.mpesaCode }
        )
        // A spaced international number still matches payments whose messages carry "0712345678"
        // and "254712345678".
        val customer = GetOrCreateCustomerUseCase(customers)("+254 712 345 678", "John")
        val forCustomer = GetTransactionsForCustomerUseCase(transactions, MpesaMessageExtractor())
        assertEquals(setOf("QAA0000001", "QAA0000002"), forCustomer(customer).map { it.mpesaCode }.toSet())
        // The last transaction is the one with the highest createdAt, 2000.
        assertEquals("QAA0000002", GetLastTransactionForCustomerUseCase(forCustomer)(customer)?.mpesaCode)

        val counts = transactions.getTransactionStatusCounts().first()
        // New transactions start PENDING, so all three fall in one count.
        assertEquals(3, counts.single { it.status == TransactionStatus.PENDING }.count)
        // BH is replaced by the phone number.
        assertEquals("*180*0712345678#", FormatUssdUseCase()("*180*BH#", "0712345678"))
    }
}
