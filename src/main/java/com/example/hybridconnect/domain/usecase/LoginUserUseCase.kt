/*
 * Logs an agent in with email and PIN, stores the returned agent, access token and agent id, and
 * returns the full authentication result.
 */
package com.example.hybridconnect.domain.usecase

import android.util.Log

import com.example.hybridconnect.domain.enums.AppSetting
import com.example.hybridconnect.domain.model.AuthDetails
import com.example.hybridconnect.domain.repository.AuthRepository
import com.example.hybridconnect.domain.repository.SettingsRepository

import javax.inject.Inject

private const val TAG = "LoginUserUseCase"

class LoginUserUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val settingsRepository: SettingsRepository
) {
    suspend operator fun invoke(email: String, pin: String): AuthDetails {
        try {
            val authResponse = authRepository.loginUser(email, pin)

            // Saves run in order without rollback: if a later one throws, earlier ones stay
            // stored, and the catch below logs and rethrows that exception.
            authRepository.saveAgent(authResponse.agent)
            settingsRepository.saveAccessToken(authResponse.token)
            settingsRepository.saveSetting(AppSetting.AGENT_ID, authResponse.agent.id.toString())

            return authResponse

        } catch (ex: Exception) {
            Log.e(TAG, ex.toString())
            ex.printStackTrace()
            throw ex
        }
    }
}
