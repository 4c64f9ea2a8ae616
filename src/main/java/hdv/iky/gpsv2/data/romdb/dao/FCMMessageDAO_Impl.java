/*
 * Stores and reads FCMMessage rows in the fcmmessage table through the RoomDatabase passed to the
 * constructor. The constructor builds one insertion adapter and three reusable write statements
 * once. Each write method then runs its statement inside its own transaction. The two read methods
 * build a fresh query, walk the cursor, and turn each row into an FCMMessage with one shared row
 * converter. Dates pass through DateConverter as Long values on both the write and read paths, so
 * the insert binding and the converter must stay in step with the table's six columns.
 */
package hdv.iky.gpsv2.data.romdb.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import hdv.iky.gpsv2.data.model.FCMMessage;
import hdv.iky.gpsv2.util.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FCMMessageDAO_Impl implements FCMMessageDAO {
  // Database that every statement and query in this class runs against, and that opens and ends
  // the transactions.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; it supplies the SQL and binds an
  // FCMMessage onto it.
  private final EntityInsertionAdapter __insertionAdapterOfFCMMessage;

  // Each SharedSQLiteStatement holds one compiled statement that a method borrows with acquire and
  // must hand back with release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllRead;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  public FCMMessageDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFCMMessage = new EntityInsertionAdapter<FCMMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL, so the row gets its key from the table instead of 0.
        // OR REPLACE makes a row that clashes with an existing unique key overwrite it rather than
        // fail. The six placeholders must match the bind indexes below.
        return "INSERT OR REPLACE INTO `fcmmessage`(`uid`,`title`,`body`,`read`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FCMMessage value) {
        // Index 1 is the uid placeholder; binding 0 here triggers the nullif above.
        stmt.bindLong(1, value.getUid());
        // A null string is bound as SQL NULL instead of being passed to bindString.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBody());
        }
        // read is stored as a plain number; getAllUnRead selects rows where it is 0, and
        // updateAllRead sets it to 1.
        stmt.bindLong(4, value.getRead());
        final Long _tmp;
        // DateConverter turns the Date into a Long; a null result is stored as SQL NULL in
        // created_at.
        _tmp = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfUpdateAllRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row is set to read, including ones already read.
        final String _query = "UPDATE fcmmessage SET read = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound with the uid in deleteByUid; a uid with no row deletes
        // nothing.
        final String _query = "DELETE FROM fcmmessage WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fcmmessage";
        return _query;
      }
    };
  }

  @Override
  public void insert(FCMMessage fcmMessage) {
    // The insert runs inside a transaction; if it throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFCMMessage.insert(fcmMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAllRead() {
    // The shared statement is taken before the transaction and given back in finally after
    // endTransaction, so it returns even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllRead.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllRead.release(_stmt);
    }
  }

  @Override
  public void deleteByUid(int uid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUid.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The uid goes into the only placeholder; because the statement is reused, it is bound again
      // on each call.
      _stmt.bindLong(_argIndex, uid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUid.release(_stmt);
    }
  }

  @Override
  public void deleteAllData() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  @Override
  public List<FCMMessage> getAll() {
    final String _sql = "SELECT * FROM fcmmessage";
    // The query has zero bind arguments; it is released in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getCount presizes the list; an empty table gives an empty list, not null.
      final List<FCMMessage> _result = new ArrayList<FCMMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FCMMessage _item = __entityCursorConverter_hdvIkyGpsv2DataModelFCMMessage(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FCMMessage> getAllUnRead() {
    // Only rows whose read value is 0 come back, which is the value updateAllRead replaces with 1.
    final String _sql = "SELECT * FROM fcmmessage where read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<FCMMessage> _result = new ArrayList<FCMMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FCMMessage _item = __entityCursorConverter_hdvIkyGpsv2DataModelFCMMessage(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds one FCMMessage from the cursor's current row. Columns are found by name, and
  // getColumnIndex gives -1 for a column the query lacks. In that case the matching setter is not
  // called, so the field keeps whatever value a new FCMMessage starts with.
  private FCMMessage __entityCursorConverter_hdvIkyGpsv2DataModelFCMMessage(Cursor cursor) {
    final int _cursorIndexOfUid = cursor.getColumnIndex("uid");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfBody = cursor.getColumnIndex("body");
    final int _cursorIndexOfRead = cursor.getColumnIndex("read");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("created_at");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updated_at");
    final Integer _tmpUid;
    if (_cursorIndexOfUid == -1) {
      _tmpUid = null;
    } else {
      _tmpUid = cursor.getInt(_cursorIndexOfUid);
    }
    final String _tmpTitle;
    if (_cursorIndexOfTitle == -1) {
      _tmpTitle = null;
    } else {
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpBody;
    if (_cursorIndexOfBody == -1) {
      _tmpBody = null;
    } else {
      _tmpBody = cursor.getString(_cursorIndexOfBody);
    }
    final Integer _tmpRead;
    if (_cursorIndexOfRead == -1) {
      _tmpRead = null;
    } else {
      _tmpRead = cursor.getInt(_cursorIndexOfRead);
    }
    final Date _tmpCreatedAt;
    if (_cursorIndexOfCreatedAt == -1) {
      _tmpCreatedAt = null;
    } else {
      final Long _tmp;
      // A SQL NULL timestamp is passed to DateConverter as null instead of being read as a number.
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfCreatedAt);
      }
      _tmpCreatedAt = DateConverter.toDate(_tmp);
    }
    final Date _tmpUpdatedAt;
    if (_cursorIndexOfUpdatedAt == -1) {
      _tmpUpdatedAt = null;
    } else {
      final Long _tmp_1;
      if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getLong(_cursorIndexOfUpdatedAt);
      }
      _tmpUpdatedAt = DateConverter.toDate(_tmp_1);
    }
    // The entity starts empty and each field is set only when its column was found.
    final FCMMessage _entity = new FCMMessage();
    if (_cursorIndexOfUid != -1) {
      _entity.setUid(_tmpUid);
    }
    if (_cursorIndexOfTitle != -1) {
      _entity.setTitle(_tmpTitle);
    }
    if (_cursorIndexOfBody != -1) {
      _entity.setBody(_tmpBody);
    }
    if (_cursorIndexOfRead != -1) {
      _entity.setRead(_tmpRead);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      _entity.setCreatedAt(_tmpCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      _entity.setUpdatedAt(_tmpUpdatedAt);
    }
    return _entity;
  }
}
