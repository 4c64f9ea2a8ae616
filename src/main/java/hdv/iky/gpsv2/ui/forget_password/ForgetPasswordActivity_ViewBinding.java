/*
 * Connects the activity's four view fields to views in the layout and routes OK and Continue
 * clicks to its handler methods. The constructor looks each view up by id under a source view and
 * throws an exception naming the field if a view is missing or has the wrong type. unbind undoes
 * this once: it clears the fields and listeners, and throws if called a second time.
 */
package hdv.iky.gpsv2.ui.forget_password;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import hdv.iky.gpsv2.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Kept so that unbind can remove the click listeners after the activity's fields are cleared.
   */
  private View btOKView;
  private View btContinueView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before binding,
    // as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    target.llProcessbar = Utils.findRequiredViewAsType(source, R.id.llProcessbar, "field 'llProcessbar'", LinearLayout.class);
    View view;
    target.btOK = Utils.castView(view = Utils.findRequiredView(source, R.id.btOK, "field 'btOK' and method 'OnClicked_OK'"),
        R.id.btOK, "field 'btOK'", MaterialButton.class);
    btOKView = view;
    // The debouncing listener ignores a click that arrives right after another one, so a double
    // tap calls OnClicked_OK only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClicked_OK(p0);
      }
    });
    target.btContinue = Utils.castView(view = Utils.findRequiredView(source, R.id.btContinue, "field 'btContinue' and method 'OnContinue_Clicked_OK'"),
        R.id.btContinue, "field 'btContinue'", MaterialButton.class);
    btContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnContinue_Clicked_OK(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the check above rejects any repeat call.
    this.target = null;

    target.llProcessbar = null;
    target.btOK = null;
    target.btContinue = null;
    target.etPhone = null;

    btOKView.setOnClickListener(null);
    btOKView = null;
    btContinueView.setOnClickListener(null);
    btContinueView = null;
  }
}
