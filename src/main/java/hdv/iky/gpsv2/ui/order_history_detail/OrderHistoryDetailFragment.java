/*
 * Shows the details of a single order in the bound views, including an optional bank-transfer
 * block. onCreate injects the presenter. onCreateView then binds the views, attaches to the
 * presenter, reads the order from the arguments, hides parts of HomeActivity's toolbar and tab
 * bar, and renders the order through updateUi. When the presenter reports a fetched response,
 * getOrderDetailCompleted replaces the stored order and calls updateUi again. Two copy buttons put
 * the shown account number or transfer content on the clipboard, and the OK button pops the back
 * stack, which leads to onDestroyView detaching the presenter and restoring the tab bar.
 */
package hdv.iky.gpsv2.ui.order_history_detail;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.BankTranferDescription;
import hdv.iky.gpsv2.data.model.OrderDetail;
import hdv.iky.gpsv2.data.model.OrderDetailResponse;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.base.BaseFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.util.Common;

import javax.inject.Inject;

public class OrderHistoryDetailFragment extends BaseFragment implements OrderHistoryDetailMvpView {
    private static final String TAG = "OrderDetailFragment";
    /**
     * Set in onCreate, so it is available when onCreateView calls attachView.
     */
    @Inject
    OrderHistoryDetailPresenter mOrderDetailPresenter;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_service_plan_name)
    TextView tvServicePlanName;
    @BindView(R.id.tv_service_plan_time)
    TextView tvServicePlanTime;
    @BindView(R.id.tv_service_plan_price)
    TextView tvServicePlanPrice;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_payment_method)
    TextView tvPaymentMethod;
    @BindView(R.id.tv_created_at)
    TextView tvCreatedAt;
    @BindView(R.id.ll_bank_infor)
    LinearLayout llBankInfor;
    @BindView(R.id.tv_bank_owner)
    TextView tvBankOwner;
    @BindView(R.id.tv_bank_account_number)
    TextView tvBankAccountNumber;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_branch)
    TextView tvBankBranch;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_bank_content)
    TextView tvBankContent;
    @BindView(R.id.tv_support_infor)
    TextView tvSupportInfor;

    /**
     * Stays null when the fragment has no arguments or no entry under the OrderDetail key;
     * updateUi then leaves the order fields as laid out and hides the bank block.
     */
    OrderDetail mOrderDetail = null;

    int environment = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException here.
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_order_history_detail, container, false);
        // Binding has to happen before updateUi, which writes straight into the bound fields.
        ButterKnife.bind(this, v);
        mOrderDetailPresenter.attachView(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key is the simple class name of OrderDetail, so whoever opens this screen must
            // store the order under that same key.
            mOrderDetail = (OrderDetail) bundle.getSerializable(OrderDetail.class.getSimpleName());
        }

        // The instanceof guard lets the fragment run under other activities, which simply keep
        // their own toolbar and tab bar.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showOrderIcon(false);
            ((HomeActivity) getActivity()).showTabbar(false);
            ((HomeActivity) getActivity()).showNotificationIcon(false);
            ((HomeActivity) getActivity()).setTitle("Chi tiết đơn hàng");
        }
        // Renders the order from the arguments at once; a later presenter result runs this again
        // with server data.
        updateUi();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with attachView in onCreateView.
        mOrderDetailPresenter.detachView();
        // Only the tab bar is restored; the order icon is set hidden again and the notification
        // icon is not touched.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showOrderIcon(false);
            ((HomeActivity) getActivity()).showTabbar(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void updateUi() {
        // Non-null bankInfor implies a non-null order, which the bank block at the end relies on.
        BankTranferDescription bankInfor = mOrderDetail != null ? mOrderDetail.getBankInfor() : null;

        //Bank
        if (mOrderDetail == null || mOrderDetail.getBankInfor() == null) {
            // Nothing here makes the block visible again, so once hidden it stays hidden on later
            // updateUi calls for this view.
            llBankInfor.setVisibility(View.GONE);
        }

        if (mOrderDetail != null) {
            tvOrderId.setText(mOrderDetail.getCode());
            tvServicePlanName.setText(mOrderDetail.getName());
            tvServicePlanPrice.setText(Common.getPriceString("", mOrderDetail.getPrice()));
            // The month count is shown with a unit suffix, so a time of 6 reads "6 tháng".
            tvServicePlanTime.setText(mOrderDetail.getTime() + " tháng");
            tvCreatedAt.setText(mOrderDetail.getCreatedAtString());

            String[] orderStatus = getContext().getResources().getStringArray(R.array.order_status_names);
            // The status code is looked up in the order_status int array and that position selects
            // the label in order_status_names, so the two arrays must list statuses in the same
            // order. A status matching the third entry gives index 2 and the third label. A
            // negative index falls back to not_update.
            int indexStatus = Common.getArrayIndex(getContext().getResources().getIntArray(R.array.order_status), mOrderDetail.getStatus());
            String status = "";
            if (indexStatus >= 0) {
                status = orderStatus[indexStatus];
            } else {
                status = getString(R.string.not_update);
            }

            // The first two status positions hide the bank block and show the general support
            // message. Every other case, including an unknown status, keeps the block as it is and
            // shows the message asking for the payment receipt.
            if (indexStatus == 0 || indexStatus == 1) {
                llBankInfor.setVisibility(View.GONE);
                tvSupportInfor.setText("Mọi vướng mắc, Quý khách vui lòng liên hệ 0900000000 để được hỗ trợ.");
            } else {
                tvSupportInfor.setText("Quý khách vui lòng gửi hóa đơn thanh toán đến Zalo 0900000000 để được xác nhận gia hạn.");
            }
            tvOrderStatus.setText(status);

            // TextUtils.isEmpty covers both null and "", and both show not_update.
            if (TextUtils.isEmpty(mOrderDetail.getPaymethod())) {
                tvPaymentMethod.setText(getString(R.string.not_update));
            } else {
                tvPaymentMethod.setText(mOrderDetail.getPaymethod());
            }
        }

        if (bankInfor != null) {
            // The transfer amount is the order price, formatted the same way as the plan price
            // above.
            tvAmount.setText(Common.getPriceString("", mOrderDetail.getPrice()));
            tvBankName.setText(mOrderDetail.getBankInfor().getName());
            tvBankBranch.setText(mOrderDetail.getBankInfor().getBranch());
            tvBankOwner.setText(mOrderDetail.getBankInfor().getOwner());
            // String.valueOf renders the account number as text whatever its declared type.
            tvBankAccountNumber.setText(String.valueOf(mOrderDetail.getBankInfor().getAccountNumber()));
            tvBankContent.setText(mOrderDetail.getBankInfor().getContent());
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProcessbar(boolean isProcessbar) {
        // The progress bar exists only on HomeActivity; under other hosts this does nothing.
        if (getActivity() instanceof HomeActivity)
            ((HomeActivity) getActivity()).showProcessbar(isProcessbar);
    }

    @Override
    public void getOrderDetailCompleted(OrderDetailResponse response) {
        // The server copy replaces the order taken from the arguments before re-rendering.
        mOrderDetail = response.getOrderDetail();
        updateUi();
        showProcessbar(false);
    }

    @Override
    public void getOrderDetailError(String error) {
        // On failure the order already on screen is left as it was; only the progress bar is
        // hidden.
        showProcessbar(false);
    }

    @OnClick(R.id.ib_bank_account_number_copy)
    void IbAccountNumber_Click() {
        // Copies the text as currently displayed, so it is whatever updateUi last wrote into the
        // view.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Số tài khoản", tvBankAccountNumber.getText());
        clipboard.setPrimaryClip(clip);
        showToast("Đã sao chép số tài khoản");
    }

    @OnClick(R.id.ib_context_copy)
    void IbContextCopy_Click() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Nội dung", tvBankContent.getText());
        clipboard.setPrimaryClip(clip);
        showToast("Đã sao chép nội dung");
    }

    @OnClick(R.id.bt_ok)
    void OnClickOK() {
        // Returns to the previous screen; removing this fragment leads to onDestroyView.
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
