/*
 * Binds LoginActivity's views. The constructor looks up the four required fields and three buttons
 * in the given root (the window's decor view by default), failing if any is missing or of the
 * wrong type. It attaches debouncing click listeners that forward to the activity's OnClicked
 * handlers. Button views are kept so unbind() can detach their listeners; unbind clears the
 * target's fields and may run only once.
 */
package hdv.iky.gpsv2.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import hdv.iky.gpsv2.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holds the login button so unbind can remove its listener.
   */
  private View view7f090077;

  /**
   * Holds the register button for unbind.
   */
  private View view7f09007b;

  /**
   * Holds the forget-password button for unbind.
   */
  private View view7f090075;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etUserLayout = Utils.findRequiredViewAsType(source, R.id.etUserLayout, "field 'etUserLayout'", TextInputLayout.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.etUser, "field 'etUser'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPass'", TextInputEditText.class);
    target.llProcessbar = Utils.findRequiredViewAsType(source, R.id.llProcessbar, "field 'llProcessbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btLogin, "method 'OnClicked'");
    view7f090077 = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps starts a single
    // login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btRegister, "method 'OnClicked_Register'");
    view7f09007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_Register(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btForgetPassword, "method 'OnClicked_ForgetPassword'");
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_ForgetPassword(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserLayout = null;
    target.etUser = null;
    target.etPass = null;
    target.llProcessbar = null;

    view7f090077.setOnClickListener(null);
    view7f090077 = null;
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
  }
}
