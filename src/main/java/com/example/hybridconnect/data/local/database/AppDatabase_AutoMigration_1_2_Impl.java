/*
 * Moves the schema from version 1 to 2 by adding the `offers` table, keyed by a BLOB id, with
 * `type` defaulting to 'VOICE' and an optional `tag`.
 */
package com.example.hybridconnect.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_1_2_Impl extends Migration {
  public AppDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // IF NOT EXISTS leaves an existing offers table untouched.
    db.execSQL("CREATE TABLE IF NOT EXISTS `offers` (`id` BLOB NOT NULL, `name` TEXT NOT NULL, `ussdCode` TEXT NOT NULL, `price` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT 'VOICE', `tag` TEXT, `isSiteLinked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
  }
}
