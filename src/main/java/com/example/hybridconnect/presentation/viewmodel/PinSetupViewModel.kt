package com.example.hybridconnect.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.example.hybridconnect.domain.repository.AuthRepository
import com.example.hybridconnect.domain.repository.SettingsRepository
import javax.inject.Inject

/**
 * Registered by PinSetupViewModel_HiltModules; no screen places it yet.
 */
class PinSetupViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val authRepository: AuthRepository
) : ViewModel()
