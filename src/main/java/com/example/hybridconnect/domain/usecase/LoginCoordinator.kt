package com.example.hybridconnect.domain.usecase

import android.util.Log
import com.example.hybridconnect.domain.model.AuthDetails
import javax.inject.Inject

/**
 * A file-private log tag, so it does not clash with TAG in other files.
 */
private const val TAG = "LoginCoordinator"

/**
 * Signs the agent in, then fetches what a signed-in agent works with; a failed rate refresh does
 * not undo the sign-in.
 */
class LoginCoordinator @Inject constructor(
    private val loginUserUseCase: LoginUserUseCase,
    private val refreshCommissionRatesUseCase: RefreshCommissionRatesUseCase
) {
    suspend operator fun invoke(email: String, pin: String): AuthDetails {
        // A refused sign-in throws here, before the rates are touched.
        val authDetails = loginUserUseCase(email, pin)
        try {
            // A failure is only logged; the stored rates stay until a later refresh succeeds.
            refreshCommissionRatesUseCase()
        } catch (e: Exception) {
            Log.e(TAG, "Commission rates not refreshed", e)
        }
        return authDetails
    }
}
