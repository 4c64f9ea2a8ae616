/*
 * Shows one order's details on the home screen. The fragment injects its presenter in onCreate,
 * then onCreateView binds the views, attaches the presenter and reads a CreateOrderBody and/or an
 * OrderDetail from its arguments. A passed OrderDetail is shown at once. If only the body is
 * passed, the presenter fetches the detail, and getOrderDetailCompleted fills the views on the
 * main thread. The presenter is detached in onDestroyView, and the OK button pops the back stack.
 */
package hdv.iky.gpsv2.ui.order_create_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.CreateOrderBody;
import hdv.iky.gpsv2.data.model.OrderDetail;
import hdv.iky.gpsv2.data.model.OrderDetailResponse;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.base.BaseFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.util.Common;

import javax.inject.Inject;

public class OrderCreateDetailFragment extends BaseFragment implements OrderCreateDetailMvpView{

    private static final String TAG = "OrderDetailFragment";

    Unbinder unbinder;

    @BindView(R.id.tv_order_id)  TextView tvOrderId;
    @BindView(R.id.tv_service_plan_name)  TextView tvServicePlanName;
    @BindView(R.id.tv_service_plan_time)  TextView tvServicePlanTime;
    @BindView(R.id.tv_service_plan_price)  TextView tvServicePlanPrice;
    @BindView(R.id.tv_order_status)  TextView tvOrderStatus;
    @BindView(R.id.tv_payment_method)  TextView tvPaymentMethod;
    @BindView(R.id.tv_created_at)  TextView tvCreatedAt;

    @Inject
    OrderCreateDetailPresenter mOrderDetailPresenter;

    /**
     * A non-null detail here means no fetch is made, because getOrderDetail checks it before
     * calling the presenter.
     */
    OrderDetail mOrderDetail = null;
    CreateOrderBody mCreateOrderBody = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the container's context, so a null container would throw here.
        View view =  LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_order_create_detail, container, false);

        unbinder = ButterKnife.bind(this, view);

        // The presenter is attached before getOrderDetail starts a request, so the result has a
        // view to reach.
        mOrderDetailPresenter.attachView(this);
        Bundle args = getArguments();
        if(args != null)
        {
            // The argument keys are the simple class names, and callers must store the objects
            // under exactly these keys.
            mCreateOrderBody = (CreateOrderBody) args.getSerializable(CreateOrderBody.class.getSimpleName());
            mOrderDetail = (OrderDetail) args.getSerializable(OrderDetail.class.getSimpleName());
        }

        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showOrderIcon(false);
            ((HomeActivity) getActivity()).showTabbar(false);
            ((HomeActivity) getActivity()).showNotificationIcon(false);
            ((HomeActivity) getActivity()).setTitle("Chi tiết đơn hàng");

        }

        // The creation time is set first, then any passed detail is shown, then a fetch runs only
        // when the detail is still missing.
        InitUi();
        updateUi();
        getOrderDetail();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the TextView fields are null, so detaching the presenter keeps later
        // callbacks from reaching updateUi.
        unbinder.unbind();
        mOrderDetailPresenter.detachView();
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showOrderIcon(false);
            ((HomeActivity) getActivity()).showTabbar(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }


    private void InitUi() {

        // Shows the device's current time. updateUi never overwrites it.
        tvCreatedAt.setText(Common.getCurrentDateTime());

    }

    private void updateUi()
    {
        if(mOrderDetail != null)
        {
            tvOrderId.setText(mOrderDetail.getCode());
            tvServicePlanName.setText(mOrderDetail.getName());
            tvServicePlanPrice.setText(Common.getPriceString("", mOrderDetail.getPrice()));
            tvServicePlanTime.setText(mOrderDetail.getTime() + " tháng");
            String[] status_names = getContext().getResources().getStringArray(R.array.order_status_names);
            // The order's status code is looked up in the order_status int array, and the name is
            // taken from the same index in order_status_names. For example, a status equal to the
            // third code gives index 2 and the third name. A negative index falls back to the
            // not_update string.
            int statusIndex = Common.getArrayIndex(getContext().getResources().getIntArray(R.array.order_status), mOrderDetail.getStatus());
            String statusName = (statusIndex >= 0 ? status_names[statusIndex] : getString(R.string.not_update));
            tvOrderStatus.setText(statusName);
            tvPaymentMethod.setText(mOrderDetail.getPaymethod());
        }
    }

    private void getOrderDetail()
    {
        // When both arguments are null, nothing is fetched and only the creation time is shown.
        if(mCreateOrderBody != null && mOrderDetail == null)
        {
            showProcessbar(true);
            mOrderDetailPresenter.getOrderDetail(mCreateOrderBody);
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showProcessbar(boolean show) {
        // The progress bar only appears when the host is a HomeActivity. Other hosts silently
        // ignore these calls.
        if(getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showProcessbar(show);
        }
    }

    @Override
    public void getOrderDetailCompleted(OrderDetailResponse response) {
        // If the response carries no detail, updateUi skips every field and only the progress bar
        // is hidden.
        mOrderDetail = response.getOrderDetail();
        updateUi();
        showProcessbar(false);
    }

    @Override
    public void getOrderDetailError(String msg) {
        // On failure the progress bar is hidden and the error message is dropped, so the fields
        // keep whatever they showed before.
        showProcessbar(false);
    }

    @OnClick(R.id.bt_ok)
    void OnClickOK()
    {
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
