/*
 * Wires a UserInforFragment to its inflated layout. The constructor looks up four text inputs and
 * two buttons and stores them in the fragment's fields. It then attaches click listeners to five
 * views, each forwarding to one fragment handler, and keeps each clicked view in its own field.
 * unbind later uses those fields to detach the listeners and clear everything, so the binding must
 * be built after the layout exists and unbound at most once.
 */
package hdv.iky.gpsv2.ui.user_infor;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import hdv.iky.gpsv2.R;

public class UserInforFragment_ViewBinding implements Unbinder {
  private UserInforFragment target;

  private View view7f090074;

  private View view7f090082;

  private View view7f090070;

  private View view7f090168;

  private View view7f090073;

  /**
   * Every lookup is a required one: a missing view, or one of the wrong class, throws at once
   * rather than leaving a null field, and the quoted strings only label that failure. Each
   * listener is a debouncing one, so a quick repeat tap does not call a handler twice.
   */
  public UserInforFragment_ViewBinding(final UserInforFragment target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.etNameFragmentmUserInfor, "field 'etName'", TextInputEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhoneFragmentmUserInfor, "field 'etPhone'", TextInputEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmailFragmentmUserInfor, "field 'etEmail'", TextInputEditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.tvUserNameFragmentUserInfor, "field 'etUserName'", TextInputEditText.class);
    // The edit button gets both a fragment field and a click handler, so it is found once and then
    // cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.btEdit, "field 'btEdit' and method 'OnClicked_EditPhone'");
    target.btEdit = Utils.castView(view, R.id.btEdit, "field 'btEdit'", Button.class);
    view7f090074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_EditPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSaveFragmentmUserInfor, "field 'btSave' and method 'OnClickedSave'");
    target.btSave = Utils.castView(view, R.id.btSaveFragmentmUserInfor, "field 'btSave'", Button.class);
    view7f090082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickedSave();
      }
    });
    // Close, the parent layout and delete get only a click handler, so the fragment has no field
    // for them and unbind has nothing to null on the fragment.
    view = Utils.findRequiredView(source, R.id.btCloseFragmentmUserInfor, "method 'OnClicked_Close'");
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_Close();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutParentFragmentDevice, "method 'OnClicked_LayoutParent'");
    view7f090168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_LayoutParent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btDeleteFragmentmUserInfor, "method 'OnClicked_Delete'");
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_Delete();
      }
    });
  }

  /**
   * Clears the local target first, so a second call finds null and throws IllegalStateException.
   * Detaching the listeners stops the views from calling a fragment whose bindings are gone.
   */
  @Override
  public void unbind() {
    UserInforFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etUserName = null;
    target.btEdit = null;
    target.btSave = null;

    view7f090074.setOnClickListener(null);
    view7f090074 = null;
    view7f090082.setOnClickListener(null);
    view7f090082 = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
  }
}
