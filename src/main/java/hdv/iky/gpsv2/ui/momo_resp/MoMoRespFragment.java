/*
 * Shows a payment result as an order detail screen. It takes a MoMoPayResp from the fragment
 * arguments, fills five text views from it, and hides parts of the HomeActivity chrome while it is
 * on screen. onCreate injects the presenter before onCreateView uses it. ButterKnife.bind must run
 * before updateUi, which writes into the bound views. The OK button leaves the screen by popping
 * the back stack.
 */
package hdv.iky.gpsv2.ui.momo_resp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.MoMoPayResp;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.base.BaseFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.util.Common;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class MoMoRespFragment extends BaseFragment implements MoMoRespMvpView {

    private static final String TAG = "OrderDetailFragment";

    @Inject
    MoMoRespPresenter mMoMoRespPresenter;

    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_service_plan_name)
    TextView tvServicePlanName;
    @BindView(R.id.tv_service_plan_price)
    TextView tvServicePlanPrice;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_created_at)
    TextView tvCreatedAt;

    MoMoPayResp mMoMoPayResp = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Takes the inflater from container's context, so container must be non-null here.
        // attachToRoot is false because the fragment manager adds the view itself.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_momo_resp_detail, container, false);
        ButterKnife.bind(this, view);

        mMoMoRespPresenter.attachView(this);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The key is the class's simple name. If the argument is missing or stored under
            // another key, mMoMoPayResp stays null and updateUi leaves the views as laid out.
            mMoMoPayResp = (MoMoPayResp) bundle.getSerializable(MoMoPayResp.class.getSimpleName());
        }

        // Only a HomeActivity host gets its order icon, tab bar and notification icon hidden and
        // its title set; any other host is left as is.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showOrderIcon(false);
            ((HomeActivity) getActivity()).showTabbar(false);
            ((HomeActivity) getActivity()).showNotificationIcon(false);
            ((HomeActivity) getActivity()).setTitle("Chi tiết đơn hàng");
        }

        updateUi();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMoMoRespPresenter.detachView();
        // Brings the tab bar back on leaving, while the order icon stays hidden and the
        // notification icon is not touched here.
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
        if (mMoMoPayResp != null) {
            tvOrderId.setText(mMoMoPayResp.getOrderId());
            tvServicePlanName.setText("Gói dịch vụ: " + mMoMoPayResp.getOrderInfo());
            tvServicePlanPrice.setText(Common.getPriceString(mMoMoPayResp.getAmount()));
            tvOrderStatus.setText("Trạng thái: " + mMoMoPayResp.getMessage());
            // Formats in the device's default time zone and locale. For example, a response time
            // of 0 milliseconds shows as 01/01/1970 00:00:00 in a UTC zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            tvCreatedAt.setText(simpleDateFormat.format(new Date(mMoMoPayResp.getResponseTime())));
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProcessbar(boolean visible) {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showProcessbar(visible);
        }

    }

    @OnClick(R.id.bt_ok)
    void OnClickOK() {
        // Pops only when there is an entry, so with an empty back stack the button does nothing.
        // popBackStackImmediate performs the pop synchronously, before returning.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();

        }
    }
}
