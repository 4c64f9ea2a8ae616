/*
 * Wires VNPayActivity's text views and two buttons to the layout. The constructor looks up each
 * view by id in the source view and writes it into the activity's package-visible fields. It also
 * attaches debounced click listeners that call the accept and cancel handlers. unbind() undoes
 * this by nulling the fields and removing the listeners. The one-argument constructor uses the
 * window's decor view as the source, so the content view must already be set.
 */
package hdv.iky.gpsv2.ui.vnpay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hdv.iky.gpsv2.R;

public class VNPayActivity_ViewBinding implements Unbinder {
  private VNPayActivity target;

  private View btnAccept;

  private View btnCancel;

  public VNPayActivity_ViewBinding(VNPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VNPayActivity_ViewBinding(VNPayActivity target, View source) {
    this.target = target;

    // A lookup throws, naming the field, if the id is absent from the layout or the view is not a
    // TextView.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvServicePlanName = Utils.findRequiredViewAsType(source, R.id.tv_service_plan_name, "field 'tvServicePlanName'", TextView.class);
    target.tvServicePlanTime = Utils.findRequiredViewAsType(source, R.id.tv_service_plan_time, "field 'tvServicePlanTime'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tv_license_plate, "field 'tvLicensePlate'", TextView.class);
    target.tvResponseTime = Utils.findRequiredViewAsType(source, R.id.tv_response_time, "field 'tvResponseTime'", TextView.class);
    View view;
    // The button views are kept in fields only so that unbind() can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.btnAccept, "method 'onViewClicked'");
    btnAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancelClicked'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VNPayActivity target = this.target;
    // target is cleared on the first call, so calling unbind() a second time throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvMessage = null;
    target.tvServicePlanName = null;
    target.tvServicePlanTime = null;
    target.tvOrderCode = null;
    target.tvLicensePlate = null;
    target.tvResponseTime = null;

    btnAccept.setOnClickListener(null);
    btnAccept = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
