/*
 * Gives the app's activities one dependency component, built from the application's component the
 * first time it is asked for, plus helpers to hide the soft keyboard and show a short toast.
 * Subclasses call activityComponent() before touching injected members, as HomeActivity and
 * PaymentActivity do at the start of onCreate.
 */
package hdv.iky.gpsv2.ui.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import hdv.iky.gpsv2.SupervisorApplication;
import hdv.iky.gpsv2.injection.component.ActivityComponent;
import hdv.iky.gpsv2.injection.component.DaggerActivityComponent;

/**
 * Parent of the app's activities. It builds the ActivityComponent that the activity and its
 * fragments inject themselves with, from the application's component.
 */
public class BaseActivity extends AppCompatActivity {

    private ActivityComponent mActivityComponent;

    public ActivityComponent activityComponent() {
        // Built on first use and then kept, so every inject call made for this activity goes
        // through the same component.
        if (mActivityComponent == null) {
            mActivityComponent = DaggerActivityComponent.builder()
                    .applicationComponent(SupervisorApplication.get(this).getComponent())
                    .build();
        }
        return mActivityComponent;
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
