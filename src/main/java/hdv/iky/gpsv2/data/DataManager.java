/*
 * Central data layer that joins two remote services returning RxJava Observables, a preferences
 * store and the AppDatabase tables behind one injected object. Login, getToken and refreshToken
 * write the returned Token to preferences. Most authenticated calls reread that Token just before
 * building their request, so mToken only caches the last value read. Request bodies are built as
 * JSON from Gson or JsonObject and passed to the service. Local state covers the selected
 * MixDevice in preferences, the tracking and pay device tables, two OTP counters and a password
 * re-entry timestamp. Device commands can also be sent as SMS through an Android chooser.
 */
package hdv.iky.gpsv2.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.CreateOrderBody;
import hdv.iky.gpsv2.data.model.CreateOrderResponse;
import hdv.iky.gpsv2.data.model.Device;
import hdv.iky.gpsv2.data.model.DeviceExpiryResponse;
import hdv.iky.gpsv2.data.model.DeviceInforResponse;
import hdv.iky.gpsv2.data.model.DeviceUpdate;
import hdv.iky.gpsv2.data.model.ExtendServiceCategories;
import hdv.iky.gpsv2.data.model.Location;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.data.model.MoMoInforResponse;
import hdv.iky.gpsv2.data.model.OTPCounter;
import hdv.iky.gpsv2.data.model.OTPcheckcode;
import hdv.iky.gpsv2.data.model.OTPcheckcodeEditUserName;
import hdv.iky.gpsv2.data.model.OTPcheckcodeResetApiResponse;
import hdv.iky.gpsv2.data.model.OTPgencode;
import hdv.iky.gpsv2.data.model.OTPgencodeApiResponse;
import hdv.iky.gpsv2.data.model.OrderDetailResponse;
import hdv.iky.gpsv2.data.model.OrderHistoryResponse;
import hdv.iky.gpsv2.data.model.PayDevice;
import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.data.model.PayUsrChangePwdBody;
import hdv.iky.gpsv2.data.model.PaymentMethodResponse;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.data.model.USSDResponse;
import hdv.iky.gpsv2.data.model.User;
import hdv.iky.gpsv2.data.model.UserDeviceCreate;
import hdv.iky.gpsv2.data.model.UserInfor;
import hdv.iky.gpsv2.data.model.UserRegister;
import hdv.iky.gpsv2.data.model.UserRegister2Step;
import hdv.iky.gpsv2.data.model.UserRegisterResponse;
import hdv.iky.gpsv2.data.remote.IKYGPSApi;
import hdv.iky.gpsv2.data.remote.IKYGPSPayService;
import hdv.iky.gpsv2.data.remote.IKYGPSService;
import hdv.iky.gpsv2.data.romdb.AppDatabase;
import hdv.iky.gpsv2.injection.ApplicationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func1;

/**
 * One shared instance under injection, so the cached token, the counters and mDeviceList are seen
 * by every caller that gets this DataManager.
 */
@Singleton
public class DataManager {
    private static final String TAG = "DataManager";

    private final Context mContext;
    private final IKYGPSService mIKYGPSService;
    private final IKYGPSPayService mIKYGPSPayService;
    private final PreferencesHelper mPreferencesHelper;
    private final AppDatabase mAppDatabase;
    /**
     * Cache of the stored Token. Methods reassign it from preferences before use, so a token saved
     * by login or refreshToken reaches the next request.
     */
    private Token mToken;
    /**
     * Loaded from preferences in the constructor. setCounterInc changes this copy in memory and
     * then writes it back.
     */
    OTPCounter mOTPCounter;
    OTPCounter mOTPCheckCounter;

    /**
     * Stays null until saveTrackingDevices is first called; it is not loaded from the database.
     */
    private List<Device> mDeviceList;

    @Inject
    public DataManager(@ApplicationContext Context context, IKYGPSService ikygpsService,
                       IKYGPSPayService ikygpsPayService, PreferencesHelper preferencesHelper) {
        mContext = context;
        mIKYGPSService = ikygpsService;
        mIKYGPSPayService = ikygpsPayService;
        mPreferencesHelper = preferencesHelper;
        // These reads happen once at construction. Later changes in preferences reach the fields
        // only through the getters that reread them.
        mToken = mPreferencesHelper.getToken();
        mOTPCounter = mPreferencesHelper.getOTPCounter();
        mOTPCheckCounter = mPreferencesHelper.getOTPCheckCounter();
        // The database is opened with the application context, so it does not hold on to whatever
        // context was injected.
        mAppDatabase = AppDatabase.getDatabase(context.getApplicationContext());
    }

    //region localApi
    public void deleteToken() {
        // The stored token is overwritten with an empty Token instead of being removed, so later
        // getToken reads still return an object.
        mPreferencesHelper.setToken(new Token());
    }
    //endregion

    //region PaypiApi
    public Observable<Token> login(String username, String password, String clientId, String clientSecret) {
        // Uses the "password" grant. The user and token are saved inside map, so they are written
        // only when the server returns a token; a failed login keeps the previous stored user.
        return mIKYGPSService.getToken("password", username,
                password, clientId, clientSecret).map(token -> {
            mPreferencesHelper.setUser(new User(username, password));
            mPreferencesHelper.setToken(token);
            Log.d(TAG, "login token received");
            return token;
        });
    }


    /**
     * Signs in again with the username and password saved by login and the fixed client id and
     * secret. It needs login to have stored a user first.
     */
    public Observable<Token> getToken() {
        User user = mPreferencesHelper.getUser();

        return mIKYGPSService.getToken("password",
                user.getUsername(), user.getPassword(),
                IKYGPSApi.clientId, IKYGPSApi.clientSecret)
                .map(token -> {
                    Log.d(TAG, "getToken received");
                    mPreferencesHelper.setToken(token);
                    return token;
                });
    }

    /**
     * Reads the refresh token from preferences at call time, not when the Observable is
     * subscribed, and sends it with the "refresh_token" grant.
     */
    public Observable<Token> refreshToken() {
        mToken = mPreferencesHelper.getToken();
        return mIKYGPSService.refreshToken("refresh_token",
                mToken.getRefresh_token(),
                IKYGPSApi.clientId, IKYGPSApi.clientSecret)
                .map(token -> {
                    Log.d(TAG, "refreshToken received");
                    mPreferencesHelper.setToken(token);
                    return token;
                });
    }

    public Observable<List<Device>> getDevices() {
        // Reread so that a token refreshed since construction is the one sent in the authorization
        // header.
        mToken = mPreferencesHelper.getToken();
        return mIKYGPSService.getDevices(
                mToken.getAuthorization());
    }

    public Observable<ExtendServiceCategories> getExtendServiceCategories() {
        mToken = mPreferencesHelper.getToken();
        return mIKYGPSPayService.getExtendServiceCategories(
                mToken.getAuthorization());
    }

    public Observable<PaymentMethodResponse> getPaymentMethod() {
        mToken = mPreferencesHelper.getToken();
        return mIKYGPSPayService.getPaymentMethods(
                mToken.getAuthorization());
    }

    public Observable<CreateOrderResponse> createOrder(CreateOrderBody body) {
        mToken = mPreferencesHelper.getToken();
        // The order body is serialized with Gson and sent as a UTF-8 JSON request body.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
        return mIKYGPSPayService.createOrder(
                mToken.getAuthorization(), jsonBody);
    }

    public Observable<MoMoInforResponse> createOrderMoMoPay(CreateOrderBody body) {
        mToken = mPreferencesHelper.getToken();
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
        return mIKYGPSPayService.createOrderMoMoPay(
                mToken.getAuthorization(), jsonBody);
    }

    public Observable<OrderDetailResponse> getOrderDetail(String id) {
        mToken = mPreferencesHelper.getToken();
        return mIKYGPSPayService.getOrderDetail(
                mToken.getAuthorization(), id);
    }

    /**
     * Clears every preference value for the user and empties the tracking device, pay device and
     * FCM message tables. It makes no network call.
     */
    public void logout() {
        mPreferencesHelper.clearAllUserData();
        getAppDatabase().trackingDeviceDAO().deleteAllData();
        getAppDatabase().payDeviceDAO().deleteAllData();
        getAppDatabase().fcmMessageDAO().deleteAllData();
    }
    //endregion

    //region localPref
    public Token getmToken() {
        // Reloads from preferences, so the returned Token matches the stored one, not the one
        // cached at construction.
        mToken = mPreferencesHelper.getToken();
        return mToken;
    }

    public PreferencesHelper getPreferencesHelper() {
        return mPreferencesHelper;
    }
    //endregion

    //region loginedUser
    public Observable<UserInfor> LoginedUserInfo(String auth) {
        return mIKYGPSService.user(auth);
    }
    //endregion

    //region UserChangeProfile
    public Observable<UserInfor> UserChangeProfile(String auth, UserInfor param) {
        // Profile fields are sent one by one. The server's reply is saved as the current user info
        // before being passed on.
        return mIKYGPSService.UserChangeProfile(auth, param.getFirst_name(), param.getLast_name(),
                param.getPhone(), param.getRemember_me(), param.getEmail(), param.getLanguage())
                .map(inforResult -> {
                    mPreferencesHelper.setUserInfo(inforResult);
                    return inforResult;
                });
    }
    //endregion

    //region sms
    private boolean sendSms(String phone, String msg) {
        // Opens a messaging app with the number and text filled in; the user still has to send the
        // SMS. Returns false when no app can take the intent.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phone));
        sendIntent.putExtra("address", phone);
        sendIntent.putExtra("sms_body", msg);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The MMS/SMS MIME type is set only below Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            sendIntent.setType("vnd.android-dir/mms-sms");
        }
        // resolveActivity returns null when no installed app handles the intent; startActivity
        // would throw in that case.
        if (sendIntent.resolveActivity(mContext.getPackageManager()) != null) {
            Intent intent = Intent.createChooser(sendIntent, null);
            // NEW_TASK is needed on the chooser as well, because mContext is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Each command sends a fixed text to the tracker's phone number. The boolean comes from
     * sendSms: true once the chooser is shown.
     */
    public boolean ctlFindCar(String phone) {
        return sendSms(phone, "TIMXE");
    }

    public boolean ctlSOS(String phone) {
        return sendSms(phone, "SOS");
    }

    public boolean ctlSOS_THOAT(String phone) {
        return sendSms(phone, "THOAT");
    }
    //endregion

    //region OTPCounter
    public OTPCounter getOTPCounter() {
        // Rereads from preferences and replaces the in-memory counter, dropping any change not yet
        // saved.
        mOTPCounter = mPreferencesHelper.getOTPCounter();
        return mOTPCounter;
    }

    public void saveOTPCounter() {
        mPreferencesHelper.setOTPCounter(mOTPCounter);
    }

    /**
     * Increments the cached counter and then persists it, so the stored value stays in step with
     * memory.
     */
    public void setCounterInc() {
        mOTPCounter.setCounterInc();
        saveOTPCounter();
    }

    public OTPCounter getOTPCheckCounter() {
        // Writes the value just read straight back to preferences, so the stored counter is
        // unchanged by this call.
        mOTPCheckCounter = mPreferencesHelper.getOTPCheckCounter();
        saveOTPCheckCounter();
        return mOTPCheckCounter;
    }

    public void saveOTPCheckCounter() {
        mPreferencesHelper.setOTPCheckCounter(mOTPCheckCounter);
    }

    /**
     * Same increment-then-save order as setCounterInc, applied to the check counter.
     */
    public void setOTPCheckCounterInc() {
        mOTPCheckCounter.setCounterInc();
        saveOTPCheckCounter();
    }


    //endregion

    public void setMixDevice(MixDevice device) {
        Log.d(TAG, "device " + device.getLicense_plate());
        // Saved before the event is posted, so EventBus subscribers that read preferences already
        // see the new device.
        mPreferencesHelper.setMixDevice(device);
        EventBus.getDefault().post(new BusEvent.EventDevice(device));
    }


    /**
     * lock, sos and alarm call the service with three fixed or passed integers. lock puts its
     * argument third after input 1 and sends 1 last. sos sends the value last with lock fixed at
     * 1.
     */
    public Observable<Void> lock(String auth, String deviceId, int lock) {
        int input = 1;
        int sos = 1;
        return mIKYGPSService.lock(auth, deviceId,input,lock,sos);
    }

    public Observable<Void> sos(String auth, String deviceId, int value) {
        int input = 1;
        int lock = 1;
        return mIKYGPSService.lock(auth, deviceId,input,lock,value);
    }

    /**
     * Uses the alarm endpoint. The caller's value goes in the fourth position and 1 in the fifth.
     */
    public Observable<Void> alarm(String auth, String deviceId, int value) {
        int input = 1;
        int lock = 1;
        return mIKYGPSService.alarm(auth, deviceId,input,value,lock);
    }

    public Observable<Location> curLocation(String auth, String deviceId) {
        return mIKYGPSService.curLocation(auth, deviceId);
    }

    public Observable<Void> changePass(String auth, String confirm_password,
                                       String new_password, String password) {
        return mIKYGPSService.changePass(auth, confirm_password, new_password,
                password);
    }


    public Observable<Void> revokeAccessToken(String auth, String mToken) {
        String token_type_hint = "access_token";
        // The parameter mToken hides the field. deleteToken runs only on completion, so a failed
        // revoke leaves the stored token in place.
        return mIKYGPSService.revokeAccessToken(auth, token_type_hint, mToken)
                .doOnCompleted(this::deleteToken);
    }

    public Observable<Device> userDeviceUpdate(String auth, String device_id, DeviceUpdate up_vehicle) {
        // The update body is Gson JSON; device_id goes as a separate argument.
        RequestBody jsonObject = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(up_vehicle));
        return mIKYGPSService.UserDeviceUpdate(auth, device_id, jsonObject);
    }

    public Observable<Device> UserDeviceCreate(String auth, UserDeviceCreate add_vehicle) {
        RequestBody jsonObject = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(add_vehicle));
        return mIKYGPSService.UserDeviceCreate(auth, jsonObject);
    }

    public Observable<Device> UserDeviceDelete(String auth, String device_id) {
        return mIKYGPSService.UserDeviceDelete(auth, device_id);
    }

    public Observable<USSDResponse> UserPhoneGet(String auth, String username) {
        // The same endpoint serves both reading and updating the phone. "?" is passed as the phone
        // value when only reading.
        String phone = "?";
        return mIKYGPSService.GetUserPhone(auth, username, phone);
    }

    public Observable<USSDResponse> UserPhoneUpdate(String auth, String username, String phone) {
        return mIKYGPSService.GetUserPhone(auth, username, phone);
    }

    public Observable<UserRegisterResponse> UserRegister(UserRegister userRegister) {
        // Step one wraps the serialized user in a "step1" field. Example: fields u and p become
        // {"step1": {...u, p...}}. UserRegister2Step sends its object unwrapped to the same
        // endpoint.
        String jsonObject = "{\"step1\": " + new Gson().toJson(userRegister) + "}";
        RequestBody jsonUserRegisterBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        return mIKYGPSService.UserRegister(jsonUserRegisterBody);
    }

    public Observable<UserRegisterResponse> UserRegister2Step(UserRegister2Step userRegister2Step) {
        RequestBody jsonUserRegisterBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(userRegister2Step));
        return mIKYGPSService.UserRegister(jsonUserRegisterBody);
    }

    public Observable<OTPgencodeApiResponse> OTPgencode_UserRegister(OTPgencode userRegister) {
        RequestBody jsonUserRegisterBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(userRegister));
        return mIKYGPSPayService.OTPgencode(jsonUserRegisterBody);
    }

    public Observable<OTPgencodeApiResponse> OTPgencode_EditUserName(String auth, String userid) {
        // Builds {"phoneNum": userid} by hand instead of through a model class.
        JsonObject json = new JsonObject();
        json.addProperty("phoneNum", userid);
        String jsonObject = json.toString();
        RequestBody jsonUserRegisterBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        return mIKYGPSPayService.OTPgencode_EditUserName(auth, jsonUserRegisterBody);
    }


    public Observable<PayGpsApiResponse> checkOTP(OTPcheckcode userRegister) {
        RequestBody jsonUserRegisterBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(userRegister));
        return mIKYGPSPayService.OTPcheckcode(jsonUserRegisterBody);
    }

    public Observable<PayGpsApiResponse> checkOTP_EditUserName(String auth, OTPcheckcodeEditUserName userRegister) {
        RequestBody jsonUserRegisterBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(userRegister));
        return mIKYGPSPayService.OTPcheckcode_EditUserName(auth, jsonUserRegisterBody);
    }

    /**
     * Sends the code and username as plain arguments, with no JSON body and no authorization.
     */
    public Observable<OTPcheckcodeResetApiResponse> checkOTP_ResetPwd(String otpCode, String username) {
        return mIKYGPSPayService.OTPcheckcode_ResetPassPwd(otpCode, username);
    }

    public Observable<PayGpsApiResponse> payApiChangePass(String resetToken, String newPass) {
        // The reset token from the OTP check and the new password are serialized together.
        PayUsrChangePwdBody changePwdBody = new PayUsrChangePwdBody(newPass, resetToken);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(changePwdBody));
        return mIKYGPSPayService.changePass(jsonBody);
    }


    public Observable<List<Location>> historyLocation(String auth, String id, int from, int to) {
        return mIKYGPSService.historyLocation(auth, id, from, to)
                .flatMap(new Func1<List<Location>, Observable<List<Location>>>() {
                    @Override
                    public Observable<List<Location>> call(List<Location> locationList) {

                        // Example: server list [A valid, B invalid, C valid] yields [C, A].
                        ArrayList<Location> list = new ArrayList<>();
                        for (Location location : locationList) {
                            if (location.isValid()) {
                                list.add(location);
                            }
                        }
                        //keep only valid locations, in reverse order
                        Collections.reverse(list);
                        // A single-item Observable keeps the type flatMap needs while emitting the
                        // filtered list once.
                        return Observable.just(list);
                    }
                });
    }


    public List<Device> getDeviceList() {
        return mDeviceList;
    }

    /**
     * Read straight from the table on the calling thread, with no caching.
     */
    public List<MixDevice> getMixDeviceList() {
        return getAppDatabase().mixDeviceDAO().getAll();
    }

    public void saveTrackingDevices(List<Device> deviceList) {

        mDeviceList = deviceList;
        // Deleting before inserting keeps the table equal to the latest list, with no rows left
        // from devices that were removed.
        mAppDatabase.trackingDeviceDAO().deleteAllData();
        mAppDatabase.trackingDeviceDAO().insertAll(deviceList);


    }

    public MixDevice getMixDeviceSelect() {
        return mPreferencesHelper.getMixDevice();
    }

    /**
     * Never returns null. With no selected device, or no matching tracking row, an empty Device is
     * returned.
     */
    public Device getDeviceSelect() {
        MixDevice mDevice;
        mDevice = mPreferencesHelper.getMixDevice();
        // The selected MixDevice's _id is matched against the tracking table's device id.
        Device trackingDevice = mDevice == null ? null : getAppDatabase().trackingDeviceDAO().findByDeviceId(mDevice.get_id());

        if (trackingDevice == null) trackingDevice = new Device();
        return trackingDevice;
    }

    /**
     * No selection counts as not expired.
     */
    public boolean checkDeviceExpired() {
        MixDevice mDevice = getMixDeviceSelect();
        if (mDevice == null) {
            Log.d(TAG, "mDevice null");
            return false;
        }
        Log.d(TAG, "mDevice: " + mDevice.get_id());
        return checkRoomDeviceExpired(mDevice.get_id());
    }

    /**
     * Treats a missing selection or a missing pay row as activated; only a stored active value of
     * 0 gives false.
     */
    public boolean checkDeviceActivated() {
        MixDevice mDevice = getMixDeviceSelect();
        if (mDevice == null) {
            Log.d(TAG, "checkDeviceActivated mDevice null");
            return true;
        }

        PayDevice mDevice1 = getAppDatabase().payDeviceDAO().findByDeviceId(mDevice.get_id());
        if (mDevice1 == null) {
            Log.d(TAG, "checkDeviceActivated payDevice null");
            return true;
        }
        Log.d(TAG, "payDevice: " + new Gson().toJson(mDevice));
        Log.d(TAG, "payDevice id: " + mDevice1.getDevice_id() + " " + mDevice1.getActive());
        return mDevice1.getActive() != 0;
    }

    /**
     * With no pay row for the id the device counts as not expired; otherwise PayDevice decides
     * from its own fields.
     */
    public boolean checkRoomDeviceExpired(String deviceId) {

        PayDevice payDevice = mAppDatabase.payDeviceDAO().findByDeviceId(deviceId);
        if (payDevice == null) {
            Log.d(TAG, "checkRoomDeviceExpired payDevice null");
            return false;
        }
        Log.d(TAG, "roomDevice " + payDevice.toString());
        return payDevice.checkDeviceIsExpired();
    }

    public AppDatabase getAppDatabase() {
        return mAppDatabase;
    }

    public Observable<DeviceInforResponse> getDeviceInfor(String imei) {
        mToken = mPreferencesHelper.getToken();
        return mIKYGPSPayService.getDeviceInfor(mToken.getAuthorization(),imei);
    }

    /**
     * Both FCM calls send {"userID", "token"} with the stored authorization. They differ only in
     * the endpoint.
     */
    public Observable<PayGpsApiResponse> deleteFCMToken(String userid, String deviceToken) {
        JsonObject json = new JsonObject();
        json.addProperty("userID", userid);
        json.addProperty("token", deviceToken);
        String jsonObject = json.toString();
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        mToken = mPreferencesHelper.getToken();
        return mIKYGPSPayService.deleteFCMToken(mToken.getAuthorization(),jsonBody);
    }

    public Observable<PayGpsApiResponse> regFCMToken(String userid, String deviceToken) {
        JsonObject json = new JsonObject();
        json.addProperty("userID", userid);
        json.addProperty("token", deviceToken);
        String jsonObject = json.toString();
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        mToken = mPreferencesHelper.getToken();
        return mIKYGPSPayService.registerFCMToken(mToken.getAuthorization(),jsonBody);
    }

    /**
     * Despite the name, userid goes in the "id" field next to the active flag.
     */
    public Observable<PayGpsApiResponse> activeDevice(String userid, int active) {
        mToken = mPreferencesHelper.getToken();
        JsonObject json = new JsonObject();
        json.addProperty("id", userid);
        json.addProperty("active", active);
        String jsonObject = json.toString();
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        return mIKYGPSPayService.activeDevice(mToken.getAuthorization(),jsonBody);
    }

    public Observable<DeviceExpiryResponse> getDeviceExpiry(String userid, String imei) {
        mToken = mPreferencesHelper.getToken();
        return mIKYGPSPayService.getDeviceExpiry(mToken.getAuthorization(),imei);
    }

    public Observable<PayGpsApiResponse> userDelete(String userId) {
        mToken = mPreferencesHelper.getToken();
        JsonObject json = new JsonObject();
        json.addProperty("id", userId);
        String jsonObject = json.toString();
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        return mIKYGPSPayService.userDelete(mToken.getAuthorization(),jsonBody);
    }

    public void updatePayDevice(PayDevice deviceUpdateActive) {
        Log.d(TAG, "updatePayDevice "+ new Gson().toJson(deviceUpdateActive));
        // Inserts or updates by device_id. On update only active, days and date_exp change, so
        // other columns of the stored row are kept.
        if(mAppDatabase.payDeviceDAO().findByDeviceId(deviceUpdateActive.getDevice_id()) == null)
            mAppDatabase.payDeviceDAO().insert(deviceUpdateActive);
        else
            mAppDatabase.payDeviceDAO().update(deviceUpdateActive.getDevice_id(),
                    deviceUpdateActive.getActive(),
                    deviceUpdateActive.getDays(),
                    deviceUpdateActive.getDate_exp());
    }

    public Observable<OrderHistoryResponse> getExtendHistory(String auth, String deviceId) {
        return mIKYGPSPayService.getExtendHistory(auth,deviceId);
    }

    /**
     * Returns true when the password must be asked again. The time since the last entry is worked
     * out in whole seconds.
     */
    public boolean isEntryPwd() {
        long timeout = mPreferencesHelper.getPwdEntryTime();
        long curTimeout = System.currentTimeMillis();
        timeout = (curTimeout - timeout)/1000;

        // Over 30 minutes (1800 s) or a negative span both return true. Example: an entry 31
        // minutes ago gives 1860 > 1800, so true. A clock set back gives a negative span, also
        // true.
        if(timeout > 30*60 || timeout <0) return true;
        else return false;
    }

    /**
     * Restarts the 30-minute window measured by isEntryPwd.
     */
    public void feedEntryPwdTimeout() {
        mPreferencesHelper.setPwdEntryTime(System.currentTimeMillis());
    }
}
