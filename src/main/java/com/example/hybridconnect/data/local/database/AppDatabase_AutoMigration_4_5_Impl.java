/*
 * Moves the schema from version 4 to 5 by rebuilding `transactions`: `forwarded` becomes
 * `isForwarded`, and a nullable `mpesaCode` column with a unique index is added. The hook from
 * Migration_4_5 runs once the rebuilt table passes the foreign key check.
 */
package com.example.hybridconnect.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.hybridconnect.data.local.database.migrations.Migration_4_5;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_4_5_Impl extends Migration {
  private final AutoMigrationSpec callback = new Migration_4_5();

  public AppDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_transactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mpesaCode` TEXT, `offerId` BLOB, `message` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `isForwarded` INTEGER NOT NULL DEFAULT false, FOREIGN KEY(`offerId`) REFERENCES `offers`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
    // The column lists pair old `forwarded` with new `isForwarded`; mpesaCode is not copied, so it
    // is NULL on every existing row.
    db.execSQL("INSERT INTO `_new_transactions` (`id`,`offerId`,`message`,`createdAt`,`isForwarded`) SELECT `id`,`offerId`,`message`,`createdAt`,`forwarded` FROM `transactions`");
    db.execSQL("DROP TABLE `transactions`");
    db.execSQL("ALTER TABLE `_new_transactions` RENAME TO `transactions`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_offerId` ON `transactions` (`offerId`)");
    // SQLite treats NULLs as distinct in a unique index, so the many NULL mpesaCode rows do not
    // collide; only a repeated non-null code is rejected.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_transactions_mpesaCode` ON `transactions` (`mpesaCode`)");
    DBUtil.foreignKeyCheck(db, "transactions");
    // Runs last, after the new table is in place and checked.
    callback.onPostMigrate(db);
  }
}
