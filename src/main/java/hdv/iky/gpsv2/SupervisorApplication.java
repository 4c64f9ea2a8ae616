/*
 * Sets up process-wide state when the app starts: onCreate builds the dependency graph first and
 * then registers the push notification channel. getComponent builds the ApplicationComponent the
 * first time it is called, giving it an ApplicationModule that wraps this Application, and returns
 * that same instance on every later call. get(Context) casts the application context back to this
 * class, so any screen holding a Context can reach that component.
 */
package hdv.iky.gpsv2;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import hdv.iky.gpsv2.injection.component.ApplicationComponent;
import hdv.iky.gpsv2.injection.component.DaggerApplicationComponent;
import hdv.iky.gpsv2.injection.module.ApplicationModule;

/**
 * Owns the one ApplicationComponent of the process and the notification channel that push
 * messages are posted to.
 */
public class SupervisorApplication extends Application {

    /**
     * Notifications must be posted under this same id; on Android 8.0 and later the system does
     * not show a notification whose channel was never created.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "push_notification_id";

    /**
     * Stays null until getComponent first runs.
     */
    ApplicationComponent mApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Called only for its side effect, so the graph exists before any activity asks for it;
        // the returned component is not used here.
        getComponent();
        createNotificationChannel();
    }

    /**
     * Throws ClassCastException if the application object is not a SupervisorApplication.
     */
    public static SupervisorApplication get(Context context) {
        return (SupervisorApplication) context.getApplicationContext();
    }

    public ApplicationComponent getComponent() {
        // Builds the component only once, so every caller shares whatever the component caches.
        if (mApplicationComponent == null) {
            mApplicationComponent = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(this))
                    .build();
        }
        return mApplicationComponent;
    }

    private void createNotificationChannel() {
        // Channels exist from Android 8.0; creating an existing one again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_HIGH lets messages pop up on screen; the name is what the user sees for
            // this channel in system settings.
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    "Thông báo", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = getSystemService(NotificationManager.class);
            // getSystemService may return null, and in that case no channel is created.
            if (manager != null) manager.createNotificationChannel(channel);
        }
    }
}
