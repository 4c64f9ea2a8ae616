package hdv.iky.gpsv2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its host does and prints what the screen shows; not a test (no Test suffix,
 * so the normal test run leaves it out). Robolectric, standing for the phone, creates the
 * Application and the manifest's launcher activity; every activity the app then starts is started
 * in turn. Run it against the stand-in server:
 *
 * <pre>
 * mvn -q -B test -Dtest=AppLauncher -Dgpsv2.server=http://127.0.0.1:8080/ [-Dgpsv2.login=user:password]
 * </pre>
 *
 * gpsv2.server sets both hosts (gpsv2.tracking.url / gpsv2.pay.url, unless given themselves);
 * gpsv2.login types a username and password into the login form and presses its button.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        String server = System.getProperty("gpsv2.server");
        if (server != null) {
            if (System.getProperty("gpsv2.tracking.url") == null)
                System.setProperty("gpsv2.tracking.url", server);
            if (System.getProperty("gpsv2.pay.url") == null)
                System.setProperty("gpsv2.pay.url", server);
        }
        Application app = RuntimeEnvironment.getApplication();
        // The user allows what the login screen asks for.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);

        Activity activity = follow(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));

        String login = System.getProperty("gpsv2.login");
        if (login != null && login.contains(":")) {
            int at = login.indexOf(':');
            ((TextView) activity.findViewById(R.id.etUser)).setText(login.substring(0, at));
            ((TextView) activity.findViewById(R.id.etPassword)).setText(login.substring(at + 1));
            activity.findViewById(R.id.btLogin).performClick();
            activity = follow(activity);
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== start " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Lets the app run (network replies, delayed posts) and starts what it starts; prints the
     * screen it ends on.
     */
    private static Activity follow(Activity activity) throws Exception {
        for (int hop = 0; hop < 10; hop++) {
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            activity = start(next);
        }
        print(activity);
        return activity;
    }

    private static void settle() throws InterruptedException {
        long waitMs = Long.getLong("gpsv2.wait", 3000);
        for (long t = 0; t < waitMs; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== screen " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView(), activity);
        if (ShadowToast.getLatestToast() != null)
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void print(View view, Activity activity) {
        if (!view.isShown())
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0 || hint != null) {
                String id = "";
                try {
                    if (view.getId() != View.NO_ID)
                        id = activity.getResources().getResourceEntryName(view.getId());
                } catch (Resources.NotFoundException e) {
                    // an id made in code
                }
                System.out.println(view.getClass().getSimpleName() + " " + id + ": " + text
                        + (text.length() == 0 && hint != null ? "[" + hint + "]" : ""));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                print(group.getChildAt(i), activity);
        }
    }
}
