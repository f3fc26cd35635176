package com.example.hybridconnect.domain.usecase

import com.example.hybridconnect.domain.model.Agent
import com.example.hybridconnect.domain.repository.AuthRepository
import javax.inject.Inject

class UpdateAgentUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * Saves the agent as given; no field is checked here.
     */
    suspend operator fun invoke(agent: Agent) {
        authRepository.saveAgent(agent)
    }
}
