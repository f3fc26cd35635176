package com.example.hybridconnect.data.local.database.migrations

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

/**
 * Auto-migration spec from version 4 to 5: drops phoneNumber from connected_apps, discarding its
 * stored data.
 */
@DeleteColumn(tableName = "connected_apps", columnName = "phoneNumber")
class Migration_4_5 : AutoMigrationSpec
