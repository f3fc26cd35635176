/*
 * Moves the schema from version 7 to 8 by adding the `hybrid_offers` table.
 */
package com.example.hybridconnect.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_7_8_Impl extends Migration {
  public AppDatabase_AutoMigration_7_8_Impl() {
    super(7, 8);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Its appId carries no foreign key, unlike app_offers, so rows stay when an app is deleted;
    // type defaults to 'VOICE'.
    db.execSQL("CREATE TABLE IF NOT EXISTS `hybrid_offers` (`id` BLOB NOT NULL, `appId` TEXT NOT NULL, `name` TEXT NOT NULL, `ussdCode` TEXT NOT NULL, `price` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT 'VOICE', `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))");
  }
}
