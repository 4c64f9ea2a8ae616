/*
 * Connects the fragment to its inflated layout. The constructor looks up each id in the source
 * view, stores it on the matching fragment field, and wires three buttons to the fragment's click
 * methods. unbind reverses all of that. The constructor runs when ButterKnife.bind is called from
 * onCreateView, so the fields are filled before updateUi reads them.
 */
package hdv.iky.gpsv2.ui.order_history_detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hdv.iky.gpsv2.R;

public class OrderHistoryDetailFragment_ViewBinding implements Unbinder {
  private OrderHistoryDetailFragment target;

  /**
   * The button views are kept so that unbind can remove their listeners.
   */
  private View ibBankAccountNumberCopyView;

  private View ibContextCopyView;

  private View btOkView;

  public OrderHistoryDetailFragment_ViewBinding(final OrderHistoryDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout or has the wrong type, naming the quoted field
    // in the message.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvServicePlanName = Utils.findRequiredViewAsType(source, R.id.tv_service_plan_name, "field 'tvServicePlanName'", TextView.class);
    target.tvServicePlanTime = Utils.findRequiredViewAsType(source, R.id.tv_service_plan_time, "field 'tvServicePlanTime'", TextView.class);
    target.tvServicePlanPrice = Utils.findRequiredViewAsType(source, R.id.tv_service_plan_price, "field 'tvServicePlanPrice'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tvPaymentMethod'", TextView.class);
    target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'", TextView.class);
    target.llBankInfor = Utils.findRequiredViewAsType(source, R.id.ll_bank_infor, "field 'llBankInfor'", LinearLayout.class);
    target.tvBankOwner = Utils.findRequiredViewAsType(source, R.id.tv_bank_owner, "field 'tvBankOwner'", TextView.class);
    target.tvBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_account_number, "field 'tvBankAccountNumber'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankBranch = Utils.findRequiredViewAsType(source, R.id.tv_bank_branch, "field 'tvBankBranch'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvBankContent = Utils.findRequiredViewAsType(source, R.id.tv_bank_content, "field 'tvBankContent'", TextView.class);
    target.tvSupportInfor = Utils.findRequiredViewAsType(source, R.id.tv_support_infor, "field 'tvSupportInfor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_bank_account_number_copy, "method 'IbAccountNumber_Click'");
    ibBankAccountNumberCopyView = view;
    // The debouncing listener blocks further clicks on any debounced button until the main thread
    // has handled the current one, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.IbAccountNumber_Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_context_copy, "method 'IbContextCopy_Click'");
    ibContextCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.IbContextCopy_Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'OnClickOK'");
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickOK();
      }
    });
  }

  @Override
  public void unbind() {
    OrderHistoryDetailFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the guard above catch a repeated call.
    this.target = null;

    // Dropping the view references keeps the fragment from holding on to a destroyed layout.
    target.tvOrderId = null;
    target.tvServicePlanName = null;
    target.tvServicePlanTime = null;
    target.tvServicePlanPrice = null;
    target.tvOrderStatus = null;
    target.tvPaymentMethod = null;
    target.tvCreatedAt = null;
    target.llBankInfor = null;
    target.tvBankOwner = null;
    target.tvBankAccountNumber = null;
    target.tvBankName = null;
    target.tvBankBranch = null;
    target.tvAmount = null;
    target.tvBankContent = null;
    target.tvSupportInfor = null;

    // Removing the listeners drops the views' references back to the fragment.
    ibBankAccountNumberCopyView.setOnClickListener(null);
    ibBankAccountNumberCopyView = null;
    ibContextCopyView.setOnClickListener(null);
    ibContextCopyView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
