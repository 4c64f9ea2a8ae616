/*
 * Binds the fragment's five text views and its OK button from an inflated view, and undoes that in
 * unbind. The constructor looks each view up by id and fails if one is missing or of the wrong
 * type. The button's click reaches OnClickOK through a debouncing listener. unbind can run once
 * only; a second call throws.
 */
package hdv.iky.gpsv2.ui.momo_resp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hdv.iky.gpsv2.R;

public class MoMoRespFragment_ViewBinding implements Unbinder {
  private MoMoRespFragment target;

  private View btOk;

  public MoMoRespFragment_ViewBinding(final MoMoRespFragment target, View source) {
    this.target = target;

    View view;
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvServicePlanName = Utils.findRequiredViewAsType(source, R.id.tv_service_plan_name, "field 'tvServicePlanName'", TextView.class);
    target.tvServicePlanPrice = Utils.findRequiredViewAsType(source, R.id.tv_service_plan_price, "field 'tvServicePlanPrice'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'", TextView.class);
    // The description string appears in the error raised when bt_ok is not in the layout.
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'OnClickOK'");
    btOk = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap calls OnClickOK once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickOK();
      }
    });
  }

  @Override
  public void unbind() {
    MoMoRespFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind hit the exception above.
    this.target = null;

    target.tvOrderId = null;
    target.tvServicePlanName = null;
    target.tvServicePlanPrice = null;
    target.tvOrderStatus = null;
    target.tvCreatedAt = null;

    // Removing the listener drops the button's reference to the fragment through the anonymous
    // class.
    btOk.setOnClickListener(null);
    btOk = null;
  }
}
