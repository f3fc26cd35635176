/*
 * Moves the schema from version 2 to 3. It adds the `app_offers` link table between connected apps
 * and offers, then rebuilds `transactions` with a nullable `offerId` foreign key by copying into a
 * new table, dropping the old one and renaming.
 */
package com.example.hybridconnect.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_2_3_Impl extends Migration {
  public AppDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `app_offers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appId` TEXT NOT NULL, `offerId` BLOB NOT NULL, FOREIGN KEY(`appId`) REFERENCES `connected_apps`(`connectId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`offerId`) REFERENCES `offers`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_app_offers_appId` ON `app_offers` (`appId`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_app_offers_offerId` ON `app_offers` (`offerId`)");
    // The unique pair index stops the same offer from being linked to the same app twice; deleting
    // either side cascades to its link rows.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_offers_appId_offerId` ON `app_offers` (`appId`, `offerId`)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_transactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `offerId` BLOB, `message` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, FOREIGN KEY(`offerId`) REFERENCES `offers`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
    // Only id, message and createdAt are copied, so every existing transaction starts with offerId
    // NULL.
    db.execSQL("INSERT INTO `_new_transactions` (`id`,`message`,`createdAt`) SELECT `id`,`message`,`createdAt` FROM `transactions`");
    // The drop must come before the rename, because the name `transactions` is still taken until
    // then.
    db.execSQL("DROP TABLE `transactions`");
    db.execSQL("ALTER TABLE `_new_transactions` RENAME TO `transactions`");
    // The offerId index is built on the renamed table, after the copy.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_transactions_offerId` ON `transactions` (`offerId`)");
    // Throws and fails the migration if any row in transactions breaks a foreign key; copied rows
    // carry a NULL offerId, which is not checked.
    DBUtil.foreignKeyCheck(db, "transactions");
  }
}
