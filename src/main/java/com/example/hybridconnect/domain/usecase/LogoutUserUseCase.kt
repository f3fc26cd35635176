/*
 * Logs out the agent currently stored by the auth repository and then clears the saved agent id,
 * rethrowing any failure after logging it.
 */
package com.example.hybridconnect.domain.usecase

import android.util.Log

import com.example.hybridconnect.domain.enums.AppSetting
import com.example.hybridconnect.domain.repository.AuthRepository
import com.example.hybridconnect.domain.repository.SettingsRepository

import javax.inject.Inject

private const val TAG = "LogoutUserUseCase"

class LogoutUserUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val authRepository: AuthRepository
) {
    suspend operator fun invoke(){
        try {
            val user = authRepository.fetchAgent()
            authRepository.logoutUser(user)
            // Runs only after logoutUser returns, so a failed fetch or logout leaves the previous
            // agent id stored.
            settingsRepository.saveSetting(AppSetting.AGENT_ID, "")
        }catch (ex:Exception){
            Log.e(TAG, "logoutUser", ex)
            throw ex
        }
    }
}
