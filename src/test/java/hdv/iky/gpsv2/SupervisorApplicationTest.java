/*
 * Checks that app start builds a single dependency component, whose data manager and preferences
 * helper are shared, and creates the push notification channel.
 */
package hdv.iky.gpsv2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupervisorApplicationTest {

    @Test
    public void start_buildsOneComponentAndThePushChannel() {
        SupervisorApplication app = SupervisorApplication.get(RuntimeEnvironment.getApplication());

        // Repeated calls must return the same instances, and the data manager must hold the
        // component's own preferences helper.
        assertSame(app.getComponent(), app.getComponent());
        assertSame(app.getComponent().dataManager(), app.getComponent().dataManager());
        assertSame(app.getComponent().preferencesHelper(), app.getComponent().dataManager().getPreferencesHelper());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // This is the channel id that the notifications are posted on.
        assertNotNull(manager.getNotificationChannel("push_notification_id"));
    }
}
