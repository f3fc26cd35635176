/*
 * Declares only a file-private TAG constant; no other code lives here.
 */
package com.example.hybridconnect.domain.usecase

private const val TAG = "AddSubscriptionUseCase"
