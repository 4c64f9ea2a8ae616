/*
 * Serves the expired-device screen. It reads the stored MixDevice from preferences and, while a
 * view is attached, listens on the default EventBus for device events and forwards them to that
 * view. Registration happens in attachView and is removed in detachView, so each attach must be
 * paired with a detach.
 */
package hdv.iky.gpsv2.ui.device_expired;

import android.content.Context;

import hdv.iky.gpsv2.data.BusEvent;
import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.injection.ApplicationContext;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceExpiredPresenter extends BasePresenter<DeviceExpiredMvpView> {

    private static final String TAG = "DeviceExpPresenter";
    private final Context mContext;
    DataManager mDataManager;

    @Inject
    public DeviceExpiredPresenter(@ApplicationContext Context mContext, DataManager mDataManager) {
        this.mContext = mContext;
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(DeviceExpiredMvpView mvpView) {
        super.attachView(mvpView);
        // Registration follows super.attachView, so the view is already set when the first event
        // can arrive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    public MixDevice getMixDevice(){
        // Reads through the preferences helper on each call, so it returns whichever device was
        // last saved there.
        return mDataManager.getPreferencesHelper().getMixDevice();
    }


    /*---------------------------------------- eventbus listen -------------------------------------------*/
    /*sự kiện thay đổi thiết bị đang chọn*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDevice(BusEvent.EventDevice eventDevice) {
        // Events that arrive after detachView are dropped here. ThreadMode.MAIN delivers them on
        // the UI thread, so the view can swap fragments directly.
        if (isViewAttached()) {
            getMvpView().changeDeviceSelect();
        }
    }
}
