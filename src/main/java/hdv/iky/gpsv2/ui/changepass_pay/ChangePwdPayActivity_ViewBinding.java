/*
 * Connects ChangePwdPayActivity to its layout. The constructor finds the two password fields, the
 * progress layout and the OK button under a root view, stores them in the activity's fields and
 * sends OK clicks to OnClicked. unbind reverses this and may run only once.
 */
package hdv.iky.gpsv2.ui.changepass_pay;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import hdv.iky.gpsv2.R;

public class ChangePwdPayActivity_ViewBinding implements Unbinder {
  private ChangePwdPayActivity target;

  private View view7f090078;

  public ChangePwdPayActivity_ViewBinding(ChangePwdPayActivity target) {
    // The one-argument form uses the window's decor view as the root, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdPayActivity_ViewBinding(final ChangePwdPayActivity target, View source) {
    this.target = target;

    View view;
    target.etPass = Utils.findRequiredViewAsType(source, R.id.etPass, "field 'etPass'", TextInputEditText.class);
    target.etRetypePass = Utils.findRequiredViewAsType(source, R.id.etRetypePass, "field 'etRetypePass'", TextInputEditText.class);
    target.llProcessbar = Utils.findRequiredViewAsType(source, R.id.llProcessbar, "field 'llProcessbar'", LinearLayout.class);
    // Throws if btOK is missing from the layout, naming OnClicked in the error text.
    view = Utils.findRequiredView(source, R.id.btOK, "method 'OnClicked'");
    view7f090078 = view;
    // The debouncing listener filters repeated taps in quick succession, which limits duplicate
    // change-password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdPayActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPass = null;
    target.etRetypePass = null;
    target.llProcessbar = null;

    // Clearing the listener drops the button's reference to the activity through the anonymous
    // click handler.
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
  }
}
