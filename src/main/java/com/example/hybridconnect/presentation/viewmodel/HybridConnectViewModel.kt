package com.example.hybridconnect.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.example.hybridconnect.domain.repository.SettingsRepository
import com.example.hybridconnect.domain.services.SocketService
import javax.inject.Inject

/**
 * Registered by HybridConnectViewModel_HiltModules; no screen places it yet.
 */
class HybridConnectViewModel @Inject constructor(
    private val socketService: SocketService,
    private val settingsRepository: SettingsRepository
) : ViewModel()
