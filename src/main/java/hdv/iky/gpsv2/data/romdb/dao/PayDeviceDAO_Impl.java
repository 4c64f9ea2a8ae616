/*
 * Stores and reads PayDevice rows in the paydevice table through the RoomDatabase given to the
 * constructor. The constructor prepares one insertion adapter and two reusable write statements.
 * Every write method wraps its work in a transaction and returns any borrowed statement after the
 * transaction ends. Reads build a new query per call and map each row through one shared
 * converter. findByDeviceId is the only read that takes a query argument, and it can return null.
 */
package hdv.iky.gpsv2.data.romdb.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import hdv.iky.gpsv2.data.model.PayDevice;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PayDeviceDAO_Impl implements PayDeviceDAO {
  private final RoomDatabase __db;

  // insert and insertAll both reuse this adapter, so single and bulk inserts share the same SQL
  // and binding.
  private final EntityInsertionAdapter __insertionAdapterOfPayDevice;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  public PayDeviceDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPayDevice = new EntityInsertionAdapter<PayDevice>(__db) {
      @Override
      public String createQuery() {
        // nullif stores a uid of 0 as NULL, so the table supplies the key; OR REPLACE overwrites a
        // row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `paydevice`(`uid`,`device_id`,`status`,`date_exp`,`days`,`active`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayDevice value) {
        stmt.bindLong(1, value.getUid());
        if (value.getDevice_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDevice_id());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getDate_exp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate_exp());
        }
        // days and active are bound as numbers at indexes 5 and 6, after the three text columns.
        stmt.bindLong(5, value.getDays());
        stmt.bindLong(6, value.getActive());
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders run active, days, date_exp, device_id, which sets the bind order in
        // update rather than the order of its parameters.
        final String _query = "UPDATE paydevice SET active = ?, days = ?, date_exp = ? WHERE device_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM paydevice";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<PayDevice> payDevices) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so if any row throws, none are kept. An
      // empty list commits with no change.
      __insertionAdapterOfPayDevice.insert(payDevices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(PayDevice payDevice) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPayDevice.insert(payDevice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(String device_id, int active, int days, String date_exp) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Indexes follow the SQL, so device_id, the first parameter, is bound last at index 4.
      _stmt.bindLong(_argIndex, active);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, days);
      _argIndex = 3;
      if (date_exp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, date_exp);
      }
      _argIndex = 4;
      // A null device_id binds NULL, and device_id = NULL is never true in SQL, so no row is
      // updated.
      if (device_id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, device_id);
      }
      // Matching no rows is not an error; the call just changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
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
  public List<PayDevice> getAll() {
    final String _sql = "SELECT * FROM paydevice";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<PayDevice> _result = new ArrayList<PayDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PayDevice _item = __entityCursorConverter_hdvIkyGpsv2DataModelPayDevice(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PayDevice findByDeviceId(String device_id) {
    // The query has one placeholder, so it is acquired with one bind slot.
    final String _sql = "SELECT * FROM paydevice WHERE device_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (device_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only the first row is read, and no rows gives null. If several rows share the device_id,
      // which comes first is not fixed, because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final PayDevice _result = __entityCursorConverter_hdvIkyGpsv2DataModelPayDevice(_cursor);
        return _result;
      } else {
        return null;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps the current row by column name, and a column absent from the query leaves its field
  // unset. days and active are read as Integer here, unlike the int values passed to MixDevice.
  private PayDevice __entityCursorConverter_hdvIkyGpsv2DataModelPayDevice(Cursor cursor) {
    final int _cursorIndexOfUid = cursor.getColumnIndex("uid");
    final int _cursorIndexOfDeviceId = cursor.getColumnIndex("device_id");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
    final int _cursorIndexOfDateExp = cursor.getColumnIndex("date_exp");
    final int _cursorIndexOfDays = cursor.getColumnIndex("days");
    final int _cursorIndexOfActive = cursor.getColumnIndex("active");
    final Integer _tmpUid;
    if (_cursorIndexOfUid == -1) {
      _tmpUid = null;
    } else {
      _tmpUid = cursor.getInt(_cursorIndexOfUid);
    }
    final String _tmpDeviceId;
    if (_cursorIndexOfDeviceId == -1) {
      _tmpDeviceId = null;
    } else {
      _tmpDeviceId = cursor.getString(_cursorIndexOfDeviceId);
    }
    final String _tmpStatus;
    if (_cursorIndexOfStatus == -1) {
      _tmpStatus = null;
    } else {
      _tmpStatus = cursor.getString(_cursorIndexOfStatus);
    }
    final String _tmpDateExp;
    if (_cursorIndexOfDateExp == -1) {
      _tmpDateExp = null;
    } else {
      _tmpDateExp = cursor.getString(_cursorIndexOfDateExp);
    }
    final Integer _tmpDays;
    if (_cursorIndexOfDays == -1) {
      _tmpDays = null;
    } else {
      _tmpDays = cursor.getInt(_cursorIndexOfDays);
    }
    final Integer _tmpActive;
    if (_cursorIndexOfActive == -1) {
      _tmpActive = null;
    } else {
      _tmpActive = cursor.getInt(_cursorIndexOfActive);
    }
    final PayDevice _entity = new PayDevice();
    if (_cursorIndexOfUid != -1) {
      _entity.setUid(_tmpUid);
    }
    if (_cursorIndexOfDeviceId != -1) {
      _entity.setDevice_id(_tmpDeviceId);
    }
    if (_cursorIndexOfStatus != -1) {
      _entity.setStatus(_tmpStatus);
    }
    if (_cursorIndexOfDateExp != -1) {
      _entity.setDate_exp(_tmpDateExp);
    }
    if (_cursorIndexOfDays != -1) {
      _entity.setDays(_tmpDays);
    }
    if (_cursorIndexOfActive != -1) {
      _entity.setActive(_tmpActive);
    }
    return _entity;
  }
}
