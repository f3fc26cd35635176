package com.example.hybridconnect

import androidx.test.core.app.ApplicationProvider
import com.example.hybridconnect.data.local.database.AppDatabase
import com.example.hybridconnect.data.local.database.buildDatabase
import com.example.hybridconnect.data.local.entity.AgentEntity
import java.util.UUID
import kotlinx.coroutines.runBlocking

/**
 * Writes the app's own database before the app opens it: agent Jane signed in, then [block].
 */
fun seedSignedInApp(block: suspend AppDatabase.() -> Unit = {}) {
    // Same file name as the app's database, so a MainActivity built afterwards reads these rows.
    val db = buildDatabase(ApplicationProvider.getApplicationContext(), "hybrid_connect.db")
    runBlocking {
        db.agentDao().upsert(AgentEntity(UUID.randomUUID(), "Jane", "Doe", "0712345678", "jane@example.com", "1234"))
        db.block()
    }
    // Closed before the app opens the same file itself.
    db.close()
}
