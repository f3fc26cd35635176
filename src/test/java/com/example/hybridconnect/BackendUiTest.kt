package com.example.hybridconnect

import android.provider.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * Sign-in, logout and the update dialog through MainActivity, against stubs/backend.js.
 */
@RunWith(RobolectricTestRunner::class)
class BackendUiTest {
    private val backend = StandIn("backend.js")

    @Before
    fun pointAtStandIn() {
        System.setProperty("api_base_url", backend.url + "/")
    }

    @After
    fun tearDown() {
        backend.close()
        System.clearProperty("api_base_url")
    }

    @Test
    fun signInOnLoginScreenThenLogOutFromTheDrawer() {
        backend.call("POST", "/api/agents", """{"userId":"${UUID.randomUUID()}","name":"Jane Doe","phone":"0712345678","email":"jane@example.com","pin":"1234"}""")
        val ui = UiDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        ui.waitForText("Sign in")
        ui.type("Email", "jane@example.com")
        // A wrong PIN comes first: the backend's message shows and the screen stays on sign-in.
        ui.type("PIN", "9999")
        ui.click("Login")
        ui.waitForText("Invalid email or PIN")

        ui.type("PIN", "1234")
        ui.click("Login")
        // The greeting reads "Good <part of day>, Jane", so only its fixed pieces are checked.
        assertTrue(ui.waitForText(", Jane").startsWith("Good "))

        ui.click("Menu")
        ui.click("Logout")
        ui.waitForText("Logout Success")
        ui.waitForText("Sign in")
    }

    @Test
    fun mandatoryUpdateShowsTheDialog() {
        seedSignedInApp()
        // Newer than this build and mandatory, so the dialog shows on start.
        backend.call("PUT", "/admin/app-version", """{"versionCode":"1.4.0","apkUrl":"${backend.url}/app.apk","isMandatory":true}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val ui = UiDriver(activity)
        ui.waitForText("Update Available")

        // Without the unknown-sources grant, Update opens that setting first.
        ui.click("Update")
        assertEquals(
            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
            shadowOf(RuntimeEnvironmentApp.get()).nextStartedActivity?.action
        )
        // Later hides the dialog even though the update is mandatory.
        ui.click("Later")
        ui.waitUntil("update dialog hidden") { ui.texts().none { it == "Update Available" } }
    }
}

private object RuntimeEnvironmentApp {
    fun get() = org.robolectric.RuntimeEnvironment.getApplication()
}
