/*
 * Connects an OrderCreateFragment to its inflated layout with ButterKnife. The constructor looks
 * up each required view by id, stores it in the fragment's fields, and attaches debounced click
 * listeners that call the fragment's three copy handlers and its OK handler. unbind() undoes this
 * by nulling the fragment's view fields and detaching the listeners, and it may run only once per
 * binding.
 */
package hdv.iky.gpsv2.ui.order_create;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import hdv.iky.gpsv2.R;

public class OrderCreateFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind() so the bindings can be cleared; a null value afterwards marks the binding
   * as already released.
   */
  private OrderCreateFragment target;

  /**
   * Each of these four fields keeps one clicked view so that unbind() can detach its listener.
   */
  private View view2131296334;

  private View view2131296338;

  private View view2131296341;

  private View view2131296284;

  /**
   * source is the root view to search. Every lookup is required, so a missing id or a view of the
   * wrong type fails with an exception that names the field or method string passed alongside it.
   */
  public OrderCreateFragment_ViewBinding(final OrderCreateFragment target, View source) {
    this.target = target;

    View view;
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
    target.tvBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_account_number, "field 'tvBankAccountNumber'", TextView.class);
    target.tvBankBranch = Utils.findRequiredViewAsType(source, R.id.tv_bank_branch, "field 'tvBankBranch'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvBankTranferContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvBankTranferContext'", TextView.class);
    target.llBankInfor = Utils.findRequiredViewAsType(source, R.id.ll_bank_infor, "field 'llBankInfor'", LinearLayout.class);
    target.tvCustomPhone = Utils.findRequiredViewAsType(source, R.id.tv_custom_phone, "field 'tvCustomPhone'", TextView.class);
    target.mAutoCompleteTextViewDevice = Utils.findRequiredViewAsType(source, R.id.filledbox_device, "field 'mAutoCompleteTextViewDevice'", AutoCompleteTextView.class);
    target.autoCompleteTextViewServicePlan = Utils.findRequiredViewAsType(source, R.id.filledbox_service_plan, "field 'autoCompleteTextViewServicePlan'", AutoCompleteTextView.class);
    target.autoCompleteTextViewPaymentMethod = Utils.findRequiredViewAsType(source, R.id.filledbox_payment_method, "field 'autoCompleteTextViewPaymentMethod'", AutoCompleteTextView.class);
    target.tilPaymentMethod = Utils.findRequiredViewAsType(source, R.id.til_payment_method, "field 'tilPaymentMethod'", TextInputLayout.class);
    target.tilServicePlan = Utils.findRequiredViewAsType(source, R.id.til_service_plan, "field 'tilServicePlan'", TextInputLayout.class);
    // Click targets are fetched as plain View because only setOnClickListener is needed; the
    // string names the handler in any failure message.
    view = Utils.findRequiredView(source, R.id.ib_amount_copy, "method 'IbAmountCopy_Click'");
    view2131296334 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap on a copy button runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.IbAmountCopy_Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_bank_account_number_copy, "method 'IbAccountNumber_Click'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.IbAccountNumber_Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_context_copy, "method 'IbContextCopy_Click'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.IbContextCopy_Click();
      }
    });
    // The OK button is wired the same way as the three copy buttons.
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'OnClickOK'");
    view2131296284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickOK();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared first; a second unbind() then
    // finds null and throws instead of touching the views again.
    OrderCreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from keeping the old view hierarchy reachable
    // after its view is destroyed.
    target.tvServicePrice = null;
    target.tvBankName = null;
    target.tvBankAccount = null;
    target.tvBankAccountNumber = null;
    target.tvBankBranch = null;
    target.tvAmount = null;
    target.tvBankTranferContext = null;
    target.llBankInfor = null;
    target.tvCustomPhone = null;
    target.mAutoCompleteTextViewDevice = null;
    target.autoCompleteTextViewServicePlan = null;
    target.autoCompleteTextViewPaymentMethod = null;
    target.tilPaymentMethod = null;
    target.tilServicePlan = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the fragment as target.
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296284.setOnClickListener(null);
    view2131296284 = null;
  }
}
