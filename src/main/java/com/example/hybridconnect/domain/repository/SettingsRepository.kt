package com.example.hybridconnect.domain.repository

import com.example.hybridconnect.domain.enums.AppSetting

interface SettingsRepository {
    suspend fun saveSetting(setting: AppSetting, value: String)
    /**
     * An unset setting reads as "".
     */
    suspend fun getSetting(setting: AppSetting): String
    fun saveAccessToken(token: String)
    /**
     * Not suspend, so bearerToken can read the token without a coroutine.
     */
    fun getAccessToken(): String
}
