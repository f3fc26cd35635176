/*
 * Supplies commission rates, either as a full list or as the rate for a given amount, and can
 * refresh them.
 */
package com.example.hybridconnect.domain.repository

import com.example.hybridconnect.domain.model.CommissionRate

interface CommissionRateRepository {

    suspend fun getCommissionRates(): List<CommissionRate>

    suspend fun getCommissionRateForAmount(amount: Int): Double

    suspend fun refreshCommissionRates()
}
