/*
 * Stores push notifications in one SQLite table and offers add, fetch-one, fetch-all, count,
 * update, delete and reset operations on it. SQLiteOpenHelper calls onCreate the first time the
 * database file is opened, and calls onUpgrade when DATABASE_VERSION rises; onUpgrade drops the
 * table and builds it again, so every stored row is lost. Each operation gets its own connection
 * through getWritableDatabase or getReadableDatabase. The add, delete and reset methods close that
 * connection when they finish, while the read and update methods leave it open.
 */
package hdv.iky.gpsv2.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import hdv.iky.gpsv2.data.model.FCMNotification;

import java.util.ArrayList;
import java.util.List;

public class MyDatabaseHelper extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 2;

    // Database Name
    public static final String DATABASE_NAME = "IKYGPSV2";

    // Sqlite
    private static final String TAG = "SQLite";

    // FCM Notification table name
    private static final String TABLE_FCM_NOTIFICATION = "Notification";

    // FCM Notification Table Columns names
    private static final String COLUMN_FCM_NOTIFICATION_ID = "Notification_ID";
    /**
     * The CREATE statement puts the columns in the order id, title, content.
     * getAllFCMNotifications depends on that order, because it reads SELECT * columns by index 0,
     * 1 and 2.
     */
    private static final String COLUMN_FCM_NOTIFICATION_TITLE = "Notification_Title";
    private static final String COLUMN_FCM_NOTIFICATION_CONTENT = "Notification_Content";

    // Create Notification table query
    private static final String CREATE_FCM_NOTIFICATION_TABLE = "CREATE TABLE "
            + TABLE_FCM_NOTIFICATION + "(" + COLUMN_FCM_NOTIFICATION_ID
            + " INTEGER PRIMARY KEY,"
            + COLUMN_FCM_NOTIFICATION_TITLE + " TEXT,"
            + COLUMN_FCM_NOTIFICATION_CONTENT + " TEXT"
            + ")";

    public MyDatabaseHelper(Context context) {
        // The null cursor factory makes queries return the default cursor type.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Create table
    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database file has no version yet. Later schema changes must go
        // through onUpgrade.
        db.execSQL(CREATE_FCM_NOTIFICATION_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(TAG, "MyDatabaseHelper.onUpgrade ... ");
        // This drops and recreates the table instead of migrating it, so stored notifications do
        // not survive a version change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FCM_NOTIFICATION);
        onCreate(db);
    }

    // Add new FCM Notification
    public void addFCMNotification(FCMNotification fcmNotification) {
        Log.i(TAG, "MyDatabaseHelper.addNote ... " + fcmNotification.getTitle());
        Log.i(TAG, "MyDatabaseHelper.addNote ... " + fcmNotification.getContent());
        // The id column is left out of the values, so SQLite assigns the INTEGER PRIMARY KEY
        // itself. It is normally one more than the largest existing id, so with rows 1 and 2
        // present the next insert gets 3.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_FCM_NOTIFICATION_TITLE, fcmNotification.getTitle()); // FCM Notification title
        values.put(COLUMN_FCM_NOTIFICATION_CONTENT, fcmNotification.getContent()); // FCM Notification Content

        // Inserting Row
        db.insert(TABLE_FCM_NOTIFICATION, null, values);

        db.close(); // Closing database connection
    }

    // Get FCM Notification
    public FCMNotification getFCMNotification(int id) {
        Log.i(TAG, "MyDatabaseHelper.getNote ... " + id);
        SQLiteDatabase db = this.getReadableDatabase();

        // The id is bound as a string argument to the "=?" placeholder and is not spliced into the
        // SQL.
        Cursor cursor = db.query(TABLE_FCM_NOTIFICATION,
                                 new String[]{COLUMN_FCM_NOTIFICATION_ID, COLUMN_FCM_NOTIFICATION_TITLE, COLUMN_FCM_NOTIFICATION_CONTENT},
                                 COLUMN_FCM_NOTIFICATION_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        // Precondition: a row with this id must exist, because the first row's columns are read
        // below without checking what moveToFirst returned.
        if (cursor != null) {
            cursor.moveToFirst();
        }

        // The integer id column is read as text and parsed back to an int, so a stored id of 7
        // comes back as 7.
        FCMNotification fcmNotification = new FCMNotification(Integer.parseInt(cursor.getString(0)),cursor.getString(1), cursor.getString(2));
        cursor.close();
        return fcmNotification;
    }

    // Get All FCM Notifications
    public List<FCMNotification> getAllFCMNotifications() {
        Log.i(TAG, "MyDatabaseHelper.getAllNotes ... ");
        List<FCMNotification> fcmNotificationList = new ArrayList<FCMNotification>();

        // SELECT * returns the columns in table order, id, title and content, which matches the
        // indexes 0 to 2 read in the loop.
        String selectQuery = "SELECT  * FROM " + TABLE_FCM_NOTIFICATION;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // On an empty table moveToFirst returns false, so the method returns an empty list and
        // never null.
        if (cursor.moveToFirst()) {
            do {
                FCMNotification fcmNotification = new FCMNotification();
                fcmNotification.setId(Integer.parseInt(cursor.getString(0)));
                fcmNotification.setTitle(cursor.getString(1));
                fcmNotification.setContent(cursor.getString(2));
                fcmNotificationList.add(fcmNotification);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return fcmNotificationList;
    }

    // Get FCM Notifications Count
    public int getFCMNotificationsCount() {
        Log.i(TAG, "MyDatabaseHelper.getNotesCount ... ");
        // The count is taken by fetching every row and asking the cursor for its size. It is 0 for
        // an empty table.
        String countQuery = "SELECT  * FROM " + TABLE_FCM_NOTIFICATION;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Update FCM Notification
    public int updateFCMNotification(FCMNotification fcmNotification) {
        Log.i(TAG, "MyDatabaseHelper.updateNote ... " + fcmNotification.getTitle());

        SQLiteDatabase db = this.getWritableDatabase();

        // Only the title and content are rewritten, and the notification's id picks the row. The
        // returned value is the number of rows changed: 0 when no row has that id, and at most 1
        // because the id is the primary key.
        ContentValues values = new ContentValues();
        values.put(COLUMN_FCM_NOTIFICATION_TITLE, fcmNotification.getTitle());// FCMNotification title
        values.put(COLUMN_FCM_NOTIFICATION_CONTENT, fcmNotification.getContent());// FCMNotification content

        // updating row
        return db.update(
                TABLE_FCM_NOTIFICATION,
                values,
                COLUMN_FCM_NOTIFICATION_ID + " = ?",
                new String[]{String.valueOf(fcmNotification.getId())}
        );
    }

    // Delete FCM Notification
    public void deleteFCMNotification(FCMNotification fcmNotification) {
        Log.i(TAG, "MyDatabaseHelper.updateNote ... " + fcmNotification.getTitle());

        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are matched by id alone; the title is used only in the log line above.
        db.delete(
                TABLE_FCM_NOTIFICATION,
                COLUMN_FCM_NOTIFICATION_ID + " = ?",
                new String[]{String.valueOf(fcmNotification.getId())}
        );
        db.close();
    }

    /**
     * Empties the table the same way onUpgrade does, but it can be called at any time without a
     * version change.
     */
    public void resetDatabase() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FCM_NOTIFICATION);
        db.execSQL(CREATE_FCM_NOTIFICATION_TABLE);
        db.close();
    }
}
