/*
 * Asks the repository to fetch agent commissions for the given dates, then returns the commissions
 * state flow that the repository handed over once, at construction.
 */
package com.example.hybridconnect.domain.usecase

import com.example.hybridconnect.domain.model.AgentCommission
import com.example.hybridconnect.domain.repository.AgentCommissionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetCommissionForDatesUseCase @Inject constructor(private val agentCommissionRepository: AgentCommissionRepository) {

    val agentCommissions: StateFlow<List<AgentCommission>> = agentCommissionRepository.getAgentCommissions()

    suspend operator fun invoke(dates : List<String>)  : StateFlow<List<AgentCommission>> {
        // The fetch finishes before the flow is returned, and every call returns that same flow
        // instance.
        agentCommissionRepository.fetchCommissionForDates(dates)
        return agentCommissions
    }
}
