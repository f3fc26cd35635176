package com.example.hybridconnect.data.remote.api.response

import com.example.hybridconnect.domain.enums.SiteLinkAccountType

/**
 * The backend wraps each payload in {"data": ...}.
 */
data class DataResponse<T>(val data: T?)

data class AppVersionResponse(
    val versionCode: String,
    val apkUrl: String,
    val changelog: String,
    val isMandatory: Boolean
)

/**
 * id must parse as a UUID, because refreshCommissionRates passes it to UUID.fromString, which
 * throws on anything else.
 */
data class ApiCommissionRate(val id: String, val amount: Int, val rate: Double, val updatedAt: Long)

data class ApiSiteLink(
    val id: String,
    val siteName: String,
    val accountNumber: String,
    val accountType: SiteLinkAccountType,
    val isActive: Boolean
)

data class ApiSubscriptionPlan(val id: String, val name: String, val price: Int, val durationDays: Int)

/**
 * description may be null; it reaches SubscriptionPackage as an empty string.
 */
data class ApiSubscriptionPackage(val id: String, val name: String, val price: Int, val description: String?)

data class SignInRequest(val email: String, val pin: String)

data class SiteLinkRequest(val siteName: String, val accountNumber: String, val accountType: SiteLinkAccountType)
