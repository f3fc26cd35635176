/*
 * Pairs an app id with the number of offers counted for it.
 */
package com.example.hybridconnect.domain.model

data class AppOfferCount(val appId: String, val offerCount: Int)
