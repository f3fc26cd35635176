/*
 * Exposes the repository's update state directly and starts an update check as soon as the view
 * model is created. installUpdate acts only when that state is UpdateRequired, and it passes the
 * state's APK URL to the repository to download and install. A separate snackbar flow reports a
 * blank URL until the UI resets it.
 */
package com.example.hybridconnect.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.hybridconnect.domain.enums.UpdateState
import com.example.hybridconnect.domain.repository.AppUpdateRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CheckForUpdatesViewModel @Inject constructor(
    private val appUpdateRepository: AppUpdateRepository
) : ViewModel() {

       /**
        * This is the repository's own flow, and this class never writes to it.
        */
       val updateState: StateFlow<UpdateState> = appUpdateRepository.updateState

    

    private val _snackbarMessage = MutableStateFlow<String?>(null)
    val snackbarMessage: StateFlow<String?> = _snackbarMessage
    init {
        // Check for updates immediately
        checkForUpdate()
    }
    
    fun checkForUpdate() {
        viewModelScope.launch {
            // The check runs in viewModelScope, so it is cancelled when the view model is cleared.
            appUpdateRepository.checkForUpdates()
        }
    }

    fun installUpdate() {
        val currentState = updateState.value
        // In any other state the call does nothing and posts no message.
        if (currentState is UpdateState.UpdateRequired) {
            val apkUrl = currentState.apkUrl
            
            if (apkUrl.isBlank()) {
                _snackbarMessage.value = "Unable to update app. Something is missing"
                return
            }
            // The call is made without a coroutine, so downloadAndInstall is not a suspend
            // function.
            appUpdateRepository.downloadAndInstall(apkUrl)
        }
    }


    fun resetSnackbarMessage() {
        _snackbarMessage.value = null
    }

}
