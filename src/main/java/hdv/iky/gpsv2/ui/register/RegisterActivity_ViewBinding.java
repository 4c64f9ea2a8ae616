/*
 * ButterKnife binding for RegisterActivity. The constructor looks up each bound view by id under
 * source, assigns it to the activity's fields, and attaches click listeners on btContinue, btLogin
 * and btRegister. Those listeners forward to the matching @OnClick methods. unbind undoes all of
 * this. A required view that is missing or of the wrong type makes the lookup throw, naming the
 * field or method in the error text.
 */
package hdv.iky.gpsv2.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import hdv.iky.gpsv2.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View btContinueView;

  private View btLoginView;

  private View btRegisterView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etPass = Utils.findRequiredViewAsType(source, R.id.etPass, "field 'etPass'", TextInputEditText.class);
    target.etRetypePass = Utils.findRequiredViewAsType(source, R.id.etRetypePassRegisterActivity, "field 'etRetypePass'", TextInputEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhoneRegisterActivity, "field 'etPhone'", TextInputEditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etNameRegisterActivity, "field 'etName'", TextInputEditText.class);
    target.llProcessbar = Utils.findRequiredViewAsType(source, R.id.llProcessbar, "field 'llProcessbar'", LinearLayout.class);
    // btContinue is both a field and a click target, so one lookup serves both; castView then
    // checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btContinue, "field 'btContinue' and method 'OnClicked_Continue'");
    target.btContinue = Utils.castView(view, R.id.btContinue, "field 'btContinue'", Button.class);
    btContinueView = view;
    // DebouncingOnClickListener drops a second click that arrives before it resets, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_Continue(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btLogin, "method 'OnClicked'");
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btRegister, "method 'OnClicked_Register'");
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_Register(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of clearing the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPass = null;
    target.etRetypePass = null;
    target.etPhone = null;
    target.etName = null;
    target.llProcessbar = null;
    target.btContinue = null;

    // Removing the listeners drops the anonymous classes, and with them their references to the
    // activity.
    btContinueView.setOnClickListener(null);
    btContinueView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
  }
}
