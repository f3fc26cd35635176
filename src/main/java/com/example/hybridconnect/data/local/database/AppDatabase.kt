package com.example.hybridconnect.data.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.example.hybridconnect.data.local.dao.AgentCommissionDao
import com.example.hybridconnect.data.local.dao.AgentDao
import com.example.hybridconnect.data.local.dao.CommissionRateDao
import com.example.hybridconnect.data.local.dao.ConnectedAppDao
import com.example.hybridconnect.data.local.dao.CustomerDao
import com.example.hybridconnect.data.local.dao.HybridOfferDao
import com.example.hybridconnect.data.local.dao.OfferDao
import com.example.hybridconnect.data.local.dao.SiteLinkDao
import com.example.hybridconnect.data.local.dao.TransactionDao
import com.example.hybridconnect.data.local.entity.AgentCommissionEntity
import com.example.hybridconnect.data.local.entity.AgentEntity
import com.example.hybridconnect.data.local.entity.AppOfferEntity
import com.example.hybridconnect.data.local.entity.CommissionRateEntity
import com.example.hybridconnect.data.local.entity.ConnectedAppEntity
import com.example.hybridconnect.data.local.entity.CustomerEntity
import com.example.hybridconnect.data.local.entity.HybridOfferEntity
import com.example.hybridconnect.data.local.entity.OfferEntity
import com.example.hybridconnect.data.local.entity.PrefEntity
import com.example.hybridconnect.data.local.entity.SiteLinkEntity
import com.example.hybridconnect.data.local.entity.TransactionEntity

/**
 * PrefsDao and AppOfferDao are not returned here: their first-commit implementations
 * (PrefsDao_Impl, AppOfferDao_Impl) are built with this database instead.
 */
@Database(
    entities = [
        ConnectedAppEntity::class, OfferEntity::class, HybridOfferEntity::class, AppOfferEntity::class,
        TransactionEntity::class, PrefEntity::class, AgentEntity::class, CustomerEntity::class,
        AgentCommissionEntity::class, CommissionRateEntity::class, SiteLinkEntity::class,
    ],
    version = 10,
    exportSchema = false
)
/**
 * The version must equal the last migration's end version, 10. If an installed version has no
 * migration path, Room throws when opening, since no destructive fallback is set.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun connectedAppDao(): ConnectedAppDao
    abstract fun offerDao(): OfferDao
    abstract fun hybridOfferDao(): HybridOfferDao
    abstract fun transactionDao(): TransactionDao
    abstract fun agentDao(): AgentDao
    abstract fun customerDao(): CustomerDao
    abstract fun agentCommissionDao(): AgentCommissionDao
    abstract fun commissionRateDao(): CommissionRateDao
    abstract fun siteLinkDao(): SiteLinkDao
}

/**
 * Version 10 adds the customers, agent commissions, commission rates and site link tables.
 */
val MIGRATION_9_10 = object : Migration(9, 10) {
    // This SQL must match the schema Room expects for these entities column for column, or Room's
    // schema check fails when opening after the upgrade.
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `customers` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `phone` TEXT NOT NULL, `accountBalance` INTEGER NOT NULL, `lastPurchaseTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Mirrors the unique phone index on CustomerEntity, using Room's index_<table>_<column>
        // name.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_customers_phone` ON `customers` (`phone`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `agent_commissions` (`date` TEXT NOT NULL, `amount` REAL NOT NULL, PRIMARY KEY(`date`))")
        // The UUID id is stored as BLOB, the column type Room uses for UUID.
        db.execSQL("CREATE TABLE IF NOT EXISTS `commission_rates` (`id` BLOB NOT NULL, `amount` INTEGER NOT NULL, `rate` REAL NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `site_links` (`id` TEXT NOT NULL, `siteName` TEXT NOT NULL, `accountNumber` TEXT NOT NULL, `accountType` TEXT NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}

/**
 * The generated auto-migrations are package-private, so they are listed from this package.
 */
fun migrations(): Array<Migration> = arrayOf(
    AppDatabase_AutoMigration_1_2_Impl(),
    AppDatabase_AutoMigration_2_3_Impl(),
    AppDatabase_AutoMigration_3_4_Impl(),
    AppDatabase_AutoMigration_4_5_Impl(),
    AppDatabase_AutoMigration_5_6_Impl(),
    AppDatabase_AutoMigration_6_7_Impl(),
    AppDatabase_AutoMigration_7_8_Impl(),
    AppDatabase_AutoMigration_8_9_Impl(),
    MIGRATION_9_10,
)

/**
 * Room chains these migrations in order. A version-3 install reaches 10 through 3→4 up to 9→10.
 */
fun buildDatabase(context: Context, name: String): AppDatabase =
    Room.databaseBuilder(context, AppDatabase::class.java, name)
        .addMigrations(*migrations())
        .build()
