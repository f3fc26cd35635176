package com.example.hybridconnect

import com.example.hybridconnect.data.local.entity.ConnectedAppEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun opensOnHomeWithGreetingAndConnectedApps() {
        // Robolectric uses the manifest's Application, so the app's own start-up runs.
        assertTrue(RuntimeEnvironment.getApplication() is HybridConnectApp)
        seedSignedInApp {
            // Offline apps are still listed, by name and by id.
            connectedAppDao().insert(ConnectedAppEntity("APP-ONE", "Shop One", isOnline = false))
            connectedAppDao().insert(ConnectedAppEntity("APP-TWO", "Shop Two", isOnline = false))
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val ui = UiDriver(activity)

        // Opened without the grant, it asks for READ_SMS.
        assertEquals(
            listOf("android.permission.READ_SMS"),
            shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList()
        )

        // The greeting carries the seeded agent's first name.
        assertTrue(ui.waitForText(", Jane").startsWith("Good "))
        ui.waitForText("Shop One")
        ui.waitForText("APP-TWO")
        ui.waitForText("Pending Messages")
    }
}
