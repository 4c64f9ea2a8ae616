/*
 * Binds DeviceAddFragment's layout through ButterKnife. The constructor sets four text fields and
 * the save button from the root view, and attaches debouncing click listeners to save, close and
 * the parent layout that forward to the fragment's handlers. unbind may be called only once; it
 * clears those fields and listeners and then its own references.
 */
package hdv.iky.gpsv2.ui.device_add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import hdv.iky.gpsv2.R;

public class DeviceAddFragment_ViewBinding implements Unbinder {
  private DeviceAddFragment target;

  private View btSaveView;

  private View btCloseView;

  private View layoutParentView;

  public DeviceAddFragment_ViewBinding(final DeviceAddFragment target, View source) {
    this.target = target;

    View view;
    // etBSX, etDriver and etPhone are looked up as EditText while etIMEI must be a
    // TextInputEditText; a missing id or a wrong type throws.
    target.etBSX = Utils.findRequiredViewAsType(source, R.id.etBSXFragmentDeviceAdd, "field 'etBSX'", EditText.class);
    target.etDriver = Utils.findRequiredViewAsType(source, R.id.etDriverFragmentDeviceAdd, "field 'etDriver'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhoneFragmentDeviceAdd, "field 'etPhone'", EditText.class);
    target.etIMEI = Utils.findRequiredViewAsType(source, R.id.etIMEIFragmentDeviceAdd, "field 'etIMEI'", TextInputEditText.class);
    // The save view is fetched once and shared between the btSave field and its listener.
    view = Utils.findRequiredView(source, R.id.btSaveFragmentDeviceAdd, "field 'btSave' and method 'OnClickedSave'");
    target.btSave = Utils.castView(view, R.id.btSaveFragmentDeviceAdd, "field 'btSave'", Button.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickedSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.btCloseFragmentDeviceAdd, "method 'OnClickedClose'");
    btCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickedClose();
      }
    });
    // The parent layout uses the id layoutParentFragmentDevice, the same id the device screen
    // binds; tapping it hides the keyboard.
    view = Utils.findRequiredView(source, R.id.layoutParentFragmentDevice, "method 'OnClicked_LayoutParent'");
    layoutParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_LayoutParent();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceAddFragment target = this.target;
    // A repeat call throws rather than dereferencing the views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBSX = null;
    target.etDriver = null;
    target.etPhone = null;
    target.etIMEI = null;
    target.btSave = null;

    // Removing each listener drops that listener's reference to the fragment.
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    btCloseView.setOnClickListener(null);
    btCloseView = null;
    layoutParentView.setOnClickListener(null);
    layoutParentView = null;
  }
}
