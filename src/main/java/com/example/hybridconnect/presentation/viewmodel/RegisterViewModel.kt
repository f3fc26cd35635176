package com.example.hybridconnect.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.example.hybridconnect.domain.repository.AuthRepository
import com.example.hybridconnect.domain.usecase.RegisterUserUseCase
import javax.inject.Inject

/**
 * Registered by RegisterViewModel_HiltModules; no screen places it yet.
 */
class RegisterViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val registerUserUseCase: RegisterUserUseCase
) : ViewModel()
