package com.example.hybridconnect.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.hybridconnect.domain.enums.AppState
import com.example.hybridconnect.domain.enums.TransactionStatus
import com.example.hybridconnect.domain.model.ConnectedApp
import com.example.hybridconnect.domain.model.HybridOffer
import com.example.hybridconnect.domain.model.Offer
import com.example.hybridconnect.domain.repository.ConnectedAppRepository
import com.example.hybridconnect.domain.repository.HybridOfferRepository
import com.example.hybridconnect.domain.repository.OfferRepository
import com.example.hybridconnect.domain.repository.TransactionRepository
import com.example.hybridconnect.domain.services.SocketService
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * One connected app: its details, its offers from the hub, the catalogue offers linked to it, and
 * the commands sent to it through the hub.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class AppDetailsViewModel @Inject constructor(
    private val connectedAppRepository: ConnectedAppRepository,
    private val offerRepository: OfferRepository,
    private val transactionRepository: TransactionRepository,
    private val socketService: SocketService,
    private val hybridOfferRepository: HybridOfferRepository
) : ViewModel() {

    /**
     * Null until loadApp. Every flow below uses filterNotNull, so nothing is queried before an id
     * is set.
     */
    private val connectId = MutableStateFlow<String?>(null)

    /**
     * flatMapLatest cancels the previous app's subscription when the id changes. Eagerly keeps
     * collecting until the view model is cleared.
     */
    val connectedApp: StateFlow<ConnectedApp?> = connectId.filterNotNull()
        .flatMapLatest { connectedAppRepository.getConnectedApp(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Reads STATE_STOPPED while the app is unknown. toggleAppState would then send STATE_RUNNING.
     */
    val appState: StateFlow<AppState> = connectedApp.map { it?.appState ?: AppState.STATE_STOPPED }
        .stateIn(viewModelScope, SharingStarted.Eagerly, AppState.STATE_STOPPED)

    val hybridOffers: StateFlow<List<HybridOffer>> = connectId.filterNotNull()
        .flatMapLatest { hybridOfferRepository.getOffersForApp(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val offers: StateFlow<List<Offer>> = offerRepository.getAllOffers()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Reduced to ids so the screen can check if a catalogue offer is linked with a set lookup.
     */
    val selectedOfferIds: StateFlow<Set<UUID>> = connectId.filterNotNull()
        .flatMapLatest { connectedAppRepository.getOffersForApp(it) }
        .map { linked -> linked.map { it.id }.toSet() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    /**
     * Every app's counts are fetched and filtered here by appId. If two rows share a status,
     * associate keeps the last one.
     */
    val transactionCounts: StateFlow<Map<TransactionStatus, Int>> = connectId.filterNotNull()
        .flatMapLatest { id ->
            transactionRepository.getTransactionStatusCounts()
                .map { rows -> rows.filter { it.appId == id }.associate { it.status to it.count } }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /**
     * True until the first loadApp; nothing sets it back to true.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _showStopWarning = MutableStateFlow(false)
    val showStopWarning: StateFlow<Boolean> = _showStopWarning.asStateFlow()

    private val _snackbarMessage = MutableStateFlow<String?>(null)
    val snackbarMessage: StateFlow<String?> = _snackbarMessage.asStateFlow()

    fun loadApp(connectId: String) {
        // The same id again is a no-op. A different id switches every flow above to the new app.
        if (this.connectId.value == connectId) return
        this.connectId.value = connectId
        _isLoading.value = false
    }

    fun deleteConnectedApp() {
        val id = connectId.value ?: return
        // Does nothing before loadApp, since no id is set.
        viewModelScope.launch { connectedAppRepository.deleteConnectedApp(id) }
    }

    /**
     * Links the catalogue offer to this app when selected, unlinks it otherwise.
     */
    fun toggleOfferSelection(offerId: UUID, isSelected: Boolean) {
        val id = connectId.value ?: return
        viewModelScope.launch {
            try {
                // A failed link or unlink leaves the selection as stored and reports the error in
                // the snackbar.
                if (isSelected) connectedAppRepository.addOfferToApp(id, offerId)
                else connectedAppRepository.removeOfferFromApp(id, offerId)
            } catch (e: Exception) {
                _snackbarMessage.value = "Offer not updated: ${e.message}"
            }
        }
    }

    fun refreshAirtimeBalance() {
        val id = connectId.value ?: return
        viewModelScope.launch {
            // Only the second part of each reply is used. Each reply replaces the snackbar text
            // until the flow completes.
            socketService.requestAirtimeBalance(id).collect { (_, message) -> _snackbarMessage.value = message }
        }
    }

    fun setShowStopWarning(show: Boolean) {
        _showStopWarning.value = show
    }

    /**
     * Asks the hub for the app's offers, state and airtime used.
     */
    fun syncAppData() {
        val id = connectId.value ?: return
        // Three independent requests. Their answers come back through the repositories, not from
        // these calls.
        socketService.requestOffers(id)
        socketService.requestAppState(id)
        socketService.requestAirtimeUsed(id)
    }

    /**
     * Running pauses the app; paused or stopped runs it.
     */
    fun toggleAppState() {
        val id = connectId.value ?: return
        socketService.setAppState(
            id,
            if (appState.value == AppState.STATE_RUNNING) AppState.STATE_PAUSED else AppState.STATE_RUNNING
        )
    }

    fun stopApp() {
        val id = connectId.value ?: return
        socketService.setAppState(id, AppState.STATE_STOPPED)
        // The warning is hidden after the stop request is sent, whatever the hub does with it.
        _showStopWarning.value = false
    }

    fun resetSnackbarMessage() {
        _snackbarMessage.value = null
    }
}
