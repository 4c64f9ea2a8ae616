/*
 * Connects VNPayRespFragment's six text views and its OK button to an inflated layout. The
 * constructor finds each view by id in the given view and fails if one is missing or of the wrong
 * type. It routes debounced OK clicks to OnClickOK. unbind() nulls those fields and removes the
 * click listener. Only a two-argument constructor exists, so the caller must pass the inflated
 * root view.
 */
package hdv.iky.gpsv2.ui.vnpay_resp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hdv.iky.gpsv2.R;

public class VNPayRespFragment_ViewBinding implements Unbinder {
  private VNPayRespFragment target;

  private View btnOk;

  public VNPayRespFragment_ViewBinding(VNPayRespFragment target, View source) {
    this.target = target;

    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvServicePlanName = Utils.findRequiredViewAsType(source, R.id.tv_service_plan_name, "field 'tvServicePlanName'", TextView.class);
    target.tvServicePlanPrice = Utils.findRequiredViewAsType(source, R.id.tv_service_plan_price, "field 'tvServicePlanPrice'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'", TextView.class);
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tvPaymentMethod'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'OnClickOK'");
    // Kept in a field so that unbind() can detach the listener.
    btnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickOK();
      }
    });
  }

  @Override
  public void unbind() {
    VNPayRespFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind() throws at the check above.
    this.target = null;

    target.tvOrderId = null;
    target.tvServicePlanName = null;
    target.tvServicePlanPrice = null;
    target.tvOrderStatus = null;
    target.tvCreatedAt = null;
    target.tvPaymentMethod = null;

    btnOk.setOnClickListener(null);
    btnOk = null;
  }
}
