package com.example.hybridconnect.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.hybridconnect.domain.model.ConnectedApp
import com.example.hybridconnect.domain.repository.ConnectedAppRepository
import com.example.hybridconnect.domain.services.SocketService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Adds a connected app by its connectId and asks the hub for its state.
 */
class AddConnectedAppViewModel @Inject constructor(
    private val connectedAppRepository: ConnectedAppRepository,
    private val socketService: SocketService
) : ViewModel() {

    val connectedApps = connectedAppRepository.getConnectedApps()

    private val _snackbarMessage = MutableStateFlow<String?>(null)
    val snackbarMessage: StateFlow<String?> = _snackbarMessage.asStateFlow()

    fun addConnectedApp(connectId: String, appName: String) {
        // A blank id is rejected before any coroutine starts, so nothing is stored or requested.
        if (connectId.isBlank()) {
            _snackbarMessage.value = "Connect ID is required"
            return
        }
        viewModelScope.launch {
            try {
                // Both the stored id and the requested id are trimmed, so surrounding spaces never
                // reach the repository or the hub.
                connectedAppRepository.addConnectedApp(ConnectedApp(connectId.trim(), appName.trim()))
                // The state request runs only after the add returns. If the request throws, the
                // app stays stored but the snackbar reports an error.
                socketService.requestAppState(connectId.trim())
                _snackbarMessage.value = "App added"
            } catch (e: Exception) {
                _snackbarMessage.value = "Error adding app: ${e.message}"
            }
        }
    }

    /**
     * Must be called after showing a message, or an identical later message would not re-emit.
     */
    fun resetSnackbarMessage() {
        _snackbarMessage.value = null
    }
}
