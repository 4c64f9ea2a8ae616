/*
 * Shows a warning screen for the selected device, with its license-plate title from the presenter,
 * and lets the user open an order-creation screen for that device. onCreate injects the presenter,
 * which onCreateView then needs. The view attaches to the presenter while the layout is built and
 * detaches in onDestroyView. While attached, a device-change event routed through the presenter
 * replaces this screen with LocationFragment.
 */
package hdv.iky.gpsv2.ui.device_expired;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.base.BaseFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.location.LocationFragment;
import hdv.iky.gpsv2.ui.order_create.OrderCreateFragment;

import javax.inject.Inject;

public class DeviceExpiredFragment extends BaseFragment implements
        DeviceExpiredMvpView {
    @Inject
    DeviceExpiredPresenter mDeviceExpiredPresenter;
    @BindView(R.id.tvTitleWarning)
    TextView tvTitleWarning;

    /**
     * Injection runs here so mDeviceExpiredPresenter is set before onCreateView uses it. The cast
     * requires the host activity to be a BaseActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_device_expired, container, false);
        ButterKnife.bind(this, view);
        // Attaching also registers the presenter on the default EventBus, so a device change can
        // reach changeDeviceSelect while this view exists.
        mDeviceExpiredPresenter.attachView(this);
        //set title
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showTabbar(true);
            ((HomeActivity) getActivity()).showOrderIcon(false);
            ((HomeActivity) getActivity()).showNotificationIcon(false);
            ((HomeActivity) getActivity()).setTitle("Thông báo hết hạn");
            ((HomeActivity) getActivity()).setBtnActionTitle(getString(R.string.add_new));
        }
        // The plate title is wrapped in bold tags and rendered through Html.fromHtml. It is read
        // from the device stored in preferences, not from fragment arguments.
        String title = "Thiết bị <b>" + mDeviceExpiredPresenter.getMixDevice().getLicensePlateTitle() + "</b> đã hết hạn sử dụng";
        tvTitleWarning.setText(Html.fromHtml(title));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching also unregisters the presenter from the EventBus, so later device events no
        // longer reach this fragment.
        mDeviceExpiredPresenter.detachView();
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showOrderIcon(false);
        }
    }

    @OnClick(R.id.bt_ok)
    void createOrder() {
        MixDevice mixDevice = mDeviceExpiredPresenter.getMixDevice();
        OrderCreateFragment orderCreateFragment = new OrderCreateFragment();
        Bundle bundle = new Bundle();
        // The device goes to OrderCreateFragment as a Serializable argument keyed by the MixDevice
        // simple class name, so the receiver must read it with that same key.
        bundle.putSerializable(MixDevice.class.getSimpleName(), mixDevice);//truyền data sang fragment
        orderCreateFragment.setArguments(bundle);
        addFragment(orderCreateFragment);
    }

    @Override
    public void changeDeviceSelect() {
        repalceFragment(new LocationFragment());
    }

}
