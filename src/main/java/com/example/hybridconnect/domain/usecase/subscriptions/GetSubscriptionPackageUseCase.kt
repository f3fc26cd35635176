package com.example.hybridconnect.domain.usecase.subscriptions

import com.example.hybridconnect.domain.model.SubscriptionPackage
import com.example.hybridconnect.domain.repository.SubscriptionPackageRepository
import java.util.UUID
import javax.inject.Inject

/**
 * Reads one package by id. Nothing is cached here, so each call goes to the repository.
 */
class GetSubscriptionPackageUseCase @Inject constructor(
    private val subscriptionPackageRepository: SubscriptionPackageRepository
) {
    /**
     * Null when no package has this id.
     */
    suspend operator fun invoke(subscriptionId: UUID): SubscriptionPackage? =
        subscriptionPackageRepository.getSubscription(subscriptionId)
}
