package com.example.hybridconnect.domain.usecase

/**
 * Private, so it cannot clash with the other TAG constants in this package.
 */
private const val TAG = "ReadMpesaMessagesUseCase"
