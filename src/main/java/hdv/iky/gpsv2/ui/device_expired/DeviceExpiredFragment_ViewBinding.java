/*
 * Connects a DeviceExpiredFragment to its inflated layout. The constructor looks up the warning
 * text view and the OK button, failing if either id is missing, and routes OK clicks to
 * createOrder through a debouncing listener. unbind reverses both steps.
 */
package hdv.iky.gpsv2.ui.device_expired;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hdv.iky.gpsv2.R;

public class DeviceExpiredFragment_ViewBinding implements Unbinder {
  private DeviceExpiredFragment target;

  private View btOkView;

  public DeviceExpiredFragment_ViewBinding(final DeviceExpiredFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitleWarning = Utils.findRequiredViewAsType(source, R.id.tvTitleWarning, "field 'tvTitleWarning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'createOrder'");
    this.btOkView = view;
    // The debouncing listener filters rapid repeated clicks before it calls createOrder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createOrder();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceExpiredFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleWarning = null;

    this.btOkView.setOnClickListener(null);
    this.btOkView = null;
  }
}
