package com.example.hybridconnect.presentation.ui.screens

/**
 * Each object's route string is the destination it navigates to; "manage_apps" for ManageApps.
 */
sealed class Screen(val route: String) {
    data object ManageApps : Screen("manage_apps")
}
