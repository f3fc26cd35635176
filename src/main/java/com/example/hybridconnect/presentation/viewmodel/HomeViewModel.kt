package com.example.hybridconnect.presentation.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.hybridconnect.domain.enums.AppState
import com.example.hybridconnect.domain.enums.LoadingState
import com.example.hybridconnect.domain.enums.TransactionStatus
import com.example.hybridconnect.domain.enums.UpdateState
import com.example.hybridconnect.domain.model.ConnectedApp
import com.example.hybridconnect.domain.repository.AppUpdateRepository
import com.example.hybridconnect.domain.repository.AuthRepository
import com.example.hybridconnect.domain.repository.ConnectedAppRepository
import com.example.hybridconnect.domain.repository.TransactionRepository
import com.example.hybridconnect.domain.services.SocketService
import com.example.hybridconnect.domain.services.interfaces.AppControl
import com.example.hybridconnect.domain.usecase.LogoutUserUseCase
import com.example.hybridconnect.domain.usecase.RetryUnforwardedTransactionsUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

private const val TAG = "HomeViewModel"

/**
 * How long the Later button keeps the update dialog away.
 */
private const val UPDATE_DIALOG_SNOOZE_MS = 60 * 60 * 1000L

class HomeViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appControl: AppControl,
    private val authRepository: AuthRepository,
    private val logoutUserUseCase: LogoutUserUseCase,
    private val connectedAppRepository: ConnectedAppRepository,
    private val socketService: SocketService,
    private val transactionRepository: TransactionRepository,
    private val retryUnforwardedTransactionsUseCase: RetryUnforwardedTransactionsUseCase,
    private val appUpdateRepository: AppUpdateRepository
) : ViewModel() {

    private val _agentFirstName = MutableStateFlow("")
    val agentFirstName: StateFlow<String> = _agentFirstName.asStateFlow()

    /**
     * Worked out once, when the view model is built. For example, hour 12 gives "Good afternoon"
     * and hour 17 gives "Good evening"; it does not change while the screen stays open.
     */
    private val _greetings = MutableStateFlow(greetingFor(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)))
    val greetings: StateFlow<String> = _greetings.asStateFlow()

    /**
     * Taken from appControl as it is, not re-shared here.
     */
    val appState: StateFlow<AppState> = appControl.getAppState()

    val isConnected: StateFlow<Boolean> = socketService.isConnected()

    val connectedApps: StateFlow<List<ConnectedApp>> = connectedAppRepository.getConnectedApps()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * connectId to its count per status; transactions not linked to an app are under "".
     */
    val transactionStatusCounts: StateFlow<Map<String, Map<TransactionStatus, Int>>> =
        transactionRepository.getTransactionStatusCounts()
            .map { counts ->
                counts.groupBy { it.appId ?: "" }
                    .mapValues { (_, rows) -> rows.associate { it.status to it.count } }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    val connectedOffersCount: StateFlow<Map<String, Int>> = connectedAppRepository.getOffersCount()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    private val _logoutSuccess = MutableStateFlow(false)
    val logoutSuccess: StateFlow<Boolean> = _logoutSuccess.asStateFlow()

    private val _snackbarMessage = MutableStateFlow<String?>(null)
    val snackbarMessage: StateFlow<String?> = _snackbarMessage.asStateFlow()

    val updateState: StateFlow<UpdateState> = appUpdateRepository.updateState

    private val _connectionLoadingState = MutableStateFlow<LoadingState>(LoadingState.Idle)
    val connectionLoadingState: StateFlow<LoadingState> = _connectionLoadingState.asStateFlow()

    init {
        viewModelScope.launch {
            // An agent missing from the repository leaves the name empty.
            _agentFirstName.value = authRepository.fetchAgent()?.firstName ?: ""
        }
        viewModelScope.launch {
            appControl.syncAppStatus()
        }
        // Each time the hub connects, whatever could not be forwarded before is sent again.
        viewModelScope.launch {
            // A StateFlow skips equal values, so this runs once for each change to connected,
            // including the first connected value.
            isConnected.filter { it }.collect {
                try {
                    retryUnforwardedTransactionsUseCase()
                } catch (e: Exception) {
                    // Caught here so one failed retry does not end the collector; later reconnects
                    // still retry.
                    Log.e(TAG, "Retry failed", e)
                }
            }
        }
    }

    /**
     * Running pauses; paused resumes; stopped starts.
     */
    fun toggleAppState() {
        viewModelScope.launch {
            // The when covers every AppState, so a new state added to the enum would need a branch
            // here.
            when (appState.value) {
                AppState.STATE_RUNNING -> appControl.pauseApp()
                AppState.STATE_PAUSED -> appControl.resumeApp()
                AppState.STATE_STOPPED -> appControl.startApp()
            }
        }
    }

    fun stopApp() {
        viewModelScope.launch { appControl.stopApp() }
    }

    /**
     * Connects when the app is not stopped and waits a few seconds for the hub to answer.
     */
    fun checkHubConnectionWithLoading() {
        viewModelScope.launch {
            _connectionLoadingState.value = LoadingState.CHECKING_CONNECTION
            // Syncing first lets a non-stopped app open its connection before the wait begins.
            appControl.syncAppStatus()
            // Returns at once if already connected. Otherwise it waits up to 5,000 ms for a true
            // value, and a timeout counts as not connected.
            val connected = withTimeoutOrNull(5_000) { isConnected.first { it } } ?: false
            _connectionLoadingState.value =
                if (connected) LoadingState.Success else LoadingState.Error("Hub not connected")
            _snackbarMessage.value = if (connected) "Hub connected" else "Hub not connected"
        }
    }

    fun logoutUser() {
        viewModelScope.launch {
            try {
                // The app is stopped before logging out. If stopping throws, logout is skipped and
                // logoutSuccess stays false.
                appControl.stopApp()
                logoutUserUseCase()
                _logoutSuccess.value = true
            } catch (e: Exception) {
                _snackbarMessage.value = "Logout failed: ${e.message}"
            }
        }
    }

    fun updateApp() {
        val state = updateState.value
        // Only an UpdateRequired state carries a download URL; in any other state this does
        // nothing.
        if (state is UpdateState.UpdateRequired) appUpdateRepository.downloadAndInstall(state.apkUrl)
    }

    fun hideShowUpdateDialog() = appUpdateRepository.hideInstallDialog(UPDATE_DIALOG_SNOOZE_MS)

    fun resetSnackbarMessage() {
        _snackbarMessage.value = null
    }

    private fun greetingFor(hour: Int) = when (hour) {
        in 0..11 -> "Good morning"
        in 12..16 -> "Good afternoon"
        else -> "Good evening"
    }
}
