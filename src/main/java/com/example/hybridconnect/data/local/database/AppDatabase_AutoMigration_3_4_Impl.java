/*
 * Moves the schema from version 3 to 4 by adding a `forwarded` flag to `transactions`.
 */
package com.example.hybridconnect.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_3_4_Impl extends Migration {
  public AppDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // SQLite accepts NOT NULL on an added column only when a default is given, and every existing
    // row takes that default.
    db.execSQL("ALTER TABLE `transactions` ADD COLUMN `forwarded` INTEGER NOT NULL DEFAULT false");
  }
}
