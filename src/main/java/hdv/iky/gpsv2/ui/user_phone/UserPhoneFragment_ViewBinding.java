/*
 * Connects UserPhoneFragment to its inflated layout. The constructor looks up the three phone
 * EditTexts and four clickable views by id, stores the text fields on the fragment, and routes
 * each click to the matching fragment method. Each clickable view is kept in its own field so
 * unbind can later remove its listener. unbind clears every reference and may run only once per
 * binding.
 */
package hdv.iky.gpsv2.ui.user_phone;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hdv.iky.gpsv2.R;

public class UserPhoneFragment_ViewBinding implements Unbinder {
  private UserPhoneFragment target;

  private View view2131296367;

  private View view2131296385;

  private View view2131296558;

  private View view2131296616;

  public UserPhoneFragment_ViewBinding(final UserPhoneFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, and the quoted text names
    // the field in that error.
    target.etUserPhone1 = Utils.findRequiredViewAsType(source, R.id.etUserPhone1FragmentUserPhone, "field 'etUserPhone1'", EditText.class);
    target.etUserPhone2 = Utils.findRequiredViewAsType(source, R.id.etUserPhone2FragmentUserPhone, "field 'etUserPhone2'", EditText.class);
    target.etUserPhone3 = Utils.findRequiredViewAsType(source, R.id.etUserPhone3FragmentUserPhone, "field 'etUserPhone3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btCloseFragmentUserPhone, "method 'OnClickedClose'");
    view2131296367 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickedClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSaveFragmentUserPhone, "method 'OnClickedSave'");
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickedSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibRefreshUserPhoneFragmentUserPhone, "method 'OnClicked_Refresh'");
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked_Refresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutParentFragmentDevice, "method 'OnClicked_LayoutParent'");
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked_LayoutParent();
      }
    });
  }

  @Override
  public void unbind() {
    UserPhoneFragment target = this.target;
    // The first unbind nulls target, so a second call throws here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserPhone1 = null;
    target.etUserPhone2 = null;
    target.etUserPhone3 = null;

    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
  }
}
