package com.example.hybridconnect.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.example.hybridconnect.domain.repository.AuthRepository
import com.example.hybridconnect.domain.usecase.UpdateAgentUseCase
import javax.inject.Inject

/**
 * Registered by EditProfileViewModel_HiltModules; no screen places it yet.
 */
class EditProfileViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val updateAgentUseCase: UpdateAgentUseCase
) : ViewModel()
