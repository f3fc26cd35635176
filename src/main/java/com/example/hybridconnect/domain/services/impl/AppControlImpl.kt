package com.example.hybridconnect.domain.services.impl

import com.example.hybridconnect.domain.enums.AppSetting
import com.example.hybridconnect.domain.enums.AppState
import com.example.hybridconnect.domain.repository.SettingsRepository
import com.example.hybridconnect.domain.services.SocketService
import com.example.hybridconnect.domain.services.interfaces.AppControl
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking

/**
 * The phone's own running state, kept in the APP_STATE setting so it survives restarts. Running
 * and paused keep the hub connected; stopping it lets SocketServiceImpl drop the connection.
 */
@Singleton
class AppControlImpl @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val socketService: SocketService
) : AppControl {

    /**
     * Read once, blocking the constructing thread for the settings lookup. An unknown or unset
     * name becomes STATE_STOPPED.
     */
    private val _appState = MutableStateFlow(
        runBlocking { settingsRepository.getSetting(AppSetting.APP_STATE) }
            .let { stored -> AppState.entries.firstOrNull { it.name == stored } ?: AppState.STATE_STOPPED }
    )

    override suspend fun startApp() {
        // The state is saved before connecting, so a failed connect still leaves RUNNING stored.
        setState(AppState.STATE_RUNNING)
        socketService.connect()
    }

    /**
     * Only records the state. syncAppStatus is what disconnects when the state is stopped.
     */
    override suspend fun stopApp() = setState(AppState.STATE_STOPPED)

    /**
     * Brings the hub connection in line with the stored state.
     */
    override suspend fun syncAppStatus() {
        // Paused counts as not stopped, so it keeps the hub connected.
        if (_appState.value == AppState.STATE_STOPPED) socketService.disconnect() else socketService.connect()
    }

    override suspend fun pauseApp() = setState(AppState.STATE_PAUSED)

    override suspend fun resumeApp() = startApp()

    override fun getAppState(): StateFlow<AppState> = _appState.asStateFlow()

    private suspend fun setState(state: AppState) {
        _appState.value = state
        settingsRepository.saveSetting(AppSetting.APP_STATE, state.name)
    }
}
