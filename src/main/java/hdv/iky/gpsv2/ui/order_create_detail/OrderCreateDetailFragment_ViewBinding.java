/*
 * Finds the fragment's seven TextViews and its OK button in the inflated layout, and assigns the
 * views to the fragment's fields. Clicks on OK go through a debouncing listener to OnClickOK.
 * unbind undoes all of this by clearing the fields and removing the listener. A binding can be
 * unbound only once.
 */
package hdv.iky.gpsv2.ui.order_create_detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hdv.iky.gpsv2.R;

public class OrderCreateDetailFragment_ViewBinding implements Unbinder {
  private OrderCreateDetailFragment target;

  /**
   * The button is kept so unbind can remove its listener after the fragment's fields are cleared.
   */
  private View btOkView;

  public OrderCreateDetailFragment_ViewBinding(final OrderCreateDetailFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view is not a TextView. The quoted string
    // names the field in that error.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvServicePlanName = Utils.findRequiredViewAsType(source, R.id.tv_service_plan_name, "field 'tvServicePlanName'", TextView.class);
    target.tvServicePlanTime = Utils.findRequiredViewAsType(source, R.id.tv_service_plan_time, "field 'tvServicePlanTime'", TextView.class);
    target.tvServicePlanPrice = Utils.findRequiredViewAsType(source, R.id.tv_service_plan_price, "field 'tvServicePlanPrice'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tvPaymentMethod'", TextView.class);
    target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'OnClickOK'");
    btOkView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous click's reset
    // has run, which filters rapid repeat taps on OK.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickOK();
      }
    });
  }

  @Override
  public void unbind() {
    OrderCreateDetailFragment target = this.target;
    // A second unbind call throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvServicePlanName = null;
    target.tvServicePlanTime = null;
    target.tvServicePlanPrice = null;
    target.tvOrderStatus = null;
    target.tvPaymentMethod = null;
    target.tvCreatedAt = null;

    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
