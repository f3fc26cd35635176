package com.example.hybridconnect

import com.example.hybridconnect.data.local.entity.ConnectedAppEntity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun opensOnHomeWithGreetingAndConnectedApps() {
        assertTrue(RuntimeEnvironment.getApplication() is HybridConnectApp)
        seedSignedInApp {
            connectedAppDao().insert(ConnectedAppEntity("APP-ONE", "Shop One", isOnline = false))
            connectedAppDao().insert(ConnectedAppEntity("APP-TWO", "Shop Two", isOnline = false))
        }

        val ui = UiDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())

        assertTrue(ui.waitForText(", Jane").startsWith("Good "))
        ui.waitForText("Shop One")
        ui.waitForText("APP-TWO")
        ui.waitForText("Pending Messages")
    }
}
