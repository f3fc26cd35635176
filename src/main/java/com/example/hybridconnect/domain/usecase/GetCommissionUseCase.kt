/*
 * Computes a commission by multiplying the amount by the repository's rate for that amount,
 * rounded to the nearest integer.
 */
package com.example.hybridconnect.domain.usecase

import com.example.hybridconnect.domain.repository.CommissionRateRepository
import javax.inject.Inject
import kotlin.math.roundToInt

class GetCommissionUseCase @Inject constructor(
    private val commissionRateRepository: CommissionRateRepository
) {
    suspend operator fun invoke(amount: Int) : Int {
        val commissionRate = commissionRateRepository.getCommissionRateForAmount(amount)
        // For example, 150 at rate 0.05 gives 7.5, which rounds to 8.
        return (amount * commissionRate).roundToInt()
    }
}
