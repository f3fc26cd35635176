/*
 * Moves the schema from version 5 to 6 by rebuilding `transactions` with new `amount`, `status`,
 * `appId` and `isDeleted` columns. `appId` refers to `connected_apps` and becomes NULL when that
 * app is deleted, just as `offerId` does for offers.
 */
package com.example.hybridconnect.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_5_6_Impl extends Migration {
  public AppDatabase_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_transactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mpesaCode` TEXT, `amount` INTEGER NOT NULL DEFAULT 0, `status` TEXT NOT NULL DEFAULT 'PENDING', `offerId` BLOB, `appId` TEXT, `message` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `isForwarded` INTEGER NOT NULL DEFAULT 0, `isDeleted` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`offerId`) REFERENCES `offers`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`appId`) REFERENCES `connected_apps`(`connectId`) ON UPDATE NO ACTION ON DELETE SET NULL )");
    // The four new columns are not copied, so existing rows get amount 0, status 'PENDING',
    // isDeleted 0 and appId NULL.
    db.execSQL("INSERT INTO `_new_transactions` (`id`,`mpesaCode`,`offerId`,`message`,`createdAt`,`isForwarded`) SELECT `id`,`mpesaCode`,`offerId`,`message`,`createdAt`,`isForwarded` FROM `transactions`");
    db.execSQL("DROP TABLE `transactions`");
    db.execSQL("ALTER TABLE `_new_transactions` RENAME TO `transactions`");
    // All indexes are created on the renamed table after the copy, and appId gets a new plain
    // index.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_offerId` ON `transactions` (`offerId`)");
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_transactions_mpesaCode` ON `transactions` (`mpesaCode`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_appId` ON `transactions` (`appId`)");
    // Throws if any copied row points at an offer that no longer exists.
    DBUtil.foreignKeyCheck(db, "transactions");
  }
}
