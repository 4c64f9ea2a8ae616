/*
 * Shows the result of a returned payment, then enriches it with the order's details from the
 * server. The fragment reads a payment response from its arguments and fills the order id, amount,
 * status and creation time at once. It then asks the injected presenter for the order detail,
 * keyed by the transaction reference. The presenter answers through getOrderDetailSuccessful or
 * getOrderDetailError; both hide the progress bar, and success overwrites the plan name, payment
 * method and creation time. Injection in onCreate must come before onCreateView attaches the
 * presenter, and onDestroyView detaches it.
 */
package hdv.iky.gpsv2.ui.vnpay_resp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.OrderDetailResponse;
import hdv.iky.gpsv2.data.model.VNPayPayResp;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.base.BaseFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.util.Common;

import javax.inject.Inject;

public class VNPayRespFragment extends BaseFragment implements VNPayRespMvpView {

    private static final String TAG = "OrderDetailFragment";
    @Inject
    VNPayRespPresenter mVNPayRespPresenter;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_service_plan_name)
    TextView tvServicePlanName;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_service_plan_price)
    TextView tvServicePlanPrice;
    @BindView(R.id.tv_created_at)
    TextView tvCreatedAt;
    @BindView(R.id.tv_payment_method)
    TextView tvPaymentMethod;
    VNPayPayResp mVNPayPayResp = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_vnpay_resp_detail, container, false);
        // Views are bound before updateUi or any presenter callback writes to them.
        ButterKnife.bind(this, view);
        mVNPayRespPresenter.attachView(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mVNPayPayResp = (VNPayPayResp) bundle.getSerializable(VNPayPayResp.class.getSimpleName());
        }
        // When hosted in HomeActivity, the order icon, tab bar and notification icon are hidden
        // and the order-detail title is set.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showOrderIcon(false);
            ((HomeActivity) getActivity()).showTabbar(false);
            ((HomeActivity) getActivity()).showNotificationIcon(false);
            ((HomeActivity) getActivity()).setTitle("Chi tiết đơn hàng");
        }
        // updateUi runs first so the payment data is visible while the detail request is pending.
        updateUi();
        getOrderDetail();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mVNPayRespPresenter.detachView();
        // On leaving, the tab bar is shown again and the order icon stays hidden.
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
        if (mVNPayPayResp != null) {
            tvOrderId.setText(mVNPayPayResp.getVnp_TxnRef());
            // the amount arrives in hundredths of the currency unit
            tvServicePlanPrice.setText(Common.getPriceString("", mVNPayPayResp.getVnp_Amount() / 100));
            tvOrderStatus.setText(mVNPayPayResp.getVnp_OrderInfo());
            // This labelled creation time is replaced by the server's created-at string, without
            // the label, when the detail arrives.
            tvCreatedAt.setText("Ngày tạo: " + mVNPayPayResp.getTime());
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProcessbar(boolean isVisible) {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showProcessbar(isVisible);
        }
    }

    private void getOrderDetail() {
        // Without a response or a transaction reference there is nothing to query. No request is
        // sent and the progress bar is never shown.
        if (mVNPayPayResp == null) {
            return;
        }
        if (mVNPayPayResp.getVnp_TxnRef() == null) {
            return;
        }
        showProcessbar(true);
        mVNPayRespPresenter.getOrderDetail(mVNPayPayResp.getVnp_TxnRef());
    }

    @OnClick(R.id.bt_ok)
    void OnClickOK() {
        // OK pops the top back-stack entry only when one exists; with an empty back stack the
        // button does nothing.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void getOrderDetailSuccessful(OrderDetailResponse orderDetailResponse) {
        showProcessbar(false);
        // A null response or detail leaves the fields filled from the payment response as they
        // were. The progress bar has already been hidden above.
        if (orderDetailResponse == null) {
            return;
        }
        if (orderDetailResponse.getOrderDetail() == null) {
            return;
        }
        tvServicePlanName.setText(orderDetailResponse.getOrderDetail().getName());
        tvPaymentMethod.setText(orderDetailResponse.getOrderDetail().getPaymethod());
        tvCreatedAt.setText(orderDetailResponse.getOrderDetail().getCreatedAtString());
    }

    @Override
    public void getOrderDetailError(String message) {
        // The message is ignored, and the screen keeps showing the data from the payment response.
        showProcessbar(false);
    }
}
