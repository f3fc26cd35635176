package com.example.hybridconnect

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.hybridconnect.data.local.database.buildDatabase
import com.example.hybridconnect.data.local.entity.AgentEntity
import com.example.hybridconnect.data.local.entity.ConnectedAppEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun opensOnHomeWithGreetingAndConnectedApps() {
        assertTrue(RuntimeEnvironment.getApplication() is HybridConnectApp)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = buildDatabase(context, "hybrid_connect.db")
        runBlocking {
            db.agentDao().upsert(AgentEntity(UUID.randomUUID(), "Jane", "Doe", "0712345678", "jane@example.com", "1234"))
            db.connectedAppDao().insert(ConnectedAppEntity("APP-ONE", "Shop One", isOnline = false))
            db.connectedAppDao().insert(ConnectedAppEntity("APP-TWO", "Shop Two", isOnline = false))
        }
        db.close()

        val ui = UiDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())

        assertTrue(ui.waitForText(", Jane").startsWith("Good "))
        ui.waitForText("Shop One")
        ui.waitForText("APP-TWO")
        ui.waitForText("Pending Messages")
    }
}
