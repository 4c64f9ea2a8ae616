/*
 * Reads and updates the user phone numbers held by a GPS device, caching the last numbers received
 * in a field and in PreferencesHelper. Both network calls check the MixDevice id, show progress,
 * run the DataManager request on a new thread and handle the reply on the main thread, where
 * UserPhone.stringParser parses the content. Every view call is guarded by isViewAttached, and
 * saving sits inside that guard, so a reply arriving after detach changes nothing. While attached,
 * the presenter is registered on the default EventBus and forwards device events to the view.
 */
package hdv.iky.gpsv2.ui.user_phone;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.BusEvent;
import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.ErrorFromServer;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.data.model.UserPhone;
import hdv.iky.gpsv2.injection.ApplicationContext;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import java.io.IOException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * User Phone Presenter class
 */
public class UserPhonePresenter extends BasePresenter<UserPhoneMvpView> {
    private static final String TAG = "haido DevicePresenter";
    private Context mContext;
    /**
     * Read once in the constructor; every request uses its authorization value.
     */
    Token mToken;
    DataManager dataManager;
    PreferencesHelper preferencesHelper;

    /**
     * getUserPhone1..3 read this cache, and getUserPhone and the success callbacks overwrite it.
     */
    private UserPhone mUserPhone;

    @Inject
    public UserPhonePresenter(@ApplicationContext Context context,
                           DataManager dataManager,
                           PreferencesHelper preferencesHelper) {
        this.dataManager = dataManager;
        this.preferencesHelper = preferencesHelper;
        this.mContext = context;
        mToken = preferencesHelper.getToken();
        this.mUserPhone = new UserPhone();
    }

    @Override
    public void attachView(UserPhoneMvpView mvpView) {
        super.attachView(mvpView);
        // Paired with unregister in detachView; EventBus throws if the same subscriber is
        // registered twice without unregistering.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    public UserPhone getUserPhone() {
        // A null from preferences leaves the field null but gives the caller an empty UserPhone;
        // the null checks in getUserPhone1..3 cover the null field.
        this.mUserPhone = preferencesHelper.getUserPhone();
        return this.mUserPhone == null ? new UserPhone() : this.mUserPhone;
    }

    public void saveUserPhone(UserPhone userPhone) {
        this.mUserPhone = userPhone;
        preferencesHelper.setUserPhone(this.mUserPhone);
    }

    public String getUserPhone1() {
        // Gives "" both when no UserPhone is cached and when the number is empty.
        if (mUserPhone == null || mUserPhone.getPhone1().isEmpty()) return "";
        return mUserPhone.getPhone1();
    }

    public String getUserPhone2() {
        if (mUserPhone == null || mUserPhone.getPhone2().isEmpty()) return "";
        return mUserPhone.getPhone2();
    }

    public String getUserPhone3() {
        if (mUserPhone == null || mUserPhone.getPhone3().isEmpty()) return "";
        return mUserPhone.getPhone3();
    }

    public MixDevice getMixDevice() {
        return preferencesHelper.getMixDevice();
    }

    public String getPhoneDevice() {
        // Returns null, not "", when no device or phone number is stored.
        MixDevice mixDevice = preferencesHelper.getMixDevice();
        if (mixDevice != null && mixDevice.getPhone_number() != null) {
            return mixDevice.getPhone_number();
        } else return null;
    }

    public boolean isDeviceValid() {
        return preferencesHelper.getMixDevice() != null;
    }


    public String getLicense() {
        MixDevice mixDevice = preferencesHelper.getMixDevice();
        if (mixDevice == null) return "";
        else return mixDevice.getLicense_plate();
    }


    public DataManager getDataManager() {
        return dataManager;
    }

    public PreferencesHelper getPreferencesHelper() {
        return preferencesHelper;
    }



    /**
     * Sends the new user phone numbers to the device.
     *
     * @param mixDevice Device to configure
     * @param userPhone New user phone numbers
     */
    public void userPhoneUpdate(MixDevice mixDevice, UserPhone userPhone) {
        // A missing device or empty id ends the call with a device-invalid toast and no request.
        if (mixDevice == null || TextUtils.isEmpty(mixDevice.get_id())) {
            if (isViewAttached()) {
                getMvpView().showToast(mContext.getString(R.string.device_invalid));
            }
            return;
        }
        if (isViewAttached()) {
            getMvpView().showProcessbar(true);
        }
        // Packs the numbers into one command: a leading +, the numbers joined by *, and a closing
        // #, so "111", "222" and "" become "+111*222*#".
        String userphone = String.format("+%s*%s*%s#",userPhone.getPhone1(), userPhone.getPhone2(), userPhone.getPhone3());
        dataManager.UserPhoneUpdate(mToken.getAuthorization(), mixDevice.get_id(), userphone)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d(TAG, "response: " + response.getContent());
                    UserPhone userPhoneGet = null;
                    // An empty reply leaves userPhoneGet null, so only the progress bar is hidden
                    // and no success is reported.
                    if (!response.getContent().isEmpty()) {
                        userPhoneGet = UserPhone.stringParser(response.getContent());
                        Log.d(TAG, "getPhone1: " + userPhoneGet.getPhone1());
                        Log.d(TAG, "getPhone2: " + userPhoneGet.getPhone2());
                        Log.d(TAG, "getPhone3: " + userPhoneGet.getPhone3());
                    }
                    if (isViewAttached()) {
                        getMvpView().showProcessbar(false);
                        if (userPhoneGet != null) {
                            mUserPhone = userPhoneGet;
                            // saveUserPhone also writes to preferences, so the fragment's next
                            // unchanged-check compares against these numbers.
                            saveUserPhone(userPhoneGet);
                            getMvpView().getUserPhoneSuccessful();
                            getMvpView().showToast(mContext.getString(R.string.config_success));
                        }
                    }
                }, errorHandle);
    }

    /**
     * Same flow as userPhoneUpdate but only reads the numbers, and reports no success toast.
     */
    public void getUserPhoneViaGPRS(MixDevice mixDevice) {
        if (mixDevice == null || TextUtils.isEmpty(mixDevice.get_id())) {
            if (isViewAttached()) {
                getMvpView().showToast(mContext.getString(R.string.device_invalid));
            }
            return;
        }
        if (isViewAttached()) {
            getMvpView().showProcessbar(true, mContext.getString(R.string.data_loading));
        }
        dataManager.UserPhoneGet(mToken.getAuthorization(), mixDevice.get_id())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d(TAG, "response: " + response.getContent());
                    UserPhone userPhoneGet = null;
                    if (!response.getContent().isEmpty()) {
                        userPhoneGet = UserPhone.stringParser(response.getContent());
                        Log.d(TAG, "getPhone1: " + userPhoneGet.getPhone1());
                        Log.d(TAG, "getPhone2: " + userPhoneGet.getPhone2());
                        Log.d(TAG, "getPhone3: " + userPhoneGet.getPhone3());
                    }
                    if (isViewAttached()) {
                        getMvpView().showProcessbar(false);
                        if (userPhoneGet != null) {
                            mUserPhone = userPhoneGet;
                            saveUserPhone(userPhoneGet);
                            getMvpView().getUserPhoneSuccessful();
                        }
                    }
                }, errorHandle);
    }

    /**
     * Shared by both requests, this always hides progress first. An HttpException's error body is
     * parsed into ErrorFromServer and passed to userPhoneGetError. Any other error shows a
     * not-received toast, and an IOException while reading the body is only logged.
     */
    Action1<Throwable> errorHandle = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            if (isViewAttached()) {
                getMvpView().showProcessbar(false);
            }
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                try {
                    String errorJson = httpException.response().errorBody().string();

                    ErrorFromServer error = ErrorFromServer.objectFromData(errorJson);
                    Log.d(TAG, "HttpException. " + error.getMessage());

                    if (isViewAttached()) {
                        getMvpView().userPhoneGetError(error);
                    }

                } catch (IOException ex) {
                    Log.d(TAG, "IOException. " + ex.getMessage());

                }

            } else {
                Log.d(TAG, "Exception -> " + e.getMessage());
                if (isViewAttached()) {
                    getMvpView().showToast(mContext.getString(R.string.not_receive_info));
                }
            }
        }
    };


    /************************************
     * EVENTBUS FUNCTION
     ************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDevice(BusEvent.EventDevice event) {
        // Any EventDevice post refreshes the fields from the cached numbers; the event's contents
        // are not read.
        if (isViewAttached()) {
            getMvpView().updateDevice();
        }
    }
}
