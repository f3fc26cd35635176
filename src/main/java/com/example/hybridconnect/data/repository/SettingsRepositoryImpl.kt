package com.example.hybridconnect.data.repository

import com.example.hybridconnect.data.local.dao.PrefsDao
import com.example.hybridconnect.data.local.entity.PrefEntity
import com.example.hybridconnect.data.local.preferences.SharedPrefsManager
import com.example.hybridconnect.domain.enums.AppSetting
import com.example.hybridconnect.domain.repository.SettingsRepository
import javax.inject.Inject

/**
 * Renaming this key strands the saved token, and reads return the "" default until the next save.
 */
private const val ACCESS_TOKEN = "access_token"

/**
 * Settings live in the preferences table keyed by AppSetting name; the access token in shared
 * preferences.
 */
class SettingsRepositoryImpl @Inject constructor(
    private val prefsDao: PrefsDao,
    private val sharedPrefsManager: SharedPrefsManager
) : SettingsRepository {

    override suspend fun saveSetting(setting: AppSetting, value: String) {
        prefsDao.set(PrefEntity(setting.name, value))
    }

    override suspend fun getSetting(setting: AppSetting): String =
        prefsDao.getSetting(setting.name)?.value ?: ""

    /**
     * Not suspend, because bearerToken reads the token outside a coroutine.
     */
    override fun saveAccessToken(token: String) = sharedPrefsManager.set(ACCESS_TOKEN, token)

    override fun getAccessToken(): String = sharedPrefsManager.get(ACCESS_TOKEN, "")
}
