package com.example.hybridconnect.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.example.hybridconnect.domain.repository.AuthRepository
import com.example.hybridconnect.domain.usecase.VerifyOtpUseCase
import javax.inject.Inject

/**
 * Registered by OtpVerificationViewModel_HiltModules; no screen places it yet.
 */
class OtpVerificationViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val verifyOtpUseCase: VerifyOtpUseCase
) : ViewModel()
