package com.example.hybridconnect.presentation.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Registered by ForgotPasswordViewModel_HiltModules; no screen places it yet.
 */
class ForgotPasswordViewModel @Inject constructor() : ViewModel()
