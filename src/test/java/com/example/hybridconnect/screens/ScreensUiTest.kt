package com.example.hybridconnect.screens

import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * App details and app offers through MainActivity, against stubs/hub.js.
 */
class ScreensUiTest : ConnectedAppsHome() {
    @Test
    fun appDetailsDriveTheAppThroughTheHub() {
        ui.click("Shop One")
        ui.waitForText("Online")
        ui.click("Sync App Data")
        ui.click("1GB")

        ui.type("Price", "120")
        ui.click("Save")
        ui.waitForText("Offer saved successfully")
        // The new price must reach APP-1 on the hub, not only the local copy.
        assertTrue(hub.call("GET", "/apps/APP-1").contains("\"price\":120"))
        ui.type("Name", "")
        ui.click("Save")
        ui.waitForText("Name is required")
        ui.click("Back")

        // The details list shows the edited price, 120 instead of 99.
        ui.waitForText("Ksh 120")
        ui.click("Catalogue")
        ui.toggle("Daily 1GB")
        ui.toggle("Weekly 5GB")
        ui.click("Refresh Balance")
        ui.waitForText("Airtime balance: 120.5")

        ui.click("Pause App")
        // Polls because the hub's state is only known once the app has sent it.
        ui.waitUntil("paused on the hub") { "STATE_PAUSED" in hub.call("GET", "/apps/APP-1") }
        ui.click("Stop App")
        ui.click("Confirm")
        ui.waitUntil("stopped on the hub") { "STATE_STOPPED" in hub.call("GET", "/apps/APP-1") }

        ui.click("Back")
        ui.waitForText("2 offers")
    }
}
