package com.example.hybridconnect.domain.repository

import com.example.hybridconnect.domain.model.AgentCommission
import com.example.hybridconnect.domain.model.Offer
import kotlinx.coroutines.flow.StateFlow

interface AgentCommissionRepository {
    /**
     * The commissions of the dates last fetched.
     */
    fun getAgentCommissions(): StateFlow<List<AgentCommission>>
    /**
     * Replaces the list that getAgentCommissions emits with the rows for these dates only.
     */
    suspend fun fetchCommissionForDates(dates: List<String>)
    /**
     * The offer's price times the stored rate for that price.
     */
    suspend fun getCommissionForOffer(offer: Offer): Double
    /**
     * Adds the amount to the total already stored for that date.
     */
    suspend fun addCommission(commission: AgentCommission)
}
