package com.example.hybridconnect.screens

import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The app details delete dialog, reached through the dropdown menu. Kept apart from
 * ScreensUiTest because the menu's popup window outlives a test under Robolectric, and each test
 * class runs in its own JVM.
 */
class DeleteAppUiTest : ConnectedAppsHome() {
    @Test
    fun deleteAppThroughItsDialog() {
        ui.click("Shop Two")
        // App Settings has no screen yet: it only closes the menu, and no delete dialog opens.
        ui.click("More Options")
        ui.click("App Settings")
        // Waits for the menu to close before checking, so the dialog check runs after App Settings
        // has taken effect.
        ui.waitUntil("menu closed") { ui.texts().none { it == "App Settings" } }
        assertTrue(ui.texts().none { it == "Delete App?" })

        ui.click("More Options")
        ui.click("Delete App")
        ui.click("Cancel")
        ui.waitUntil("dialog closed") { ui.texts().none { it == "Delete App?" } }
        // After Cancel the details screen stays open, shown by Shop Two's connect ID.
        ui.waitForText("APP-2")

        ui.click("More Options")
        ui.click("Delete App")
        ui.click("Delete")
        ui.waitForText("Shop One")
        // Delete returns to home: Shop One stays, and no text containing "Shop Two" is left.
        ui.waitUntil("Shop Two gone") { ui.texts().none { "Shop Two" in it } }
    }
}
