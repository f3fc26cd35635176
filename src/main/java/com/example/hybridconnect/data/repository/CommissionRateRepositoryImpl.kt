package com.example.hybridconnect.data.repository

import com.example.hybridconnect.data.local.dao.CommissionRateDao
import com.example.hybridconnect.data.local.entity.CommissionRateEntity
import com.example.hybridconnect.data.remote.api.ApiService
import com.example.hybridconnect.domain.model.CommissionRate
import com.example.hybridconnect.domain.repository.CommissionRateRepository
import com.example.hybridconnect.domain.repository.SettingsRepository
import java.util.UUID
import javax.inject.Inject

class CommissionRateRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val commissionRateDao: CommissionRateDao,
    private val settingsRepository: SettingsRepository
) : CommissionRateRepository {

    override suspend fun getCommissionRates(): List<CommissionRate> =
        commissionRateDao.getAll().map { CommissionRate(it.id, it.amount, it.rate, it.updatedAt) }

    /**
     * The stored rate of the highest tier at or below the amount; 0.0 below every tier.
     */
    override suspend fun getCommissionRateForAmount(amount: Int): Double =
        commissionRateDao.getRateForAmount(amount) ?: 0.0

    /**
     * Replaces the stored rates with the backend's.
     */
    override suspend fun refreshCommissionRates() {
        // The rates are fetched before anything is deleted, so a failed request keeps the stored
        // rates. A null data still clears every stored rate.
        val rates = apiService.getCommissionRates(settingsRepository.bearerToken()).bodyOrThrow().data.orEmpty()
        commissionRateDao.deleteAll()
        commissionRateDao.insertAll(rates.map { CommissionRateEntity(UUID.fromString(it.id), it.amount, it.rate, it.updatedAt) })
    }
}
