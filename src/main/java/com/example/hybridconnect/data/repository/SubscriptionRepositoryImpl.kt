package com.example.hybridconnect.data.repository

import com.example.hybridconnect.data.remote.api.ApiService
import com.example.hybridconnect.domain.model.SubscriptionPackage
import com.example.hybridconnect.domain.model.SubscriptionPlan
import com.example.hybridconnect.domain.repository.SettingsRepository
import com.example.hybridconnect.domain.repository.SubscriptionPackageRepository
import com.example.hybridconnect.domain.repository.SubscriptionPlanRepository
import java.util.UUID
import javax.inject.Inject

/**
 * Plans and packages are read from the backend on each call.
 */
class SubscriptionRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val settingsRepository: SettingsRepository
) : SubscriptionPlanRepository, SubscriptionPackageRepository {

    /**
     * Every call is a network request. A missing data list gives an empty list, not an error.
     */
    override suspend fun getActivePlans(): List<SubscriptionPlan> =
        apiService.getSubscriptionPlans(settingsRepository.bearerToken()).bodyOrThrow().data.orEmpty()
            .map { SubscriptionPlan(it.id, it.name, it.price, it.durationDays) }

    override suspend fun getSubscriptions(): List<SubscriptionPackage> =
        apiService.getSubscriptionPackages(settingsRepository.bearerToken()).bodyOrThrow().data.orEmpty()
            .map { SubscriptionPackage(UUID.fromString(it.id), it.name, it.price, it.description.orEmpty()) }

    /**
     * Downloads the full package list to find one package; null when none has this id.
     */
    override suspend fun getSubscription(subscriptionId: UUID): SubscriptionPackage? =
        getSubscriptions().firstOrNull { it.id == subscriptionId }
}
