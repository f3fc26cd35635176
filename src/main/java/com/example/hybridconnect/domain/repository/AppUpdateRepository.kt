/*
 * Exposes update progress as a StateFlow that callers observe while they check for updates,
 * download and install an APK, or hide the install dialog.
 */
package com.example.hybridconnect.domain.repository

import com.example.hybridconnect.domain.enums.UpdateState

import kotlinx.coroutines.flow.StateFlow

interface AppUpdateRepository {
    val updateState: StateFlow<UpdateState>
    suspend fun checkForUpdates()
    fun downloadAndInstall(apkUrl: String)
    fun hideInstallDialog(time: Long)
}
