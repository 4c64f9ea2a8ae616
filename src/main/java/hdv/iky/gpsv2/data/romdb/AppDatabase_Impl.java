/*
 * Concrete AppDatabase that binds Room to three SQLite tables: trackingdevice, paydevice and
 * fcmmessage. createOpenHelper wraps a delegate that creates, drops and validates those tables in
 * a RoomOpenHelper and hands it to the configured SQLite open-helper factory; Room calls the
 * delegate when the file is created, opened or migrated. The invalidation tracker watches the same
 * three tables, and clearAllTables empties them in one transaction. Each DAO accessor lazily
 * creates one instance bound to this database, all four sharing the lock on this.
 */
package hdv.iky.gpsv2.data.romdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import hdv.iky.gpsv2.data.romdb.dao.FCMMessageDAO;
import hdv.iky.gpsv2.data.romdb.dao.FCMMessageDAO_Impl;
import hdv.iky.gpsv2.data.romdb.dao.MixDeviceDAO;
import hdv.iky.gpsv2.data.romdb.dao.MixDeviceDAO_Impl;
import hdv.iky.gpsv2.data.romdb.dao.PayDeviceDAO;
import hdv.iky.gpsv2.data.romdb.dao.PayDeviceDAO_Impl;
import hdv.iky.gpsv2.data.romdb.dao.TrackingDeviceDAO;
import hdv.iky.gpsv2.data.romdb.dao.TrackingDeviceDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile and assigned at most once under the lock, so the unlocked null
   * check in the accessors sees either null or a complete DAO.
   */
  private volatile MixDeviceDAO _mixDeviceDAO;

  private volatile TrackingDeviceDAO _trackingDeviceDAO;

  private volatile PayDeviceDAO _payDeviceDAO;

  private volatile FCMMessageDAO _fCMMessageDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 13 is the schema version given to Room; the two strings after the delegate are identity
    // hashes that RoomOpenHelper checks against room_master_table when opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes creation harmless on a file that already has the table; uid is the
        // only NOT NULL column, so every other field may be stored as null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trackingdevice` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_id` TEXT, `created_at` TEXT, `device_category_id` TEXT, `customer_id` TEXT, `vehicle_category_id` TEXT, `phone_number` TEXT, `imei` TEXT, `version` TEXT, `license_plate` TEXT, `driver` TEXT, `updated_at` TEXT)");
        // days and active are NOT NULL, matching the true notNull flag that validateMigration
        // expects for both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `paydevice` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT, `status` TEXT, `date_exp` TEXT, `days` INTEGER NOT NULL, `active` INTEGER NOT NULL)");
        // read is NOT NULL, while the two timestamps are nullable INTEGER columns, unlike the TEXT
        // timestamps of trackingdevice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fcmmessage` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `body` TEXT, `read` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)");
        // room_master_table holds a single row with id 42 whose value records the schema hash;
        // INSERT OR REPLACE overwrites it each time tables are created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"00a7ef2e9a88be5095a9934477af1701\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Reached through the destructive fallback chosen in AppDatabase, after which
        // createAllTables runs again, so all rows in these three tables are lost.
        _db.execSQL("DROP TABLE IF EXISTS `trackingdevice`");
        _db.execSQL("DROP TABLE IF EXISTS `paydevice`");
        _db.execSQL("DROP TABLE IF EXISTS `fcmmessage`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to RoomDatabase.Callback objects in registration order; the null check
        // covers a database with no callback list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before callbacks
        // run, so both work against the newly opened connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Rebuilds the expected shape of each table and compares it with what TableInfo.read finds
        // on disk after a migration; each map's capacity equals its column count, 12 here.
        final HashMap<String, TableInfo.Column> _columnsTrackingdevice = new HashMap<String, TableInfo.Column>(12);
        // In TableInfo.Column the boolean is notNull and the last argument is the position in the
        // primary key: 1 for uid, 0 for columns outside it.
        _columnsTrackingdevice.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsTrackingdevice.put("_id", new TableInfo.Column("_id", "TEXT", false, 0));
        _columnsTrackingdevice.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsTrackingdevice.put("device_category_id", new TableInfo.Column("device_category_id", "TEXT", false, 0));
        _columnsTrackingdevice.put("customer_id", new TableInfo.Column("customer_id", "TEXT", false, 0));
        _columnsTrackingdevice.put("vehicle_category_id", new TableInfo.Column("vehicle_category_id", "TEXT", false, 0));
        _columnsTrackingdevice.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0));
        _columnsTrackingdevice.put("imei", new TableInfo.Column("imei", "TEXT", false, 0));
        _columnsTrackingdevice.put("version", new TableInfo.Column("version", "TEXT", false, 0));
        _columnsTrackingdevice.put("license_plate", new TableInfo.Column("license_plate", "TEXT", false, 0));
        _columnsTrackingdevice.put("driver", new TableInfo.Column("driver", "TEXT", false, 0));
        _columnsTrackingdevice.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackingdevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackingdevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackingdevice = new TableInfo("trackingdevice", _columnsTrackingdevice, _foreignKeysTrackingdevice, _indicesTrackingdevice);
        final TableInfo _existingTrackingdevice = TableInfo.read(_db, "trackingdevice");
        // Any difference in columns, types, nullability, key position, foreign keys or indices
        // aborts with both table descriptions in the message, so no queries run against a
        // mismatched table.
        if (! _infoTrackingdevice.equals(_existingTrackingdevice)) {
          throw new IllegalStateException("Migration didn't properly handle trackingdevice(hdv.iky.gpsv2.data.model.Device).\n"
                  + " Expected:\n" + _infoTrackingdevice + "\n"
                  + " Found:\n" + _existingTrackingdevice);
        }
        final HashMap<String, TableInfo.Column> _columnsPaydevice = new HashMap<String, TableInfo.Column>(6);
        _columnsPaydevice.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsPaydevice.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0));
        _columnsPaydevice.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsPaydevice.put("date_exp", new TableInfo.Column("date_exp", "TEXT", false, 0));
        // true here mirrors NOT NULL in createAllTables; changing one without the other makes
        // validation fail after the next migration.
        _columnsPaydevice.put("days", new TableInfo.Column("days", "INTEGER", true, 0));
        _columnsPaydevice.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaydevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaydevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaydevice = new TableInfo("paydevice", _columnsPaydevice, _foreignKeysPaydevice, _indicesPaydevice);
        final TableInfo _existingPaydevice = TableInfo.read(_db, "paydevice");
        if (! _infoPaydevice.equals(_existingPaydevice)) {
          throw new IllegalStateException("Migration didn't properly handle paydevice(hdv.iky.gpsv2.data.model.PayDevice).\n"
                  + " Expected:\n" + _infoPaydevice + "\n"
                  + " Found:\n" + _existingPaydevice);
        }
        final HashMap<String, TableInfo.Column> _columnsFcmmessage = new HashMap<String, TableInfo.Column>(6);
        _columnsFcmmessage.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsFcmmessage.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsFcmmessage.put("body", new TableInfo.Column("body", "TEXT", false, 0));
        _columnsFcmmessage.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
        // Declared INTEGER here and in createAllTables, so a change of storage type must be made
        // in both places.
        _columnsFcmmessage.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0));
        _columnsFcmmessage.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFcmmessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFcmmessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFcmmessage = new TableInfo("fcmmessage", _columnsFcmmessage, _foreignKeysFcmmessage, _indicesFcmmessage);
        final TableInfo _existingFcmmessage = TableInfo.read(_db, "fcmmessage");
        if (! _infoFcmmessage.equals(_existingFcmmessage)) {
          throw new IllegalStateException("Migration didn't properly handle fcmmessage(hdv.iky.gpsv2.data.model.FCMMessage).\n"
                  + " Expected:\n" + _infoFcmmessage + "\n"
                  + " Found:\n" + _existingFcmmessage);
        }
      }
    }, "00a7ef2e9a88be5095a9934477af1701", "145507f633ed45983046cc3ec579bc81");
    // The file name comes from the Room configuration, which is DATABASE_NAME as passed in
    // AppDatabase.getDatabase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the concrete SQLite implementation; RoomOpenHelper
    // only receives its lifecycle callbacks.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names the same three tables created above, so Room can tell observers which of them a write
    // touched; a new table must be listed here too.
    return new InvalidationTracker(this, "trackingdevice","paydevice","fcmmessage");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread even though getDatabase allows main-thread queries, so callers
    // must run it in the background.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together, so no reader sees one table cleared and another still
      // filled.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `trackingdevice`");
      _db.execSQL("DELETE FROM `paydevice`");
      _db.execSQL("DELETE FROM `fcmmessage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally even when a delete throws. A full WAL checkpoint copies pending pages into
      // the main file. VACUUM then shrinks the file, but SQLite rejects it inside a transaction,
      // so it is skipped if an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MixDeviceDAO mixDeviceDAO() {
    // Returns without locking once the DAO exists; the second null check under the lock stops two
    // threads that both saw null from creating two instances.
    if (_mixDeviceDAO != null) {
      return _mixDeviceDAO;
    } else {
      synchronized(this) {
        if(_mixDeviceDAO == null) {
          _mixDeviceDAO = new MixDeviceDAO_Impl(this);
        }
        return _mixDeviceDAO;
      }
    }
  }

  @Override
  public TrackingDeviceDAO trackingDeviceDAO() {
    // Same lazy pattern as mixDeviceDAO, keeping one TrackingDeviceDAO_Impl per database instance.
    if (_trackingDeviceDAO != null) {
      return _trackingDeviceDAO;
    } else {
      synchronized(this) {
        if(_trackingDeviceDAO == null) {
          _trackingDeviceDAO = new TrackingDeviceDAO_Impl(this);
        }
        return _trackingDeviceDAO;
      }
    }
  }

  @Override
  public PayDeviceDAO payDeviceDAO() {
    // Same lazy pattern, keeping one PayDeviceDAO_Impl per database instance.
    if (_payDeviceDAO != null) {
      return _payDeviceDAO;
    } else {
      synchronized(this) {
        if(_payDeviceDAO == null) {
          _payDeviceDAO = new PayDeviceDAO_Impl(this);
        }
        return _payDeviceDAO;
      }
    }
  }

  @Override
  public FCMMessageDAO fcmMessageDAO() {
    // Same lazy pattern, keeping one FCMMessageDAO_Impl per database instance.
    if (_fCMMessageDAO != null) {
      return _fCMMessageDAO;
    } else {
      synchronized(this) {
        if(_fCMMessageDAO == null) {
          _fCMMessageDAO = new FCMMessageDAO_Impl(this);
        }
        return _fCMMessageDAO;
      }
    }
  }
}
