package com.example.hybridconnect.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.example.hybridconnect.data.local.database.buildDatabase
import com.example.hybridconnect.domain.enums.AppState
import com.example.hybridconnect.domain.enums.TransactionStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MigrationTest {

    @Test
    fun versionOneDatabaseUpgradesStepByStepAndOpens() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // parentFile may not exist yet. It is created so SQLite can open the file at the path Room
        // will use.
        val file = context.getDatabasePath("migration-test.db").apply { parentFile?.mkdirs() }
        // This is the version 1 schema written by hand, with one row each in connected_apps and
        // transactions for the migrations to carry.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `connected_apps` (`connectId` TEXT NOT NULL, `appName` TEXT NOT NULL, `isOnline` INTEGER NOT NULL, `messagesSent` INTEGER NOT NULL, PRIMARY KEY(`connectId`))")
            v1.execSQL("CREATE TABLE `transactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
            v1.execSQL("CREATE TABLE `preferences` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
            v1.execSQL("CREATE TABLE `agents` (`id` BLOB NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `email` TEXT NOT NULL, `pin` TEXT NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("INSERT INTO connected_apps VALUES ('APP-1', 'Shop', 1, 4)")
            v1.execSQL("INSERT INTO transactions (message, createdAt) VALUES ('old payment', 1000)")
            // user_version 1 makes Room migrate this file instead of creating a new one.
            v1.version = 1
        }

        // Room runs the eight generated migrations and MIGRATION_9_10, then validates every table.
        val db = buildDatabase(context, "migration-test.db")
        // Columns added later come back with defaults, STOPPED and PENDING, while messagesSent and
        // message keep their old values.
        val app = db.connectedAppDao().getConnectedApps().first().single()
        assertEquals(AppState.STATE_STOPPED, app.appState)
        assertEquals(4, app.messagesSent)
        val transaction = db.transactionDao().getAll().single()
        assertEquals("old payment", transaction.transaction.message)
        assertEquals(TransactionStatus.PENDING, transaction.transaction.status)
        // Tables that migrations create start empty.
        assertEquals(emptyList<Any>(), db.customerDao().getAll())
        assertEquals(10, db.openHelper.readableDatabase.version)
        db.close()
    }
}
