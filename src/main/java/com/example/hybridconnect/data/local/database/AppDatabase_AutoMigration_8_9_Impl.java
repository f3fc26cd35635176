/*
 * Moves the schema from version 8 to 9 by adding airtime balance, airtime used and app state
 * columns to `connected_apps`.
 */
package com.example.hybridconnect.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_8_9_Impl extends Migration {
  public AppDatabase_AutoMigration_8_9_Impl() {
    super(8, 9);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Each added column is NOT NULL, which SQLite allows only with a default, so existing apps
    // start at 0.0, 0.0 and 'STATE_STOPPED'.
    db.execSQL("ALTER TABLE `connected_apps` ADD COLUMN `airtimeBalance` REAL NOT NULL DEFAULT 0.0");
    db.execSQL("ALTER TABLE `connected_apps` ADD COLUMN `airtimeUsed` REAL NOT NULL DEFAULT 0.0");
    db.execSQL("ALTER TABLE `connected_apps` ADD COLUMN `appState` TEXT NOT NULL DEFAULT 'STATE_STOPPED'");
  }
}
