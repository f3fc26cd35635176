package com.example.hybridconnect.domain.repository

import com.example.hybridconnect.domain.model.SubscriptionPlan

interface SubscriptionPlanRepository {
    /**
     * Every call asks the backend; returns an empty list when the backend sends none.
     */
    suspend fun getActivePlans(): List<SubscriptionPlan>
}
