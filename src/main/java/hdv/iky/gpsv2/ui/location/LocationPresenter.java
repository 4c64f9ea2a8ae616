/*
 * Presenter for the location screen. It reads the selected device from DataManager to give the
 * view a license title and phone number. It asks DataManager to send SMS commands (find car, SOS,
 * SOS_THOAT) to that phone, and pushes an SOS mode to the server with the stored token. It also
 * requests expiry data for every listed device at once and writes each result back into
 * DataManager. While a view is attached, the presenter is registered on the default EventBus so
 * device events refresh the view. Callbacks check isViewAttached first, since results can arrive
 * after detach.
 */
package hdv.iky.gpsv2.ui.location;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.BusEvent;
import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.Device;
import hdv.iky.gpsv2.data.model.DeviceExpiryResponse;
import hdv.iky.gpsv2.data.model.ErrorFromServer;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.injection.ApplicationContext;
import hdv.iky.gpsv2.ui.base.BasePresenter;
import hdv.iky.gpsv2.util.Common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationPresenter extends BasePresenter<LocationMvpView> {
    private static final String TAG = "LocationPresenter";

    private final Context context;
    DataManager mDataManager;
    /**
     * Read once in the constructor; pushSMDSOS uses this copy for its Authorization header rather
     * than asking DataManager again.
     */
    Token mToken;
    @Inject
    public LocationPresenter(@ApplicationContext Context context, DataManager dataManager, PreferencesHelper preferencesHelper) {
        this.context = context;
        this.mDataManager = dataManager;
        this.mToken = this.mDataManager.getmToken();
    }

    @Override
    public void attachView(LocationMvpView mvpView) {
        super.attachView(mvpView);
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Falls back to the fixed title "IKY" when no MixDevice is selected.
     */
    public String getLicense(){
        MixDevice device = mDataManager.getMixDeviceSelect();
        if(device == null)return "IKY";
        return device.getLicensePlateTitle();
    }
    /**
     * Reads the selected Device, not the MixDevice that the SMS methods use, and returns null when
     * there is no device or it has no phone number.
     */
    public String getPhoneDevice(){
        Device device = mDataManager.getDeviceSelect();
        if(device == null)return null;
        if(device.getPhone_number() == null)return null;
        return device.getPhone_number();
    }

    public boolean isDeviceValid(){
        return mDataManager.getMixDeviceSelect() != null;
    }

    /**
     * Checks run in order: a missing device or empty phone gives the err_sms toast, and a number
     * failing the Vietnamese-mobile check gives phone_number_error. Otherwise DataManager is asked
     * to send the command. A false return means no messaging app was launched, so a dialog tells
     * the user to text "TIM XE" to the device number by hand.
     */
    public void sms_findcar(){
        MixDevice device = mDataManager.getMixDeviceSelect();
        if(device == null || TextUtils.isEmpty(device.getPhone_number())){
            if (isViewAttached()) {
                getMvpView().showToast(context.getString(R.string.err_sms));
            }
        }else{
            if(!Common.isValidVietnameseMobileNumber(device.getPhone_number())){
                if (isViewAttached()) {
                    getMvpView().showToast(context.getString(R.string.phone_number_error));
                }
                return;
            }
            // Used only in the fallback dialog text; ctlFindCar itself receives just the phone
            // number.
            String message = "TIM XE";
            boolean lanch_sms = mDataManager.ctlFindCar(device.getPhone_number());
            if(!lanch_sms){
                if (isViewAttached()) {
                    getMvpView().showDialog("Không tìm thấy ứng dụng tin nhắn\nĐể thực hiện tính năng này vui lòng soạn SMS theo cú pháp \"" + message +"\" gửi tới SĐT thiết bị " +
                            device.getPhone_number());
                }
            }

        }

    }

    /**
     * Same check order and fallback as sms_findcar, through ctlSOS, with "SOS" as the manual
     * syntax shown in the dialog.
     */
    public void sms_SOS(){
        MixDevice device = mDataManager.getMixDeviceSelect();
        if(device == null || TextUtils.isEmpty(device.getPhone_number())){
            if (isViewAttached()) {
                getMvpView().showToast(context.getString(R.string.err_sms));
            }
        }else{

            if(!Common.isValidVietnameseMobileNumber(device.getPhone_number())){
                if (isViewAttached()) {
                    getMvpView().showToast(context.getString(R.string.phone_number_error));
                }
                return;
            }
            String message = "SOS";
            boolean lanch_sms = mDataManager.ctlSOS(device.getPhone_number());
            if(!lanch_sms){
                if (isViewAttached()) {
                    getMvpView().showDialog("Không tìm thấy ứng dụng tin nhắn\nĐể thực hiện tính năng này vui lòng soạn SMS theo cú pháp \"" + message +"\" gửi tới SĐT thiết bị " +
                            device.getPhone_number());
                }
            }

        }
    }

    /**
     * Same flow again through ctlSOS_THOAT; the fallback dialog also shows "SOS" as the syntax to
     * type.
     */
    public void sms_SOS_THOAT(){
        MixDevice device = mDataManager.getMixDeviceSelect();
        if(device == null || TextUtils.isEmpty(device.getPhone_number())){
            if (isViewAttached()) {
                getMvpView().showToast(context.getString(R.string.err_sms));
            }
        }else{

            if(!Common.isValidVietnameseMobileNumber(device.getPhone_number())){
                if (isViewAttached()) {
                    getMvpView().showToast(context.getString(R.string.phone_number_error));
                }
                return;
            }
            String message = "SOS";
            boolean lanch_sms = mDataManager.ctlSOS_THOAT(device.getPhone_number());
            if(!lanch_sms){
                if (isViewAttached()) {
                    getMvpView().showDialog("Không tìm thấy ứng dụng tin nhắn\nĐể thực hiện tính năng này vui lòng soạn SMS theo cú pháp \"" + message +"\" gửi tới SĐT thiết bị " +
                            device.getPhone_number());
                }
            }

        }
    }

    /**
     * Sends mode for the selected MixDevice's id with the token's authorization. The request runs
     * on a new thread and its callbacks run on the main thread. The response carries no body, so
     * onNext is empty, and success is reported only from onCompleted.
     */
    public void pushSMDSOS(final int mode){
        MixDevice mixDevice = mDataManager.getMixDeviceSelect();
        mDataManager.sos(mToken.getAuthorization(),mixDevice.get_id(),mode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getMvpView().pushSMDSOSCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For an HttpException the message comes from the server's error body
                        // parsed by ErrorFromServer; if reading the body fails, the IOException's
                        // message is used instead. Any other error passes its own message, which
                        // may be null.
                        String err_msg;
                        if (e instanceof HttpException) {
                            Response<?> response = ((HttpException) e).response();
                            try {
                                ErrorFromServer errorFromServer = ErrorFromServer.objectFromData(response.errorBody().string());
                                Log.d(TAG, "HttpException. " + errorFromServer.getMessage());
                                err_msg = errorFromServer.getMessage();
                            } catch (IOException ex) {
                                Log.d(TAG, "IOException. " + ex.getMessage());
                                err_msg = ex.getMessage();
                            }

                        } else {
                            Log.d(TAG, "Exception -> " + e.getMessage());
                            err_msg = e.getMessage();
                        }
                        if (isViewAttached()) {
                            getMvpView().pushSMDSOSError(err_msg);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }

    /**
     * Delivered on the main thread, so the view can redraw the device directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDevice(BusEvent.EventDevice event){
        if (isViewAttached()) {
            getMvpView().updateDevice();
        }
    }

    /**
     * Only logs; location updates cause no view change here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdateLocation(BusEvent.EventUpdateLocation event){
        Log.d(TAG, "eventUpdateLocation ");

    }


    public DataManager getDataManager() {
        return mDataManager;
    }

    /**
     * Builds one expiry request per device and merges them with mergeDelayError, so one failing
     * request does not cancel the rest. Each non-null expiry is passed to updatePayDevice as it
     * arrives. With three devices and one failure, two updates are applied, then onError fires
     * once after all finish, and onCompleted is not called. A null or empty list reports the error
     * at once.
     */
    public void getDeviceDateExp() {
        List<Device> deviceList = mDataManager.getDeviceList();
        if(deviceList != null && deviceList.size() > 0){
            List<Observable<DeviceExpiryResponse>> observables = new ArrayList<>();
            for (Device device:deviceList) {
                Observable<DeviceExpiryResponse> observable = mDataManager.getDeviceExpiry("null",device.get_id());
                observables.add(observable);
            }
            Observable.mergeDelayError(observables)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<DeviceExpiryResponse>() {

                        @Override
                        public void onCompleted() {
                            Log.d(TAG, "getDeviceDateExpList -> onCompleted");
                            if (isViewAttached()) {
                                getMvpView().getDeviceDateExpCompleted();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {
                                getMvpView().getDeviceDateExpError();
                            }
                        }

                        @Override
                        public void onNext(DeviceExpiryResponse deviceDeviceExpiryResponse) {
                            if(deviceDeviceExpiryResponse.getDeviceExpiry() != null)
                                mDataManager.updatePayDevice(deviceDeviceExpiryResponse.getDeviceExpiry());
                        }
                    });
        }else{
            if (isViewAttached()) {
                getMvpView().getDeviceDateExpError();
            }
        }
    }
}
