/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is saved and registered through a
 * HomePresenter. An incoming message that has a notification part is shown as a system
 * notification, inserted into the local FCM message table, and posted on the default EventBus as
 * an EventFCMMessageReceived.
 */
package hdv.iky.gpsv2.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.SupervisorApplication;
import hdv.iky.gpsv2.data.BusEvent;
import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.model.FCMMessage;
import hdv.iky.gpsv2.data.model.FCMToken;
import hdv.iky.gpsv2.data.romdb.AppDatabase;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.home.HomePresenter;

import org.greenrobot.eventbus.EventBus;

public class FCMService extends FirebaseMessagingService {
    private static final String TAG = "FCMService";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.d(TAG, "onNewToken " + token);
        // The token is stored (the home screen registers the stored one when it opens) and
        // registered at once for a logged-in user.
        DataManager dataManager = SupervisorApplication.get(this).getComponent().dataManager();
        HomePresenter homePresenter = new HomePresenter(getApplicationContext(), dataManager);
        // The stored FCMToken is read and only its token replaced, so its other fields are kept
        // when it is saved back.
        FCMToken fcmToken = homePresenter.getFCMToken();
        fcmToken.setToken(token);
        homePresenter.setFCMToken(fcmToken);
        homePresenter.regStoredFCMToken();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // A data-only message has no notification part, so it is not shown, stored or posted.
        if (notification == null)
            return;


        String title = notification.getTitle();
        String body = notification.getBody();

        sendNotification(title, body);
        Log.d(TAG, "onMessageReceived " + title + " " + body);

        AppDatabase.getDatabase(getApplicationContext())
                .fcmMessageDAO()
                .insert(new FCMMessage(title, body));

        // A second FCMMessage is built from the same title and body, so the stored object and the
        // posted one are separate instances.
        EventBus.getDefault().post(new BusEvent.EventFCMMessageReceived(new FCMMessage(title, body)));
    }

    private void sendNotification(String title, String messageBody) {
        Intent intent = new Intent(this, HomeActivity.class);
        PendingIntent pendingIntent;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is added
        // there. Request code 0 with the same intent reuses one PendingIntent, which
        // FLAG_UPDATE_CURRENT refreshes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification notification = new NotificationCompat.Builder(this, SupervisorApplication.NOTIFICATION_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setStyle(new NotificationCompat.BigTextStyle())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .build();

        NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mManager != null) {
            // The fixed id 1 makes each new message replace the previous notification instead of
            // adding another.
            mManager.notify(1, notification);
        }
    }
}
