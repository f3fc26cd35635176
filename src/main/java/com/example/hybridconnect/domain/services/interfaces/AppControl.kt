/*
 * Declares suspendable app lifecycle commands (start, stop, pause, resume, status sync) and
 * exposes the current AppState as a StateFlow.
 */
package com.example.hybridconnect.domain.services.interfaces

import com.example.hybridconnect.domain.enums.AppState
import kotlinx.coroutines.flow.StateFlow

interface AppControl {
    suspend fun startApp()
    suspend fun stopApp()
    suspend fun syncAppStatus()
    suspend fun pauseApp()
    suspend fun resumeApp()
    fun getAppState(): StateFlow<AppState>
}
