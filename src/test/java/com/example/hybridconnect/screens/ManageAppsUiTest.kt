package com.example.hybridconnect.screens

import org.junit.Test

/**
 * Manage apps, from home's Settings icon.
 */
class ManageAppsUiTest : ConnectedAppsHome() {
    @Test
    fun manageAppsAddsAnApp() {
        ui.click("Settings")
        // First pressed with empty fields, so the required-ID error appears before anything is
        // typed.
        ui.click("Add App")
        ui.waitForText("Connect ID is required")
        ui.type("Connect ID", "APP-9")
        ui.type("App name", "Shop Nine")
        ui.click("Add App")
        ui.waitForText("App added")
        ui.click("Back")
        ui.waitForText("Shop Nine")
    }
}
