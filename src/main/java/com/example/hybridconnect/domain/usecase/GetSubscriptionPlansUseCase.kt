/*
 * Fetches the active subscription plans from the repository and logs any failure before rethrowing
 * it, so callers still receive the original exception.
 */
package com.example.hybridconnect.domain.usecase

import android.util.Log
import com.example.hybridconnect.domain.model.SubscriptionPlan
import com.example.hybridconnect.domain.repository.SubscriptionPlanRepository
import javax.inject.Inject

private const val TAG = "GetSubscriptionPlansUseCase"

class GetSubscriptionPlansUseCase @Inject constructor(private val subscriptionPlanRepository: SubscriptionPlanRepository){
    suspend operator fun invoke(): List<SubscriptionPlan>{
        return try {
            subscriptionPlanRepository.getActivePlans()
        }catch (e: Exception){
            // toString on a null message logs the text "null" rather than failing.
            Log.e(TAG, e.message.toString())
            throw e
        }
    }
}
