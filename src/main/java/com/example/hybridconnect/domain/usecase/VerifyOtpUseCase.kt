package com.example.hybridconnect.domain.usecase

import javax.inject.Inject

/**
 * Injected into OtpVerificationViewModel; nothing calls it yet.
 */
class VerifyOtpUseCase @Inject constructor()
