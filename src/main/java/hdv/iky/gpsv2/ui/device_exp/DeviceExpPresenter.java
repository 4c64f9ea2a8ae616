/*
 * Loads the device list and then each device's expiry record through the DataManager, working on a
 * new thread and delivering results on the Android main thread. The first step keeps the emitted
 * list, saves it with saveTrackingDevices on completion and tells the view to continue. The view
 * then calls getDeviceDateExpList, which sends one expiry request per stored device and writes
 * each returned expiry into the data manager. Every view call is guarded by isViewAttached, so
 * results arriving after detachView skip the view, although the data manager is still updated.
 */
package hdv.iky.gpsv2.ui.device_exp;

import android.content.Context;
import android.util.Log;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.model.Device;
import hdv.iky.gpsv2.data.model.DeviceExpiryResponse;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.injection.ApplicationContext;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DeviceExpPresenter extends BasePresenter<DeviceExpMvpView> {
    private static final String TAG = "DeviceExpPresenter";
    private final Context mContext;
    @Inject
    public DeviceExpPresenter(@ApplicationContext Context context, DataManager dataManager) {
        mContext = context;
        mDataManager =  dataManager;
    }

    DataManager mDataManager;
    List<Device> mDeviceList;
    @Override
    public void attachView(DeviceExpMvpView mvpView) {
        super.attachView(mvpView);

        if (isViewAttached()) {
            // Pushes the cached list at once, so a newly attached view has rows before any new
            // load finishes.
            getMvpView().updateRoomDeviceList(mDataManager.getMixDeviceList());
        }
    }

    public List<MixDevice> getMixDeviceList(){
        return mDataManager.getMixDeviceList();
    }

    public void getDeviceList() {
        mDataManager.getDevices()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Device>>() {
                    @Override
                    public void onCompleted() {
                        // If the stream completes without onNext, mDeviceList keeps its earlier
                        // value, which is null on the first call.
                        mDataManager.saveTrackingDevices(mDeviceList);
                        if (isViewAttached()){

                            getMvpView().getDeviceListSuccessful();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (isViewAttached()){
                            // The error is only printed; the view gets an empty message.
                            getMvpView().getDeviceListError("");
                        }
                    }

                    @Override
                    public void onNext(List<Device> deviceList) {
                        mDeviceList = deviceList;
                    }
                });
    }

    public void getDeviceDateExpList() {

        List<Device> deviceList =  mDataManager.getDeviceList();
        List<Observable<DeviceExpiryResponse>> observableList = new ArrayList<>();
        for (Device device : deviceList) {
            observableList.add(mDataManager.getDeviceExpiry("null", device.get_id()));
        }

        // mergeDelayError runs all requests and holds back a failure until the others finish. With
        // three devices where one request fails, the other two responses still reach onNext, and
        // then onError fires once. An empty device list completes at once.
        Observable<DeviceExpiryResponse> mergedObservables = Observable.mergeDelayError(observableList);
        mergedObservables
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeviceExpiryResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG,"onCompleted");
                        if (isViewAttached()){
                            getMvpView().getDeviceDateExpListCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure ends this step the same way as success, so the view always
                        // refreshes from whatever expiries were stored.
                        if (isViewAttached()) getMvpView().getDeviceDateExpListCompleted();
                    }

                    @Override
                    public void onNext(DeviceExpiryResponse deviceExpiryResponse) {
                        Log.d(TAG,"onNext: " + (deviceExpiryResponse.getDeviceExpiry() != null ? deviceExpiryResponse.getDeviceExpiry().getDevice_id() : null));
                        // Responses without an expiry record are skipped.
                        if (deviceExpiryResponse.getDeviceExpiry() != null )mDataManager.updatePayDevice(deviceExpiryResponse.getDeviceExpiry());

                    }
                });
    }

    Action1<Throwable> errorHandle = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            Log.d(TAG,"errorHandle: " + throwable.getMessage());
            throwable.printStackTrace();
        }
    };

    public String getUserPassword(){
        return mDataManager.getPreferencesHelper().getUser().getPassword();

    }

    public DataManager getDataManager(){
        return mDataManager;
    }

}
