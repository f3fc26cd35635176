package com.example.hybridconnect.domain.enums

/**
 * Progress of a screen action; CHECKING_CONNECTION is the hub check on the home screen.
 */
sealed class LoadingState {
    data object Idle : LoadingState()
    data object Loading : LoadingState()
    data object CHECKING_CONNECTION : LoadingState()
    data object Success : LoadingState()
    /**
     * Only Error carries data, the text to show; the other states are single objects.
     */
    data class Error(val message: String) : LoadingState()
}
