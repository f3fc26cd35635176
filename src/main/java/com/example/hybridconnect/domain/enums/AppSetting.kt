package com.example.hybridconnect.domain.enums

/**
 * Enum names serve as keys in the preferences table, so renaming one orphans its stored value.
 */
enum class AppSetting {
    APP_UPDATE_REQUIRED,
    PROCESS_SITE_LINK_MESSAGES,
    AGENT_ID,
    /**
     * Holds an AppState name; AppControlImpl reads anything else as STATE_STOPPED.
     */
    APP_STATE
}
