package hdv.iky.gpsv2.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.SupervisorApplication;

/**
 * Posts the app's local notifications (the map's vehicle status alerts) on the channel
 * "push_notification_id", in the same form as the push notifications of FCMService.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = SupervisorApplication.NOTIFICATION_CHANNEL_ID;
    // Named by class name so util does not depend on the ui package.
    private static final String HOME_ACTIVITY = "hdv.iky.gpsv2.ui.home.HomeActivity";
    // FCMService uses id 1; the alerts use their own id so they do not replace a push message.
    private static final int NOTIFICATION_ID = 2;

    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void sendNotification(String title, String message) {
        Intent intent = new Intent();
        intent.setClassName(context, HOME_ACTIVITY);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .build();

        NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mManager != null) {
            mManager.notify(NOTIFICATION_ID, notification);
        }
    }
}
