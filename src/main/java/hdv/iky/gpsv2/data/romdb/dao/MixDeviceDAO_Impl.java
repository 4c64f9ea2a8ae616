/*
 * Reads every tracking device joined with its payment row and turns each result row into a
 * MixDevice. getAll runs one fixed query with no arguments against the RoomDatabase from the
 * constructor. A private converter then maps the columns by name into the MixDevice constructor.
 * Nothing is written, and the only state kept is the database.
 */
package hdv.iky.gpsv2.data.romdb.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import hdv.iky.gpsv2.data.model.MixDevice;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MixDeviceDAO_Impl implements MixDeviceDAO {
  private final RoomDatabase __db;

  public MixDeviceDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<MixDevice> getAll() {
    // LEFT JOIN keeps each trackingdevice row even when no paydevice row has its _id as device_id,
    // and date_exp, active and days are then NULL. A device with several matching paydevice rows
    // appears once per match.
    final String _sql = "SELECT trackingdevice._id AS _id, trackingdevice.created_at AS created_at, trackingdevice.phone_number AS phone_number, trackingdevice.imei AS imei, trackingdevice.license_plate AS license_plate, trackingdevice.driver AS driver, paydevice.date_exp AS date_exp, paydevice.active AS active, paydevice.days AS days FROM trackingdevice LEFT JOIN paydevice ON trackingdevice._id = paydevice.device_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is presized from getCount; with no devices the result is an empty list.
      final List<MixDevice> _result = new ArrayList<MixDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MixDevice _item = __entityCursorConverter_hdvIkyGpsv2DataModelMixDevice(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, also when conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  private MixDevice __entityCursorConverter_hdvIkyGpsv2DataModelMixDevice(Cursor cursor) {
    // The select list above has no uid column, so from getAll this index is -1 and setUid below is
    // skipped.
    final int _cursorIndexOfUid = cursor.getColumnIndex("uid");
    final int _cursorIndexOf_id = cursor.getColumnIndex("_id");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("created_at");
    final int _cursorIndexOfPhoneNumber = cursor.getColumnIndex("phone_number");
    final int _cursorIndexOfImei = cursor.getColumnIndex("imei");
    final int _cursorIndexOfLicensePlate = cursor.getColumnIndex("license_plate");
    final int _cursorIndexOfDriver = cursor.getColumnIndex("driver");
    final int _cursorIndexOfDateExp = cursor.getColumnIndex("date_exp");
    final int _cursorIndexOfActive = cursor.getColumnIndex("active");
    final int _cursorIndexOfDays = cursor.getColumnIndex("days");
    final String _tmp_id;
    if (_cursorIndexOf_id == -1) {
      _tmp_id = null;
    } else {
      _tmp_id = cursor.getString(_cursorIndexOf_id);
    }
    final String _tmpCreatedAt;
    if (_cursorIndexOfCreatedAt == -1) {
      _tmpCreatedAt = null;
    } else {
      // created_at is read as text here, not converted to a Date.
      _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
    }
    final String _tmpPhoneNumber;
    if (_cursorIndexOfPhoneNumber == -1) {
      _tmpPhoneNumber = null;
    } else {
      _tmpPhoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
    }
    final String _tmpImei;
    if (_cursorIndexOfImei == -1) {
      _tmpImei = null;
    } else {
      _tmpImei = cursor.getString(_cursorIndexOfImei);
    }
    final String _tmpLicensePlate;
    if (_cursorIndexOfLicensePlate == -1) {
      _tmpLicensePlate = null;
    } else {
      _tmpLicensePlate = cursor.getString(_cursorIndexOfLicensePlate);
    }
    final String _tmpDriver;
    if (_cursorIndexOfDriver == -1) {
      _tmpDriver = null;
    } else {
      _tmpDriver = cursor.getString(_cursorIndexOfDriver);
    }
    final String _tmpDate_exp;
    if (_cursorIndexOfDateExp == -1) {
      _tmpDate_exp = null;
    } else {
      _tmpDate_exp = cursor.getString(_cursorIndexOfDateExp);
    }
    // active and days are primitive ints, so a missing column gives 0 rather than null.
    final int _tmpActive;
    if (_cursorIndexOfActive == -1) {
      _tmpActive = 0;
    } else {
      _tmpActive = cursor.getInt(_cursorIndexOfActive);
    }
    final int _tmpDays;
    if (_cursorIndexOfDays == -1) {
      _tmpDays = 0;
    } else {
      _tmpDays = cursor.getInt(_cursorIndexOfDays);
    }
    // The nine values go to the constructor in select-list order; uid is the only field set
    // afterwards.
    final MixDevice _entity = new MixDevice(_tmp_id,_tmpCreatedAt,_tmpPhoneNumber,_tmpImei,_tmpLicensePlate,_tmpDriver,_tmpDate_exp,_tmpActive,_tmpDays);
    if (_cursorIndexOfUid != -1) {
      final Integer _tmpUid;
      _tmpUid = cursor.getInt(_cursorIndexOfUid);
      _entity.setUid(_tmpUid);
    }
    return _entity;
  }
}
