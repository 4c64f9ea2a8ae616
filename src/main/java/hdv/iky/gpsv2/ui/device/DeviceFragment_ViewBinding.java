/*
 * Wires a DeviceFragment's layout to its fields and click handlers through ButterKnife. The
 * constructor looks up three TextInputEditText fields and the save button on the given root view.
 * It attaches a debouncing click listener to five views, each forwarding to one handler method on
 * the fragment, and keeps each clicked view so unbind can detach its listener. unbind may be
 * called only once after construction: it clears the fragment's view fields and all five
 * listeners, then drops its own references.
 */
package hdv.iky.gpsv2.ui.device;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import hdv.iky.gpsv2.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DeviceFragment target;

  private View btSaveView;

  private View btCloseView;

  private View ibRefreshView;

  private View btDeleteView;

  private View layoutParentView;

  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given type; the quoted text names the field in that error.
    target.etBSX = Utils.findRequiredViewAsType(source, R.id.etBSXFragmentDevice, "field 'etBSX'", TextInputEditText.class);
    target.etDriver = Utils.findRequiredViewAsType(source, R.id.etDriverFragmentDevice, "field 'etDriver'", TextInputEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhoneFragmentDevice, "field 'etPhone'", TextInputEditText.class);
    // The save button is both a field and a click target, so it is looked up once as a plain View,
    // then cast for the field and kept in btSaveView for unbind.
    view = Utils.findRequiredView(source, R.id.btSaveFragmentDevice, "field 'btSave' and method 'OnClickedSave'");
    target.btSave = Utils.castView(view, R.id.btSaveFragmentDevice, "field 'btSave'", Button.class);
    btSaveView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one's
    // handling has been posted back, so a quick double tap runs OnClickedSave only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickedSave();
      }
    });
    // Close, refresh, delete and the parent layout are bound only for clicks, so the fragment
    // holds no field for them and only this class keeps their views.
    view = Utils.findRequiredView(source, R.id.btCloseFragmentDevice, "method 'OnClicked_Close'");
    btCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_Close();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibRefreshFragmentDevice, "method 'OnClicked_Refresh'");
    ibRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_Refresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.btDeleteFragmentDevice, "method 'OnClicked_Delete'");
    btDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_Delete();
      }
    });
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
    DeviceFragment target = this.target;
    // A second call throws instead of touching the view references already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBSX = null;
    target.etDriver = null;
    target.etPhone = null;
    target.btSave = null;

    // Each listener is removed so the view no longer holds the anonymous listener, which captures
    // the fragment.
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    btCloseView.setOnClickListener(null);
    btCloseView = null;
    ibRefreshView.setOnClickListener(null);
    ibRefreshView = null;
    btDeleteView.setOnClickListener(null);
    btDeleteView = null;
    layoutParentView.setOnClickListener(null);
    layoutParentView = null;
  }
}
