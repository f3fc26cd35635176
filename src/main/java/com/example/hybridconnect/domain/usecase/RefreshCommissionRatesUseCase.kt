/*
 * Asks the commission rate repository to refresh its rates; any exception propagates to the caller
 * unchanged.
 */
package com.example.hybridconnect.domain.usecase

import com.example.hybridconnect.domain.repository.CommissionRateRepository

import javax.inject.Inject

class RefreshCommissionRatesUseCase @Inject constructor(
    private val commissionRateRepository: CommissionRateRepository
) {
    suspend operator fun invoke() {
        commissionRateRepository.refreshCommissionRates()
    }
}
