/*
 * Holds the device being edited and sends its update and delete calls to the server, copying each
 * successful result into the local tracking-device table. attachView and detachView attach and
 * detach the view, and they also register and unregister this presenter on the default EventBus so
 * that EventDevice posts reach eventBusDevice. The authorization token is read once in the
 * constructor. mixDevice must be set through setMixDevice before getDevice is called or an update
 * succeeds, since both dereference it. Network work runs on a new thread, and results are
 * delivered on the main thread.
 */
package hdv.iky.gpsv2.ui.device;

import android.content.Context;
import android.text.TextUtils;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.BusEvent;
import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.Device;
import hdv.iky.gpsv2.data.model.DeviceUpdate;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.injection.ApplicationContext;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DevicePresenter extends BasePresenter<DeviceMvpView> {
    private static final String TAG = "haido -DevicePresenter";
    /**
     * Null until setMixDevice is called; the text getters below return an empty string while it is
     * null.
     */
    MixDevice mixDevice;
    DataManager mDataManager;
    /**
     * Read once when the presenter is built, so a token stored later is not seen by these calls.
     */
    Token mToken;
    PreferencesHelper preferencesHelper;
    private final Context context;

    @Inject
    public DevicePresenter(@ApplicationContext Context context,
                           DataManager dataManager,
                           PreferencesHelper preferencesHelper) {
        mDataManager = dataManager;
        this.preferencesHelper = preferencesHelper;
        this.context = context;
        mToken = preferencesHelper.getToken();
    }

    @Override
    public void attachView(DeviceMvpView mvpView) {
        super.attachView(mvpView);
        // Registering here and unregistering in detachView ties the bus subscription to the view's
        // lifetime; EventBus throws if the same object is registered twice without being
        // unregistered in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    public String getLicense() {
        if (mixDevice == null) {
            return "";
        }
        return mixDevice.getLicense_plate();
    }

    public void setMixDevice(MixDevice mixDevice) {
        this.mixDevice = mixDevice;
    }

    public MixDevice getMixDevice() {
        return mixDevice;
    }

    public Device getDevice() {
        // Runs the DAO lookup on the calling thread and throws a NullPointerException if mixDevice
        // is null; isDeviceValid can be checked first.
        return mDataManager.getAppDatabase().trackingDeviceDAO().findByDeviceId(mixDevice.get_id());
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    public boolean isDeviceValid() {
        return mixDevice != null;
    }

    public String getDriver() {
        if (mixDevice == null) {
            return "";
        }
        return mixDevice.getDriver();
    }

    public String getPhoneNumber() {
        if (mixDevice == null) {
            return "";
        }
        return mixDevice.getPhone_number();
    }

    public String getUserPassword() {
        return preferencesHelper.getUser().getPassword();
    }

    public void userDeviceUpdate(String devId, DeviceUpdate deviceUpdate) {


        // On success, onNext receives the server's Device and replaces mixDevice with it.
        // onCompleted then notifies the view and writes mixDevice's plate, driver and phone into
        // the local row for its id. The local row therefore takes the server's values, not those
        // in deviceUpdate.
        Subscriber<Device> subscriber = new Subscriber<Device>() {
            @Override
            public void onCompleted() {
                if (isViewAttached()) {
                    getMvpView().userDeviceUpdateSuccessful();
                }
                // update
                mDataManager.getAppDatabase().trackingDeviceDAO().update(mixDevice.getLicense_plate(),
                        mixDevice.getDriver(), mixDevice.getPhone_number(), mixDevice.get_id());

            }

            @Override
            public void onError(Throwable e) {
                // Errors reach the view with an empty message, and the local table is left
                // unchanged.
                if (isViewAttached()) {
                    getMvpView().userDeviceUpdateError("");
                }

            }

            @Override
            public void onNext(Device device) {

                mixDevice = new MixDevice(device);

            }
        };
        // subscribeOn a new thread keeps the request off the main thread, and observeOn the main
        // thread lets the callbacks touch the view.
        mDataManager.userDeviceUpdate(mToken.getAuthorization(), devId, deviceUpdate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void userDeviceDelete(String devId) {
        // A null or empty devId is rejected locally with the device_invalid message, and no
        // request is sent.
        if (TextUtils.isEmpty(devId)) {
            if (isViewAttached()) {
                getMvpView().deleteDeviceError(context.getString(R.string.device_invalid));
            }
            return;
        }
        Subscriber<Device> subscriber = new Subscriber<Device>() {
            @Override
            public void onCompleted() {
                // The view is told of success before the local row is deleted, and the row is
                // deleted even when no view is attached.
                if (isViewAttached()) {
                    getMvpView().deleteDeviceSuccessful();
                }

                // remove device at local
                 mDataManager.getAppDatabase().trackingDeviceDAO().deleteByDeviceId(devId);

            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    getMvpView().deleteDeviceError("");
                }

            }

            @Override
            public void onNext(Device device) {

            }
        };
        mDataManager.UserDeviceDelete(mToken.getAuthorization(), devId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }


    /**
     * EventBus calls this on the main thread for each EventDevice posted while the presenter is
     * registered, and the view then refreshes through updateDevice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDevice(BusEvent.EventDevice eventDevice) {
        if (isViewAttached()) {
            getMvpView().updateDevice();
        }
    }

}
