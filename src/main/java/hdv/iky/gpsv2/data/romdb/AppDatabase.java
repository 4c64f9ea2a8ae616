/*
 * Keeps one process-wide Room database, stored in the file DATABASE_NAME, and hands out its four
 * DAOs. getDatabase builds it lazily with double-checked locking and allows queries on the main
 * thread. When no migration exists for the stored schema version, it drops and recreates the
 * tables instead of failing.
 */
package hdv.iky.gpsv2.data.romdb;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import hdv.iky.gpsv2.data.romdb.dao.FCMMessageDAO;
import hdv.iky.gpsv2.data.romdb.dao.MixDeviceDAO;
import hdv.iky.gpsv2.data.romdb.dao.PayDeviceDAO;
import hdv.iky.gpsv2.data.romdb.dao.TrackingDeviceDAO;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * volatile so that a thread seeing a non-null reference outside the lock also sees the fully
     * built database.
     */
    private static volatile AppDatabase INSTANCE;
    private static final String DATABASE_NAME = "roomdevice.db";

    public abstract MixDeviceDAO mixDeviceDAO();

    public abstract TrackingDeviceDAO trackingDeviceDAO();
    public abstract PayDeviceDAO payDeviceDAO();

    public abstract FCMMessageDAO fcmMessageDAO();


    public static AppDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // Passing the application context keeps the singleton from holding on to
                    // whatever shorter-lived context the caller supplied.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    AppDatabase.class,
                                    DATABASE_NAME).allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

}
