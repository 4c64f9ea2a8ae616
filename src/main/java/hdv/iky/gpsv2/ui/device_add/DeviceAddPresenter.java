/*
 * Drives the add-device screen: it looks up a device by id and registers a device for the current
 * user, and reports progress, results and errors to an attached DeviceAddMvpView. Both requests go
 * through DataManager. They run on a fresh background thread and deliver their callbacks on the
 * Android main thread. Each view call is guarded by isViewAttached, because a response can arrive
 * after the view has detached. The lookup result is written to mDeviceInforResponse in onNext and
 * handed to the view in onCompleted, and getDeviceInforResponse exposes that same field.
 */
package hdv.iky.gpsv2.ui.device_add;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.Device;
import hdv.iky.gpsv2.data.model.DeviceInforResponse;
import hdv.iky.gpsv2.data.model.ErrorFromServer;
import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.data.model.UserDeviceCreate;
import hdv.iky.gpsv2.injection.ApplicationContext;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

 public class DeviceAddPresenter extends BasePresenter<DeviceAddMvpView> {
    private static final String TAG = "appdev -DeviceADD";
    DataManager dataManager;
    private final Context context;
    /**
     * Read only in the constructor, so a token saved to preferences after this presenter is built
     * is not seen by userDeviceCreate.
     */
    Token mToken;
    /**
     * Holds the latest lookup result and is never cleared between calls, so if a lookup completes
     * without emitting, onCompleted passes on whatever an earlier call stored, or null on the
     * first call.
     */
    DeviceInforResponse mDeviceInforResponse;

    @Inject
    public DeviceAddPresenter(@ApplicationContext Context context,
                         DataManager dataManager,
                         PreferencesHelper preferencesHelper) {
        this.dataManager = dataManager;
        this.context = context;
        mToken = preferencesHelper.getToken();
    }

    @Override
    public void attachView(DeviceAddMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }


    /**
     * Shows the progress bar, then fetches the device; the view learns the result only in
     * onCompleted, after onNext has stored it.
     */
    public void getDeviceInfor(String deviceId){
        if (isViewAttached()) {
            getMvpView().showProcessbar(true);
        }
        dataManager.getDeviceInfor(deviceId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceInforResponse>() {

                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getMvpView().getDeviceInforCompleted(mDeviceInforResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "IOException. " + e.getMessage());
                        // An HTTP error carries a body that is parsed as PayGpsApiResponse so the
                        // server's msg can be shown; any read or parse failure leaves errorBody
                        // null, and then the fixed fallback message is used.
                        if (e instanceof HttpException) {

                            PayGpsApiResponse errorBody = null;

                            Response<?> error = ((HttpException) e).response();

                            try {
                                errorBody= new Gson().fromJson(error.errorBody().string(),
                                        PayGpsApiResponse.class);
                            } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                                Log.d(TAG, "IOException. " + exception.getMessage());
                            }

                            if (isViewAttached()) {
                                if (errorBody != null && errorBody.getMsg() != null)
                                    getMvpView().getDeviceInforError(errorBody.getMsg());
                                else
                                    getMvpView().getDeviceInforError("Dữ liệu không tồn tại");
                            }
                        } else {
                            // Any other throwable gets the same fixed fallback message, with
                            // nothing taken from the error itself.
                            Log.d(TAG, "Exception -> " + e.getMessage());
                            if (isViewAttached()) {
                                getMvpView().getDeviceInforError("Dữ liệu không tồn tại");
                            }
                        }
                    }

                    @Override
                    public void onNext(DeviceInforResponse deviceInforResponse) {
                            mDeviceInforResponse = deviceInforResponse;
                    }
                });
    }

    public void userDeviceCreate(UserDeviceCreate userDeviceCreate){
        if (isViewAttached()) {
            getMvpView().showProcessbar(true);
        }

        // The authorization comes from the token captured at construction, so a token must already
        // have been stored when this presenter was created.
        dataManager.UserDeviceCreate(mToken.getAuthorization(), userDeviceCreate).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Device>() {
                    // Success is signalled only on completion; the Device emitted to onNext is
                    // ignored.
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getMvpView().createDeviceSuccessful();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Starts empty and stays empty when the error body cannot be read or the
                        // error is not HTTP, so the view can receive an empty message.
                        String message = "";
                        Log.d(TAG, "IOException. " + e.getMessage());
                        if (e instanceof HttpException) {
                            Response<?> response = ((HttpException) e).response();
                            try {
                                ErrorFromServer errorFromServer = ErrorFromServer.objectFromData(response.errorBody().string());
                                message = errorFromServer.getMessage();
                                Log.d(TAG, "HttpException. " + errorFromServer.getMessage());

                            } catch (IOException ex) {
                                Log.d(TAG, "IOException. " + ex.getMessage());
                            }
                            if (isViewAttached()) {
                                getMvpView().createDeviceError(message);
                            }
                        } else

                        {
                            Log.d(TAG, "Exception -> " + e.getMessage());
                            if (isViewAttached()) {
                                getMvpView().createDeviceError(message);
                            }
                        }
                    }

                    @Override
                    public void onNext(Device device) {

                    }
                });
    }

     /**
      * Returns the last stored lookup result, which is null until a lookup has emitted.
      */
     public DeviceInforResponse getDeviceInforResponse() {
         return mDeviceInforResponse;
     }
 }
