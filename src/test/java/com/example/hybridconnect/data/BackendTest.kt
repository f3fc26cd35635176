package com.example.hybridconnect.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.example.hybridconnect.StandIn
import com.example.hybridconnect.eventually
import com.example.hybridconnect.restartWorkManager
import com.example.hybridconnect.data.di.NetworkModule
import com.example.hybridconnect.data.di.WorkerEntryPoint
import com.example.hybridconnect.data.local.dao.PrefsDao_Impl
import com.example.hybridconnect.data.local.database.AppDatabase
import com.example.hybridconnect.data.local.database.buildDatabase
import com.example.hybridconnect.data.local.preferences.SharedPrefsManager
import com.example.hybridconnect.data.mappers.toApiError
import com.example.hybridconnect.data.mappers.toDomain
import com.example.hybridconnect.data.remote.api.ApiService
import com.example.hybridconnect.data.remote.api.response.ApiAgent
import com.example.hybridconnect.data.repository.AppUpdateRepositoryImpl
import com.example.hybridconnect.data.repository.AuthRepositoryImpl
import com.example.hybridconnect.data.repository.CommissionRateRepositoryImpl
import com.example.hybridconnect.data.repository.SettingsRepositoryImpl
import com.example.hybridconnect.data.repository.SiteLinkRepositoryImpl
import com.example.hybridconnect.data.repository.SubscriptionRepositoryImpl
import com.example.hybridconnect.domain.enums.AppSetting
import com.example.hybridconnect.domain.enums.SiteLinkAccountType
import com.example.hybridconnect.domain.enums.UpdateState
import com.example.hybridconnect.domain.model.Agent
import com.example.hybridconnect.domain.usecase.ActivateSiteLinkUseCase
import com.example.hybridconnect.domain.usecase.GetCommissionUseCase
import com.example.hybridconnect.domain.usecase.GetSiteLinkUseCase
import com.example.hybridconnect.domain.usecase.GetSubscriptionPlansUseCase
import com.example.hybridconnect.domain.usecase.LoginCoordinator
import com.example.hybridconnect.domain.usecase.LoginUserUseCase
import com.example.hybridconnect.domain.usecase.LogoutUserUseCase
import com.example.hybridconnect.domain.usecase.RefreshCommissionRatesUseCase
import com.example.hybridconnect.domain.usecase.RegisterUserUseCase
import com.example.hybridconnect.domain.usecase.RequestSiteLinkUseCase
import com.example.hybridconnect.domain.usecase.subscriptions.GetSubscriptionPackageUseCase
import com.example.hybridconnect.domain.usecase.subscriptions.GetSubscriptionPackagesUseCase
import com.example.hybridconnect.domain.workers.AppUpdateWorker
import dagger.hilt.android.EntryPointAccessors
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import android.os.Looper

/**
 * The backend calls against the stand-in in stubs/backend.js.
 */
@RunWith(RobolectricTestRunner::class)
class BackendTest {
    private val backend = StandIn("backend.js")
    private lateinit var context: Context
    private lateinit var db: AppDatabase
    private lateinit var api: ApiService
    private lateinit var settings: SettingsRepositoryImpl
    private lateinit var auth: AuthRepositoryImpl

    private val agent = Agent(UUID.randomUUID(), "Jane", "Doe", "0712345678", "jane@example.com", "1234")

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        db = buildDatabase(context, "backend-test.db")
        // Base URL with the trailing slash, the same form the app's property gets.
        api = NetworkModule.apiService(backend.url + "/")
        // Repositories are built by hand over the test database, not taken from the app's graph.
        settings = SettingsRepositoryImpl(PrefsDao_Impl(db), SharedPrefsManager(context))
        auth = AuthRepositoryImpl(api, db.agentDao(), settings)
    }

    @After
    fun tearDown() {
        db.close()
        backend.close()
        System.clearProperty("api_base_url")
    }

    /**
     * Registers, then logs in, so the agent and token are stored for the calls that follow.
     */
    private fun signIn() = runBlocking {
        RegisterUserUseCase(auth)(agent)
        LoginUserUseCase(auth, settings)(agent.email, agent.pin)
    }

    @Test
    fun registerSignInAndLogout() = runBlocking {
        val rates = CommissionRateRepositoryImpl(api, db.commissionRateDao(), settings)
        // One rate of 0.04 at amount 100; login fetches it, so a commission on 250 comes to 250 ×
        // 0.04 = 10.
        backend.call("PUT", "/admin/commission-rates", """{"rates":[{"amount":100,"rate":0.04}]}""")
        RegisterUserUseCase(auth)(agent)
        // The coordinator logs in and refreshes the rates in one call.
        val details = LoginCoordinator(LoginUserUseCase(auth, settings), RefreshCommissionRatesUseCase(rates))(agent.email, "1234")

        assertEquals(agent, details.agent)
        assertEquals(agent, auth.fetchAgent())
        // The surname is the last word, whatever words and spaces come before it.
        assertEquals("Doe", ApiAgent(agent.id.toString(), "Jane  Mary Doe", agent.phoneNumber, agent.email, agent.pin).toDomain().lastName)
        assertEquals(agent.id.toString(), settings.getSetting(AppSetting.AGENT_ID))
        assertTrue(settings.getAccessToken().isNotEmpty())
        // Login fetched the rates, which the commission then follows.
        assertEquals(10, GetCommissionUseCase(rates)(250))

        // Logout clears the stored agent, the agent id and the token; cleared settings read back
        // as "".
        LogoutUserUseCase(settings, auth)()
        assertNull(auth.fetchAgent())
        assertEquals("", settings.getSetting(AppSetting.AGENT_ID))
        assertEquals("", settings.getAccessToken())
    }

    @Test
    fun failedSignInStoresNothingAndCarriesTheBackendMessage() = runBlocking {
        RegisterUserUseCase(auth)(agent)
        // With a wrong PIN, the backend's message becomes the exception message and nothing is
        // stored.
        val failure = runCatching { LoginUserUseCase(auth, settings)(agent.email, "9999") }.exceptionOrNull()
        assertEquals("Invalid email or PIN", failure?.message)
        assertNull(auth.fetchAgent())
        assertEquals("", settings.getSetting(AppSetting.AGENT_ID))
        // Registering the same email twice fails with the backend's message.
        val again = runCatching { RegisterUserUseCase(auth)(agent) }.exceptionOrNull()
        assertEquals("Email already registered", again?.message)
        assertNull("an unreadable error body gives no ApiError", "<html>".toResponseBody().toApiError())
    }

    @Test
    fun siteLinkIsRequestedActivatedAndReadBack() = runBlocking {
        signIn()
        val siteLinks = SiteLinkRepositoryImpl(api, db.siteLinkDao(), settings)
        RequestSiteLinkUseCase(siteLinks)("Jane's Shop", "123456", SiteLinkAccountType.TILL)
        // Activating also stores PROCESS_SITE_LINK_MESSAGES as "true".
        ActivateSiteLinkUseCase(settings, siteLinks)(true)

        // A fresh repository over the same DAO, so the read does not depend on the first
        // repository's memory.
        val read = GetSiteLinkUseCase(SiteLinkRepositoryImpl(api, db.siteLinkDao(), settings))().value
        assertEquals("Jane's Shop", read.siteName)
        assertTrue(read.isActive)
        assertEquals("true", settings.getSetting(AppSetting.PROCESS_SITE_LINK_MESSAGES))
        // A raw call without the app's token is refused, so the activation above went through with
        // the stored token.
        assertTrue(backend.call("POST", "/api/site-link/activate").contains("Unauthorized"))
    }

    @Test
    fun subscriptionPlansAndPackages() = runBlocking {
        signIn()
        backend.call("PUT", "/admin/subscription-plans", """{"plans":[{"name":"Monthly","price":300,"durationDays":30}]}""")
        val packageId = UUID.randomUUID()
        backend.call("PUT", "/admin/subscription-packages", """{"packages":[{"id":"$packageId","name":"Gold","price":500}]}""")
        val subscriptions = SubscriptionRepositoryImpl(api, settings)

        assertEquals(listOf("Monthly"), GetSubscriptionPlansUseCase(subscriptions)().map { it.name })
        assertEquals(listOf(packageId), GetSubscriptionPackagesUseCase(subscriptions)().map { it.id })
        assertEquals("Gold", GetSubscriptionPackageUseCase(subscriptions)(packageId)?.name)
        // An unknown package id gives null, not an error.
        assertNull(GetSubscriptionPackageUseCase(subscriptions)(UUID.randomUUID()))
    }

    /**
     * Each call builds a fresh repository, so the state comes only from this check; with null no
     * version is put first, which gives Error.
     */
    private fun updateStateFor(version: String?): UpdateState = runBlocking {
        if (version != null) {
            // Always mandatory, so only the version decides the outcome.
            backend.call("PUT", "/admin/app-version", """{"versionCode":"$version","apkUrl":"http://localhost/app.apk","isMandatory":true}""")
        }
        val repository = AppUpdateRepositoryImpl(context, api, settings)
        repository.checkForUpdates()
        repository.updateState.value
    }

    @Test
    fun versionComparison() = runBlocking {
        assertTrue(updateStateFor(null) is UpdateState.Error)
        // 1.4.0 is newer than this 1.3.0 build, and APP_UPDATE_REQUIRED is stored as "true".
        assertEquals("1.4.0", (updateStateFor("1.4.0") as UpdateState.UpdateRequired).versionCode)
        assertEquals("true", settings.getSetting(AppSetting.APP_UPDATE_REQUIRED))
        assertEquals(UpdateState.UpToDate, updateStateFor("1.3.0"))
        // The shorter 1.3 is not newer either.
        assertEquals(UpdateState.UpToDate, updateStateFor("1.3"))
        assertEquals(UpdateState.UpToDate, updateStateFor("1.2.9"))
        // An up-to-date check resets the flag to "false".
        assertEquals("false", settings.getSetting(AppSetting.APP_UPDATE_REQUIRED))
        // Parts compare as numbers: 1.10.0 is newer than this 1.3.0 build.
        assertTrue(updateStateFor("1.10.0") is UpdateState.UpdateRequired)
        // A non-numeric part gives Error.
        assertTrue(updateStateFor("1.x") is UpdateState.Error)

        // An update is still required; hiding the prompt while the backend is gone fails quietly.
        val uncaught = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions from any thread are collected instead of crashing, so the test can assert
        // that none arrived.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        backend.close()
        // The recheck hits the closed backend and has to log under its class tag instead of
        // throwing.
        AppUpdateRepositoryImpl(context, api, settings).hideInstallDialog(0)
        eventually("the failed recheck") { uncaught.isNotEmpty() || ShadowLog.getLogsForTag("AppUpdateRepositoryImpl").isNotEmpty() }
        // Restored before asserting, so a failing assertion does not leave this handler installed.
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    @Test
    fun updateWorkerChecksThroughTheAppGraph() {
        System.setProperty("api_base_url", backend.url + "/")
        backend.call("PUT", "/admin/app-version", """{"versionCode":"1.4.0","apkUrl":"http://localhost/app.apk","isMandatory":false}""")
        val workManager = restartWorkManager(ApplicationProvider.getApplicationContext())
        // onCreate enqueued exactly one unique work named app_update_check.
        assertEquals(1, workManager.getWorkInfosForUniqueWork("app_update_check").get().size)

        // A separate one-time request runs the worker now instead of waiting for the unique work's
        // schedule.
        val request = OneTimeWorkRequestBuilder<AppUpdateWorker>().build()
        workManager.enqueue(request).result.get()
        // Polls for up to 15 s; on timeout the loop just ends and the assertion below fails.
        val end = System.currentTimeMillis() + 15_000
        while (workManager.getWorkInfoById(request.id).get()?.state != WorkInfo.State.SUCCEEDED && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Read from the app graph, the same place the worker got its repository.
        val updates = EntryPointAccessors.fromApplication(context, WorkerEntryPoint::class.java).appUpdateRepository()
        assertTrue(updates.updateState.value is UpdateState.UpdateRequired)
    }
}
