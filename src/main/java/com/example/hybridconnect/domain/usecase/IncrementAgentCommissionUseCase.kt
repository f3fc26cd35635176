/*
 * Records the commission earned on an offer: it asks the repository for that offer's commission,
 * pairs it with the given date and stores the pair as a new entry.
 */
package com.example.hybridconnect.domain.usecase

import android.util.Log
import com.example.hybridconnect.domain.model.AgentCommission
import com.example.hybridconnect.domain.model.Offer
import com.example.hybridconnect.domain.repository.AgentCommissionRepository
import javax.inject.Inject

private const val TAG = "IncrementAgentCommissionUseCase"

class IncrementAgentCommissionUseCase @Inject constructor(private val agentCommissionRepository: AgentCommissionRepository) {
    suspend operator fun invoke(offer: Offer, date: String){
        try {
            // If this lookup throws, addCommission is never reached, so nothing is stored.
            val commissionForOffer = agentCommissionRepository.getCommissionForOffer(offer)
            agentCommissionRepository.addCommission(
                AgentCommission(date, commissionForOffer)
            )
        }catch (e: Exception){
            // Logged, then rethrown so the caller still sees the failure.
            Log.e(TAG, e.message.toString())
            throw e
        }
    }
}
