/*
 * Stores and reads key-value rows in the `preferences` table through suspend-style calls that
 * return their result through a Continuation. Each write goes through CoroutinesRoom.execute
 * inside its own transaction, using one of two statement adapters built once in the constructor
 * and kept for the life of the object. The read acquires a pooled query, binds the key, and maps
 * at most one cursor row to a PrefEntity.
 */
package com.example.hybridconnect.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.hybridconnect.data.local.entity.PrefEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrefsDao_Impl implements PrefsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PrefEntity> __insertionAdapterOfPrefEntity;

  private final EntityDeletionOrUpdateAdapter<PrefEntity> __deletionAdapterOfPrefEntity;

  public PrefsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Both adapters are built once here and reused for every set and deleteSetting call on this
    // instance.
    this.__insertionAdapterOfPrefEntity = new EntityInsertionAdapter<PrefEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // If the row clashes with an existing one on a unique or primary-key constraint, SQLite
        // deletes the old row and inserts this one, so set overwrites rather than fails.
        return "INSERT OR REPLACE INTO `preferences` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @SuppressWarnings("null") final PrefEntity entity) {
        // Positions are 1-based and follow the column list above, 1 for key and 2 for value; a
        // null field is bound as SQL NULL instead of being passed to bindString.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getValue());
        }
      }
    };
    this.__deletionAdapterOfPrefEntity = new EntityDeletionOrUpdateAdapter<PrefEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched by key alone, so the value held in the entity passed to deleteSetting
        // plays no part.
        return "DELETE FROM `preferences` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @SuppressWarnings("null") final PrefEntity entity) {
        // A null key binds NULL, and `key = NULL` is never true in SQL, so nothing is deleted in
        // that case.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
      }
    };
  }

  @Override
  public Object set(final PrefEntity setting, final Continuation<? super Unit> $completion) {
    // The true flag asks CoroutinesRoom to run the callable as a write in a transaction context;
    // the returned Object is the suspend result delivered through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The commit happens only if insert returns normally; an exception skips
        // setTransactionSuccessful, so endTransaction in the finally block rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPrefEntity.insert(setting);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteSetting(final PrefEntity setting,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the count of rows removed, which is discarded, so deleting a key that
          // is not stored completes without error.
          __deletionAdapterOfPrefEntity.handle(setting);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSetting(final String key, final Continuation<? super PrefEntity> $completion) {
    final String _sql = "SELECT * FROM preferences WHERE `key` = ? LIMIT 1";
    // The 1 is the number of bound arguments; the pooled statement is handed back by release in
    // the finally block, after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null key the comparison `key = NULL` matches no row, so the call resolves to null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The signal goes to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read that is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PrefEntity>() {
      @Override
      @Nullable
      public PrefEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read; a missing column
          // throws instead of yielding -1.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final PrefEntity _result;
          // An empty result makes moveToFirst return false, so a lookup such as
          // getSetting("theme") with no stored row yields null, not an exception.
          if (_cursor.moveToFirst()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _result = new PrefEntity(_tmpKey,_tmpValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Empty because mapping PrefEntity's two String columns needs no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
