/*
 * Fetches the admin subscription and site-link numbers and holds a mutable, nullable subscription
 * package.
 */
package com.example.hybridconnect.domain.repository

import com.example.hybridconnect.domain.model.SubscriptionPackage

interface PaymentRepository {
    suspend fun getAdminSubscriptionNumber(): String
    suspend fun getAdminSiteLinkNumber(): String
    var subscription: SubscriptionPackage?
}
