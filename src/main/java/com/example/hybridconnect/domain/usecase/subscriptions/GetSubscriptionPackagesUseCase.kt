package com.example.hybridconnect.domain.usecase.subscriptions

import com.example.hybridconnect.domain.model.SubscriptionPackage
import com.example.hybridconnect.domain.repository.SubscriptionPackageRepository
import javax.inject.Inject

class GetSubscriptionPackagesUseCase @Inject constructor(
    private val subscriptionPackageRepository: SubscriptionPackageRepository
) {
    /**
     * Every call asks the repository again; the list comes back in the repository's order.
     */
    suspend operator fun invoke(): List<SubscriptionPackage> = subscriptionPackageRepository.getSubscriptions()
}
