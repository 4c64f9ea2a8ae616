/*
 * Stores and reads Device rows in the trackingdevice table of a Room database. Writes use one
 * insertion adapter and three reusable shared statements, all built once in the constructor. Reads
 * build a pooled RoomSQLiteQuery and map each cursor row to a Device through one converter. Each
 * write runs in its own transaction that is ended in finally, so an exception leaves it
 * uncommitted. Each read closes its cursor and releases its query in finally.
 */
package hdv.iky.gpsv2.data.romdb.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import hdv.iky.gpsv2.data.model.Device;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TrackingDeviceDAO_Impl implements TrackingDeviceDAO {
  private final RoomDatabase db;

  private final EntityInsertionAdapter __insertionAdapterOfDevice;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  public TrackingDeviceDAO_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL, so a Device whose uid is still 0 inserts NULL there
        // rather than 0. OR REPLACE makes a row that breaks a uniqueness rule overwrite the
        // existing row instead of failing.
        return "INSERT OR REPLACE INTO `trackingdevice`(`uid`,`_id`,`created_at`,`device_category_id`,`customer_id`,`vehicle_category_id`,`phone_number`,`imei`,`version`,`license_plate`,`driver`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        // Positions 1 to 12 follow the column list of the INSERT in order. uid is a primitive
        // bound with bindLong, so only the string fields need null checks.
        stmt.bindLong(1, value.getUid());
        // Each nullable string goes through bindNull because bindString does not take null; a null
        // field is stored as SQL NULL.
        if (value.get_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.get_id());
        }
        if (value.getCreated_at() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreated_at());
        }
        if (value.getDevice_category_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDevice_category_id());
        }
        if (value.getCustomer_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomer_id());
        }
        if (value.getVehicle_category_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVehicle_category_id());
        }
        if (value.getPhone_number() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhone_number());
        }
        if (value.getImei() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImei());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVersion());
        }
        if (value.getLicense_plate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLicense_plate());
        }
        if (value.getDriver() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDriver());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUpdated_at());
        }
      }
    };
    // Parameters are, in order, license_plate, driver, phone_number, then the _id that picks the
    // rows; update binds them in that order.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE trackingdevice SET license_plate = ?, driver = ?, phone_number = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDeviceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM trackingdevice WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM trackingdevice";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Device> devices) {
    // The whole list is inserted in one transaction, so if any row throws, none of the list is
    // committed. An empty list just commits an empty transaction.
    db.beginTransaction();
    try {
      __insertionAdapterOfDevice.insert(devices);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(String licensePlate, String driver, String phoneNumber, String deviceId) {
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns for reuse even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      if (licensePlate == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, licensePlate);
      }
      _argIndex = 2;
      if (driver == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, driver);
      }
      _argIndex = 3;
      if (phoneNumber == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, phoneNumber);
      }
      _argIndex = 4;
      // A null deviceId binds NULL, and `_id = NULL` is never true in SQL, so the update then
      // changes no row.
      if (deviceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, deviceId);
      }
      // The count of affected rows is ignored, so an id with no matching row passes without error.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void deleteByDeviceId(String deviceId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDeviceId.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      // As in update, a null deviceId matches nothing and deletes no row.
      if (deviceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, deviceId);
      }
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteByDeviceId.release(_stmt);
    }
  }

  @Override
  public void deleteAllData() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    db.beginTransaction();
    try {
      // No parameters are bound; every row in the table is removed in one statement.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  @Override
  public List<Device> getAll() {
    final String _sql = "SELECT * FROM trackingdevice";
    // The 0 is the number of bound arguments; the pooled query is handed back with release in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // The list is sized from the row count up front; an empty table gives an empty list, not
      // null.
      List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = __convertCursorToDevice(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Device findByDeviceId(String deviceId) {
    final String _sql = "SELECT * FROM trackingdevice WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final Device _result;
      // Only the first row is mapped; if several rows share the id, the rest are ignored. No
      // match, or a null deviceId, returns null.
      if(_cursor.moveToFirst()) {
        _result = __convertCursorToDevice(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Column indexes are looked up by name on every call, so getAll repeats the lookups for each
   * row. An index of -1 means the cursor lacks that column, and the field then keeps the value a
   * new Device starts with.
   */
  private Device __convertCursorToDevice(Cursor cursor) {
    final int _cursorIndexOfUid = cursor.getColumnIndex("uid");
    final int _cursorIndexOfId = cursor.getColumnIndex("_id");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("created_at");
    final int _cursorIndexOfDeviceCategoryId = cursor.getColumnIndex("device_category_id");
    final int _cursorIndexOfCustomerId = cursor.getColumnIndex("customer_id");
    final int _cursorIndexOfVehicleCategoryId = cursor.getColumnIndex("vehicle_category_id");
    final int _cursorIndexOfPhoneNumber = cursor.getColumnIndex("phone_number");
    final int _cursorIndexOfImei = cursor.getColumnIndex("imei");
    final int _cursorIndexOfVersion = cursor.getColumnIndex("version");
    final int _cursorIndexOfLicensePlate = cursor.getColumnIndex("license_plate");
    final int _cursorIndexOfDriver = cursor.getColumnIndex("driver");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updated_at");
    final Device _item;
    _item = new Device();
    if (_cursorIndexOfUid != -1) {
      // uid is read with getInt, matching the int that bind writes with bindLong.
      _item.setUid(cursor.getInt(_cursorIndexOfUid));
    }
    if (_cursorIndexOfId != -1) {
      _item.set_id(cursor.getString(_cursorIndexOfId));
    }
    if (_cursorIndexOfCreatedAt != -1) {
      _item.setCreated_at(cursor.getString(_cursorIndexOfCreatedAt));
    }
    if (_cursorIndexOfDeviceCategoryId != -1) {
      _item.setDevice_category_id(cursor.getString(_cursorIndexOfDeviceCategoryId));
    }
    if (_cursorIndexOfCustomerId != -1) {
      _item.setCustomer_id(cursor.getString(_cursorIndexOfCustomerId));
    }
    if (_cursorIndexOfVehicleCategoryId != -1) {
      _item.setVehicle_category_id(cursor.getString(_cursorIndexOfVehicleCategoryId));
    }
    if (_cursorIndexOfPhoneNumber != -1) {
      _item.setPhone_number(cursor.getString(_cursorIndexOfPhoneNumber));
    }
    if (_cursorIndexOfImei != -1) {
      _item.setImei(cursor.getString(_cursorIndexOfImei));
    }
    if (_cursorIndexOfVersion != -1) {
      _item.setVersion(cursor.getString(_cursorIndexOfVersion));
    }
    if (_cursorIndexOfLicensePlate != -1) {
      _item.setLicense_plate(cursor.getString(_cursorIndexOfLicensePlate));
    }
    if (_cursorIndexOfDriver != -1) {
      _item.setDriver(cursor.getString(_cursorIndexOfDriver));
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      _item.setUpdated_at(cursor.getString(_cursorIndexOfUpdatedAt));
    }
    return _item;
  }
}
