/*
 * Connects a DeviceNotActivatedFragment to its layout. The constructor fills five view fields,
 * failing if any id is missing or a view has the wrong type. It routes debounced clicks on OK to
 * createOrder and on Continue to OnContinue_Clicked_OK, and unbind clears the fields and both
 * listeners.
 */
package hdv.iky.gpsv2.ui.device_not_activated;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import hdv.iky.gpsv2.R;

public class DeviceNotActivatedFragment_ViewBinding implements Unbinder {
  private DeviceNotActivatedFragment target;

  private View btOkView;

  private View btContinueView;

  public DeviceNotActivatedFragment_ViewBinding(final DeviceNotActivatedFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitleWarning = Utils.findRequiredViewAsType(source, R.id.tvTitleWarning, "field 'tvTitleWarning'", TextView.class);
    target.etMobilePhone = Utils.findRequiredViewAsType(source, R.id.etMobilePhone, "field 'etMobilePhone'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOK' and method 'createOrder'");
    // The same looked-up view becomes the btOK field, cast to MaterialButton, and serves as the
    // click source.
    target.btOK = Utils.castView(view, R.id.bt_ok, "field 'btOK'", MaterialButton.class);
    this.btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.btContinue, "field 'btContinue' and method 'OnContinue_Clicked_OK'");
    target.btContinue = Utils.castView(view, R.id.btContinue, "field 'btContinue'", MaterialButton.class);
    this.btContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through as the handler's parameter.
        target.OnContinue_Clicked_OK(p0);
      }
    });
    // ButterKnife.bind runs this constructor before onCreateView can start the countdown, so the
    // timer ticks find tvTimeout and btOK already set.
    target.tvTimeout = Utils.findRequiredViewAsType(source, R.id.tvTimeout, "field 'tvTimeout'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceNotActivatedFragment target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleWarning = null;
    target.etMobilePhone = null;
    target.btOK = null;
    target.btContinue = null;
    target.tvTimeout = null;

    // Clearing the listeners drops the views' references to the fragment, which the click handlers
    // hold.
    this.btOkView.setOnClickListener(null);
    this.btOkView = null;
    this.btContinueView.setOnClickListener(null);
    this.btContinueView = null;
  }
}
