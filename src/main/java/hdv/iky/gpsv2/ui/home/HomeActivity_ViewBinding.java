/*
 * Binds HomeActivity's views and click handlers from a view tree, and clears them again on
 * request. The constructor looks up each required view by resource id and stores it in the
 * activity's fields. It also attaches debounced click listeners that forward to the activity's
 * handler methods. The three clicked views are kept in fields so unbind can later detach their
 * listeners. unbind runs once: it nulls the activity's view fields and detaches the listeners, and
 * a second call throws.
 */
package hdv.iky.gpsv2.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

import hdv.iky.gpsv2.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private HomeActivity target;

  /**
   * Keeps the action button so unbind can remove its click listener.
   */
  private View view7f090084;

  /**
   * Keeps the add button so unbind can remove its click listener.
   */
  private View view7f090068;

  /**
   * Keeps the notification icon so unbind can remove its click listener.
   */
  private View view7f0901e8;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view spans the whole window, so any id in the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or its view has another type, naming the
    // field in the message, so a layout change breaks at binding time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rvDevice, "field 'rvDevice'", RecyclerView.class);
    target.llProcessbar = Utils.findRequiredViewAsType(source, R.id.llProcessbar, "field 'llProcessbar'", LinearLayout.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.tvNotificationCounter = Utils.findRequiredViewAsType(source, R.id.tvNotificationCounter, "field 'tvNotificationCounter'", TextView.class);
    target.CardViewNotificationCounter = Utils.findRequiredViewAsType(source, R.id.CardViewNotificationCounter, "field 'CardViewNotificationCounter'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.viewNotification = Utils.findRequiredView(source, R.id.inc_notification, "field 'viewNotification'");
    // The action button is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.bt_action_activity_main, "field 'btAction' and method 'OnClicked_Action'");
    target.btAction = Utils.castView(view, R.id.bt_action_activity_main, "field 'btAction'", MaterialButton.class);
    view7f090084 = view;
    // The debounced listener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_Action();
      }
    });
    // Only the click handler is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btAddNewMainActivity, "method 'OnClicked_Add'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_Add();
      }
    });
    view = Utils.findRequiredView(source, R.id.notificationIcon, "method 'notificationIcon_Click'");
    view7f0901e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notificationIcon_Click();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any second unbind hit the check above.
    this.target = null;

    target.toolbar = null;
    target.drawerLayout = null;
    target.rvDevice = null;
    target.llProcessbar = null;
    target.mBottomNavigationView = null;
    target.tvNotificationCounter = null;
    target.CardViewNotificationCounter = null;
    target.tvTitle = null;
    target.viewNotification = null;
    target.btAction = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity, which they
    // captured as target.
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
  }
}
