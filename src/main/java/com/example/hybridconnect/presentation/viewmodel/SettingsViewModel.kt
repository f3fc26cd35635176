package com.example.hybridconnect.presentation.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Registered by SettingsViewModel_HiltModules; no screen places it yet.
 */
class SettingsViewModel @Inject constructor() : ViewModel()
