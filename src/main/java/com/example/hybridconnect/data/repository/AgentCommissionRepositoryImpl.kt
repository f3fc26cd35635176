package com.example.hybridconnect.data.repository

import com.example.hybridconnect.data.local.dao.AgentCommissionDao
import com.example.hybridconnect.domain.model.AgentCommission
import com.example.hybridconnect.domain.model.Offer
import com.example.hybridconnect.domain.repository.AgentCommissionRepository
import com.example.hybridconnect.domain.repository.CommissionRateRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class AgentCommissionRepositoryImpl @Inject constructor(
    private val agentCommissionDao: AgentCommissionDao,
    private val commissionRateRepository: CommissionRateRepository
) : AgentCommissionRepository {

    /**
     * Each fetch replaces the list whole. addCommission writes only to the table, so this list
     * lags until the next fetch.
     */
    private val _agentCommissions = MutableStateFlow<List<AgentCommission>>(emptyList())

    override fun getAgentCommissions(): StateFlow<List<AgentCommission>> = _agentCommissions.asStateFlow()

    override suspend fun fetchCommissionForDates(dates: List<String>) {
        _agentCommissions.value = agentCommissionDao.getForDates(dates).map { AgentCommission(it.date, it.amount) }
    }

    /**
     * rate multiplies the price directly. Example: a price of 100 at a stored rate of 0.05 gives
     * 5.0, and a price below every tier gives 0.0.
     */
    override suspend fun getCommissionForOffer(offer: Offer): Double =
        offer.price * commissionRateRepository.getCommissionRateForAmount(offer.price)

    override suspend fun addCommission(commission: AgentCommission) {
        agentCommissionDao.ensureDate(commission.date)
        agentCommissionDao.addAmount(commission.date, commission.amount)
    }
}
