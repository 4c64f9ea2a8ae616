/*
 * Shows the extend history of one device and lets the user open an order's detail or start a new
 * extend order. When the arguments carry a MixDevice, it asks the presenter for that device's
 * history and shows the host's progress bar until getExtendHistorySuccessful or
 * getExtendHistoryError hides it. Tapping a row requests that order's detail, and success opens
 * OrderHistoryDetailFragment. The bt_giahan button, or an add event forwarded by the presenter,
 * opens OrderCreateFragment with the same device. The presenter is attached in onCreateView and
 * detached in onDestroyView, so its callbacks reach only a live view.
 */
package hdv.iky.gpsv2.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.data.model.Order;
import hdv.iky.gpsv2.data.model.OrderDetail;
import hdv.iky.gpsv2.data.model.OrderDetailResponse;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.base.BaseFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.order_create.OrderCreateFragment;
import hdv.iky.gpsv2.ui.order_history_detail.OrderHistoryDetailFragment;

import java.util.List;

import javax.inject.Inject;

public class OrderFragment extends BaseFragment implements OrderMvpView {
    private static final String TAG = "OrderFragment";

    Unbinder unbinder;

    @BindView(R.id.rcv_order_fragment_order)
    RecyclerView mRecyclerViewOrder;

    @Inject
    OrderPresenter mOderPresenter;

    OrderAdapter mOrderAdapter;
    MixDevice mMixDevice;

    public OrderFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection needs the host to be a BaseActivity. It runs here so mOderPresenter is set
        // before onCreateView uses it.
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_order, container, false);
        // Binding must come before initRcv, which reads mRecyclerViewOrder.
        unbinder = ButterKnife.bind(this, view);
        // The view is attached before any request is sent, so the presenter's isViewAttached
        // checks pass when results arrive.
        mOderPresenter.attachView(this);
        // Shows whatever list the presenter already holds, which is null, so an empty list, until
        // a load finishes.
        initRcv();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key is the class's simple name, the same key buttonAddClick uses. Without a
            // device no request is sent.
            mMixDevice = (MixDevice) bundle.getSerializable(MixDevice.class.getSimpleName());
            if(mMixDevice != null){
                showProcessbar(true);
                mOderPresenter.getExtendHistory(mMixDevice.get_id());
            }
        }

        // The header changes only when the host is HomeActivity. Any other host keeps its own bars
        // and title.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showTabbar(false);
            ((HomeActivity) getActivity()).showNotificationIcon(false);
            ((HomeActivity) getActivity()).showOrderIcon(true);
            if (mMixDevice != null)
                ((HomeActivity) getActivity()).setTitle("Lịch sử gia hạn " + mMixDevice.getLicensePlateShort());
            else
                ((HomeActivity) getActivity()).setTitle("Lịch sử gia hạn" );
        }
        return view;
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, mRecyclerViewOrder is null. detachView also unregisters the presenter from
        // the event bus.
        unbinder.unbind();
        mOderPresenter.detachView();

        // Restores the tab bar and notification icon hidden in onCreateView. The order icon is
        // left shown.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showTabbar(true);
            ((HomeActivity) getActivity()).showNotificationIcon(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void buttonAddClick(){
        // The device is passed on under the same key. Without a device, the create screen gets no
        // arguments.
        OrderCreateFragment f = new OrderCreateFragment();
        if(mMixDevice != null){
            Bundle bundle = new Bundle();
            bundle.putSerializable(MixDevice.class.getSimpleName(), mMixDevice);
            f.setArguments(bundle);
        }
        addFragment(f);
    }



    @OnClick(R.id.bt_giahan)
    public void buttonGiaHanClick(){
        buttonAddClick();
    }
    @Override
    public void updateOrderList(List<Order> orderList){
        // The adapter sorts this list in place before showing it.
        mOrderAdapter.setData(orderList);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProcessbar(boolean show) {
        if (getActivity() instanceof HomeActivity)
            ((HomeActivity) getActivity()).showProcessbar(show);
    }

    @Override
    public void getExtendHistorySuccessful(List<Order> data) {
        // The presenter also keeps this list, so a recreated view shows it again through initRcv.
        mOrderAdapter.setData(data);
        showProcessbar(false);
    }


    @Override
    public void getExtendHistoryError(String message) {
        showProcessbar(false);
        // The presenter reports errors with "", so in practice the default text is what appears.
        if(TextUtils.isEmpty(message)) message = "Dữ liệu không tồn tại";
        showToast(message);
    }

    @Override
    public void getOrderDetailSuccessful(OrderDetailResponse data) {
        showProcessbar(false);
        OrderHistoryDetailFragment f = new OrderHistoryDetailFragment();
        Bundle bundle = new Bundle();
        // Only the inner order detail is handed on, under OrderDetail's simple name as the key.
        bundle.putSerializable(OrderDetail.class.getSimpleName(), data.getOrderDetail());
        f.setArguments(bundle);
        addFragment(f);
    }

    /**
     * Hides the progress bar and shows the message, or a default text when it is empty. No screen
     * is opened.
     */
    @Override
    public void getOrderDetailError(String message) {
        showProcessbar(false);
        showToast(TextUtils.isEmpty(message) ? "Dữ liệu không tồn tại" : message);
    }

    private void initRcv(){
        mRecyclerViewOrder.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewOrder.setLayoutManager(layoutManager);
        mOrderAdapter = new OrderAdapter();
        // A tap loads the detail by order code. The answer returns through
        // getOrderDetailSuccessful or getOrderDetailError.
        mOrderAdapter.setmItemClickListener(new OrderAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Order order, int index) {
                getOrderdetail(order.getCode());
            }
        });
        mRecyclerViewOrder.setAdapter(mOrderAdapter);
        mOrderAdapter.setData(mOderPresenter.getmOrderList());
    }

    private void getOrderdetail(String orderCode){
        // The progress bar stays until one of the two detail callbacks hides it.
        showProcessbar(true);

        mOderPresenter.getOrderDetail(orderCode);
    }
}
