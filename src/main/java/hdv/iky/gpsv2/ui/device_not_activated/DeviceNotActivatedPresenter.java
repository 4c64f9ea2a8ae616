/*
 * Drives the screen for a device that is not activated. It sends OTP requests, OTP checks,
 * activation, expiry refresh and phone-number updates through DataManager, and reports each
 * outcome to the attached view. Every request runs on a new thread and delivers its callbacks on
 * the Android main thread, and each callback checks isViewAttached before it touches the view.
 * checkOTP and activeDevice share mPayGpsApiResponse, which onNext fills and onCompleted reads.
 * attachView and detachView also register and unregister the presenter on the default EventBus, so
 * device-selection events reach the view.
 */
package hdv.iky.gpsv2.ui.device_not_activated;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import hdv.iky.gpsv2.data.BusEvent;
import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.DeviceExpiryResponse;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.data.model.OTPcheckcode;
import hdv.iky.gpsv2.data.model.OTPgencode;
import hdv.iky.gpsv2.data.model.OTPgencodeApiResponse;
import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.data.model.USSDResponse;
import hdv.iky.gpsv2.injection.ApplicationContext;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import java.io.IOException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceNotActivatedPresenter extends BasePresenter<DeviceNotActivatedMvpView> {

    private static final String TAG = "DeviceExpPresenter";

    private final Context mContext;
    /**
     * Carries out every network call here and also supplies the selected device and the token used
     * by userPhoneUpdate.
     */
    DataManager mDataManager;
    /**
     * Written by the onNext of both checkOTP and activeDevice. A completion reports whatever the
     * latest onNext stored, and the field is null until the first one arrives.
     */
    PayGpsApiResponse mPayGpsApiResponse;
    /**
     * Written in getOTP's onNext only while a view is attached, and handed to the view when that
     * request completes.
     */
    OTPgencodeApiResponse mOTPgencodeApiResponse;

    @Inject
    public DeviceNotActivatedPresenter(@ApplicationContext Context context,
                                       DataManager dataManager,
                                       PreferencesHelper preferencesHelper){
        this.mContext = context;
        this.mDataManager = dataManager;
    }

    /**
     * Registration comes after the base attachView has run. Pair each call with detachView,
     * because the default EventBus throws when the same subscriber is registered twice.
     */
    @Override
    public void attachView(DeviceNotActivatedMvpView mvpView) {
        super.attachView(mvpView);
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering stops EventBus from keeping and calling this presenter after the view is gone.
     */
    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    public DataManager getDataManager(){
        return mDataManager;
    }

    /**
     * EventBus calls this on the main thread for each posted device event. The event's contents
     * are not read; the view is only told to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) // EventBus Device SELECT
    public void eventBusDevice(BusEvent.EventDevice event){
        if (isViewAttached()) {
            getMvpView().changeDeviceSelect();
        }
    }

    /**
     * Sends the OTP check and routes the outcome to checkOTPCompleted or checkOTPError. The
     * counter call comes before the request, so it runs on every call whatever the result.
     */
    public void checkOTP(OTPcheckcode otPcheckcode) {
        mDataManager.setOTPCheckCounterInc();
        mDataManager.checkOTP(otPcheckcode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayGpsApiResponse>() {
                    // If the stream completes without emitting, the view gets the value left by an
                    // earlier checkOTP or activeDevice call, or null.
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getMvpView().checkOTPCompleted(mPayGpsApiResponse);
                        }
                    }

                    // For a non-2xx reply, the error body is parsed as PayGpsApiResponse so the
                    // server's msg can be shown. The throwable's own message is used when the
                    // error is not an HttpException, or when reading or parsing the body fails.
                    @Override
                    public void onError(Throwable e) {
                        PayGpsApiResponse response = null;
                        Log.d(TAG, "IOException" + e.getMessage());
                        if (e instanceof HttpException) {
                            //We had non-2XX http error
                            HttpException httpException = (HttpException) e;
                            Response<?> response1 = httpException.response();
                            try {
                                // OkHttp's string() consumes the body, so it can be read only
                                // once.
                                String str = response1.errorBody().string();
                                response = new Gson().fromJson(str, PayGpsApiResponse.class);
                            } catch (IOException | IllegalStateException | JsonSyntaxException exceptionx) {
                                exceptionx.printStackTrace();
                            }
                        }
                        if (response != null) {
                            if (isViewAttached()) {
                                getMvpView().checkOTPError(response.getMsg());
                            }
                        } else {
                            if (isViewAttached()) {
                                getMvpView().checkOTPError(e.getMessage());
                            }
                        }
                    }

                    // observeOn puts this on the main thread, so the field is written and later
                    // read on the same thread.
                    @Override
                    public void onNext(PayGpsApiResponse payGpsApiResponse) {
                        mPayGpsApiResponse = payGpsApiResponse;
                    }
                });

    }

    /**
     * Sends the activation request for the given string and reports through activeDeviceCompleted
     * or activeDeviceError. It uses the same error-body parsing and fallback as checkOTP.
     */
    public void activeDevice(String string) {
        mDataManager.activeDevice(string, 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayGpsApiResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            // Reads the field it shares with checkOTP, so it reports whatever
                            // either method's onNext stored last.
                            getMvpView().activeDeviceCompleted(mPayGpsApiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        PayGpsApiResponse response = null;
                        Log.d(TAG, "IOException" + e.getMessage());
                        if (e instanceof HttpException) {
                            //We had non-2XX http error
                            HttpException httpException = (HttpException) e;
                            Response<?> response1 = httpException.response();
                            try {
                                String str = response1.errorBody().string();
                                response = new Gson().fromJson(str, PayGpsApiResponse.class);
                            } catch (IOException | IllegalStateException | JsonSyntaxException exceptionx) {
                                exceptionx.printStackTrace();
                            }
                        }
                        if (response != null) {
                            if (isViewAttached()) {
                                getMvpView().activeDeviceError(response.getMsg());
                            }
                        } else {
                            if (isViewAttached()) {
                                getMvpView().activeDeviceError(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(PayGpsApiResponse payGpsApiResponse) {
                        mPayGpsApiResponse = payGpsApiResponse;
                    }
                });
    }

    /**
     * Refreshes the selected device's expiry and writes it back through updatePayDevice. The view
     * gets getDeviceDateExpCompleted on success and on error alike, so it learns that the request
     * ended but not whether it worked. A device must be selected first, because get_id is called
     * on the result directly.
     */
    public void getDeviceDateExp(){
        MixDevice mixDeviceSelect = mDataManager.getMixDeviceSelect();
        mDataManager.getDeviceExpiry("", mixDeviceSelect.get_id())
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
                            getMvpView().getDeviceDateExpCompleted();
                        }
                    }

                    @Override
                    public void onNext(DeviceExpiryResponse deviceExpiryResponse) {
                        // Only a non-null expiry is passed on; a reply without one leads to no
                        // update call.
                        if (deviceExpiryResponse.getDeviceExpiry() != null) {
                            mDataManager.updatePayDevice(deviceExpiryResponse.getDeviceExpiry());
                        }
                    }
                });
    }
    /**
     * Requests an OTP code. The error body is parsed as PayGpsApiResponse rather than
     * OTPgencodeApiResponse, and the code falls back to the throwable's message as checkOTP does.
     */
    public void getOTP(OTPgencode otPgencode) {
        mDataManager.OTPgencode_UserRegister(otPgencode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OTPgencodeApiResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            // onNext stores a response only while a view is attached, so a
                            // response that arrives after detach is not kept for this call.
                            getMvpView().getOTPCompleted(mOTPgencodeApiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        PayGpsApiResponse response = null;
                        Log.d(TAG, "IOException" + e.getMessage());
                        if (e instanceof HttpException) {
                            //We had non-2XX http error
                            HttpException httpException = (HttpException) e;
                            try {
                                Response<?> response1 = httpException.response();
                                String str = response1.errorBody().string();
                                response = new Gson().fromJson(str, PayGpsApiResponse.class);
                            } catch (IOException | IllegalStateException | JsonSyntaxException exceptionx) {
                                exceptionx.printStackTrace();
                            }
                        }
                        if (response != null) {
                            if (isViewAttached()) {
                                getMvpView().getOTPError(response.getMsg());
                            }
                        } else {
                            if (isViewAttached()) {
                                getMvpView().getOTPError(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(OTPgencodeApiResponse otPgencodeApiResponse) {
                        if (isViewAttached()) {
                            mOTPgencodeApiResponse = otPgencodeApiResponse;
                        }
                    }
                });
    }

    /**
     * Sends the phone number to the selected device. It ends in userPhoneUpdateCompleted (when a
     * view is attached) on success, on error, and when no device with a non-empty id is selected;
     * in that last case no request is sent.
     */
    public void userPhoneUpdate(String phoneNumber) {
        MixDevice mixDeviceSelect = mDataManager.getMixDeviceSelect();
        if (mixDeviceSelect != null && !TextUtils.isEmpty(mixDeviceSelect.get_id())){
            String ussd_body = "+%s*%s*%s#";
            // The phone number fills the first slot and the other two stay empty, so "123" becomes
            // "+123**#".
            String formatString = String.format(ussd_body, phoneNumber,"","");
            // The request carries the authorization value from DataManager's current token,
            // together with the device id.
            mDataManager.UserPhoneUpdate(mDataManager.getmToken().getAuthorization(), mixDeviceSelect.get_id(), formatString)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<USSDResponse>() {
                        @Override
                        public void onCompleted() {
                            if (isViewAttached()) {

                                getMvpView().userPhoneUpdateCompleted();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {

                                getMvpView().userPhoneUpdateCompleted();
                            }
                        }

                        // The reply body is ignored; only the end of the stream is reported.
                        @Override
                        public void onNext(USSDResponse ussdResponse) {
                        }
                    });
        }else{
            if (isViewAttached()) {
                getMvpView().userPhoneUpdateCompleted();
            }
        }
    }
}
