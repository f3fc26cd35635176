/*
 * Stores and reads the links between connected apps and offers in the app_offers table through
 * Room. Inserts and deletes run as write transactions on a coroutine. Two queries return Flows
 * that run again whenever their watched tables change, and a one-shot suspend query looks up the
 * apps linked to one offer. Offer UUIDs are stored as byte blobs through UUIDUtil, so every bind
 * and read must use that same conversion. Enum columns hold constant names, and the private switch
 * helpers turn these back into enum values, throwing on any name they do not know.
 */
package com.example.hybridconnect.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.hybridconnect.data.local.entity.AppOfferEntity;
import com.example.hybridconnect.data.local.entity.ConnectedAppEntity;
import com.example.hybridconnect.data.local.entity.OfferEntity;
import com.example.hybridconnect.domain.enums.AppState;
import com.example.hybridconnect.domain.enums.OfferTag;
import com.example.hybridconnect.domain.enums.OfferType;
import com.example.hybridconnect.domain.model.AppOfferCount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppOfferDao_Impl implements AppOfferDao {
  // Every statement, query and transaction in this class runs against this one database.
  private final RoomDatabase __db;

  // Holds the compiled INSERT and is reused for each addAppOffer call.
  private final EntityInsertionAdapter<AppOfferEntity> __insertionAdapterOfAppOfferEntity;

  // Shared DELETE statement; every acquire must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAppOffer;

  public AppOfferDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppOfferEntity = new EntityInsertionAdapter<AppOfferEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite picks the key for an integer primary key;
        // an entity with id 7 keeps 7. OR ABORT makes a clashing row fail the statement, and the
        // exception reaches the caller.
        return "INSERT OR ABORT INTO `app_offers` (`id`,`appId`,`offerId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppOfferEntity entity) {
        // Bind indexes 1 to 3 follow the column order id, appId, offerId in the INSERT text.
        statement.bindLong(1, entity.getId());
        if (entity.getAppId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppId());
        }
        // The offer UUID becomes a blob here, the same way the delete and query methods convert
        // it, so stored and searched bytes compare equal.
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getOfferId()));
      }
    };
    this.__preparedStmtOfDeleteAppOffer = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM app_offers WHERE appId = ? AND offerId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object addAppOffer(final AppOfferEntity entity,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction executor; the caller suspends until it
    // finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
        // nothing is written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAppOfferEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAppOffer(final String appId, final UUID offerId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is released in the outer finally below, so the release still happens when
        // the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppOffer.acquire();
        int _argIndex = 1;
        // A null appId binds NULL, and in SQL "appId = NULL" is never true, so that call deletes
        // no rows.
        if (appId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, appId);
        }
        _argIndex = 2;
        _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(offerId));
        try {
          __db.beginTransaction();
          try {
            // Matching no row is not an error; the count of deleted rows is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAppOffer.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<OfferEntity>> getOffersByAppId(final String appId) {
    // The IN subquery returns each linked offer once, even if the same pair appears in app_offers
    // more than once; an app with no links gives an empty list.
    final String _sql = "\n"
            + "        SELECT * FROM offers \n"
            + "        WHERE id IN (SELECT offerId FROM app_offers WHERE appId = ?)\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    // Both tables are watched, so the Flow emits again after a change to offers or to app_offers.
    // The false flag means no transaction wraps the read.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"offers", "app_offers"}, new Callable<List<OfferEntity>>() {
      @Override
      @NonNull
      public List<OfferEntity> call() throws Exception {
        // Each emission runs the query again with the statement bound above, so the appId stays
        // fixed for the Flow's whole life.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run by name; a missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUssdCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ussdCode");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfIsSiteLinked = CursorUtil.getColumnIndexOrThrow(_cursor, "isSiteLinked");
          final List<OfferEntity> _result = new ArrayList<OfferEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OfferEntity _item;
            final UUID _tmpId;
            // id is read with no null check, so a NULL id cannot be read into an OfferEntity.
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUssdCode;
            if (_cursor.isNull(_cursorIndexOfUssdCode)) {
              _tmpUssdCode = null;
            } else {
              _tmpUssdCode = _cursor.getString(_cursorIndexOfUssdCode);
            }
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            final OfferType _tmpType;
            // type has no null check and goes straight into the enum helper, which throws on any
            // name it does not know.
            _tmpType = __OfferType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final OfferTag _tmpTag;
            // tag is the only enum column here that may be NULL, and it maps to a null tag.
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = __OfferTag_stringToEnum(_cursor.getString(_cursorIndexOfTag));
            }
            final boolean _tmpIsSiteLinked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSiteLinked);
            // Booleans are stored as integers: 0 gives false and any other value, such as 1, gives
            // true.
            _tmpIsSiteLinked = _tmp != 0;
            _item = new OfferEntity(_tmpId,_tmpName,_tmpUssdCode,_tmpPrice,_tmpType,_tmpTag,_tmpIsSiteLinked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused on every emission, so it is released only when this callable is
      // finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<AppOfferCount>> getAllConnectedOffersCount() {
    // Gives one row per distinct appId, so apps with no links are absent. For example, rows (A,x),
    // (A,y), (B,z) give (A,2) and (B,1).
    final String _sql = "SELECT appId, COUNT(*) as offerCount FROM app_offers GROUP BY appId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"app_offers"}, new Callable<List<AppOfferCount>>() {
      @Override
      @NonNull
      public List<AppOfferCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AppOfferCount> _result = new ArrayList<AppOfferCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AppOfferCount _item;
            final String _tmpAppId;
            // Columns are read by position from the SELECT list: 0 is appId and 1 is offerCount.
            if (_cursor.isNull(0)) {
              _tmpAppId = null;
            } else {
              _tmpAppId = _cursor.getString(0);
            }
            final int _tmpOfferCount;
            _tmpOfferCount = _cursor.getInt(1);
            _item = new AppOfferCount(_tmpAppId,_tmpOfferCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getConnectedAppsByOffer(final UUID offerId,
      final Continuation<? super List<ConnectedAppEntity>> $completion) {
    // Selects every connected app whose connectId appears as appId in any link to the given offer.
    final String _sql = "\n"
            + "        SELECT * FROM connected_apps\n"
            + "        WHERE connectId IN (SELECT appId FROM app_offers WHERE offerId = ?)\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(offerId));
    // The signal lets a running query stop when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs once and returns a single list; unlike the Flow methods, it does not watch for later
    // changes.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ConnectedAppEntity>>() {
      @Override
      @NonNull
      public List<ConnectedAppEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConnectId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectId");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
          final int _cursorIndexOfMessagesSent = CursorUtil.getColumnIndexOrThrow(_cursor, "messagesSent");
          final int _cursorIndexOfAirtimeBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "airtimeBalance");
          final int _cursorIndexOfAirtimeUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "airtimeUsed");
          final int _cursorIndexOfAppState = CursorUtil.getColumnIndexOrThrow(_cursor, "appState");
          final List<ConnectedAppEntity> _result = new ArrayList<ConnectedAppEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConnectedAppEntity _item;
            final String _tmpConnectId;
            if (_cursor.isNull(_cursorIndexOfConnectId)) {
              _tmpConnectId = null;
            } else {
              _tmpConnectId = _cursor.getString(_cursorIndexOfConnectId);
            }
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            final boolean _tmpIsOnline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOnline);
            _tmpIsOnline = _tmp != 0;
            final int _tmpMessagesSent;
            _tmpMessagesSent = _cursor.getInt(_cursorIndexOfMessagesSent);
            final double _tmpAirtimeBalance;
            _tmpAirtimeBalance = _cursor.getDouble(_cursorIndexOfAirtimeBalance);
            final double _tmpAirtimeUsed;
            _tmpAirtimeUsed = _cursor.getDouble(_cursorIndexOfAirtimeUsed);
            final AppState _tmpAppState;
            // appState is passed to the helper without a null check; a NULL or unknown name makes
            // the query throw.
            _tmpAppState = __AppState_stringToEnum(_cursor.getString(_cursorIndexOfAppState));
            _item = new ConnectedAppEntity(_tmpConnectId,_tmpAppName,_tmpIsOnline,_tmpMessagesSent,_tmpAirtimeBalance,_tmpAirtimeUsed,_tmpAppState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The single run is the statement's only use, so it is released as soon as the cursor is
          // closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  // None of the columns read or written here need a custom type converter, so the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Matches the stored text exactly and is case-sensitive: "STATE_PAUSED" gives STATE_PAUSED,
  // while "paused" throws IllegalArgumentException.
  private AppState __AppState_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "STATE_RUNNING": return AppState.STATE_RUNNING;
      case "STATE_PAUSED": return AppState.STATE_PAUSED;
      case "STATE_STOPPED": return AppState.STATE_STOPPED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Same exact-match rule for the offer type column; any text other than the four names throws.
  private OfferType __OfferType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "NONE": return OfferType.NONE;
      case "VOICE": return OfferType.VOICE;
      case "DATA": return OfferType.DATA;
      case "SMS": return OfferType.SMS;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Accepts only OFFER_1 to OFFER_8; a NULL tag never reaches here because the caller checks for
  // it first.
  private OfferTag __OfferTag_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "OFFER_1": return OfferTag.OFFER_1;
      case "OFFER_2": return OfferTag.OFFER_2;
      case "OFFER_3": return OfferTag.OFFER_3;
      case "OFFER_4": return OfferTag.OFFER_4;
      case "OFFER_5": return OfferTag.OFFER_5;
      case "OFFER_6": return OfferTag.OFFER_6;
      case "OFFER_7": return OfferTag.OFFER_7;
      case "OFFER_8": return OfferTag.OFFER_8;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
