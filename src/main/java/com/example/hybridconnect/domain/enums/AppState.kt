package com.example.hybridconnect.domain.enums

/**
 * Stored by name in connected_apps.appState and in the APP_STATE setting.
 */
enum class AppState {
    STATE_RUNNING,
    STATE_PAUSED,
    /**
     * Also the state AppControlImpl falls back to when no valid state is stored.
     */
    STATE_STOPPED
}
