/*
 * Runs two network calls through DataManager, each subscribed on a new thread and observed on the
 * main thread. getOTP requests an OTP for a phone number. register creates the account and, when
 * the reply carries an id and a username, saves the credentials through PreferencesHelper. Every
 * callback checks isViewAttached before touching the view, so results that arrive after detachView
 * are dropped. For an HttpException, the error body is parsed into a server message; otherwise the
 * exception's own message is used.
 */
package hdv.iky.gpsv2.ui.register;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.ErrorFromServer;
import hdv.iky.gpsv2.data.model.OTPgencode;
import hdv.iky.gpsv2.data.model.OTPgencodeApiResponse;
import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.data.model.User;
import hdv.iky.gpsv2.data.model.UserRegister;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter<RegisterMvpView> {
    private static final String TAG = "RegisterPresenter";
    /**
     * Holds the value from onNext so that onCompleted can pass it on. It stays null if onNext
     * never ran, or ran while no view was attached.
     */
    OTPgencodeApiResponse mOtPgencodeApiResponse;

    private final PreferencesHelper preferencesHelper;

    DataManager dataManager;
    private User user = new User();
    private UserRegister mUserRegister = new UserRegister();

    @Inject
    public RegisterPresenter(DataManager dataManager, PreferencesHelper preferencesHelper) {
        this.dataManager = dataManager;
        this.preferencesHelper = preferencesHelper;
    }

    @Override
    public void attachView(RegisterMvpView mvpView) {
        super.attachView(mvpView);
        // Each attach reloads the stored user from preferences into the user field.
        user = preferencesHelper.getUser();

    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Keeps the model so that the success path saves exactly these credentials, then shows the
     * overlay and subscribes.
     */
    public void register(UserRegister mUserRegister) {
        this.mUserRegister = mUserRegister;

        if (isViewAttached())
            getMvpView().showProcessbar(true);

        dataManager.UserRegister(mUserRegister)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Các bước xữ lý thông tin trả về

                    if (response != null) {
                        Log.d(TAG, "UserRegister " + response.getUsername());
                        // Đăng ký tk thành công thì lưu tk để tự động đăng nhập
                        if (!response.get_id().isEmpty() &&
                                !response.getUsername().isEmpty()) {
                            preferencesHelper.setUser(new User(mUserRegister.getUsername(), mUserRegister.getPassword()));
                        }
                    }

                    // Success is reported whenever onNext runs with a view attached, whether or
                    // not credentials were saved.
                    if (isViewAttached()) {
                        getMvpView().showProcessbar(false);
                        getMvpView().registerSuccess();

                    }
                }, errorHandle);

    }

    /**
     * Shared error path for register. For an HttpException it reads the error body and takes the
     * message from ErrorFromServer; if reading the body throws an IOException, that exception's
     * message is used. Any other error passes an empty message to registerError.
     */
    Action1<Throwable> errorHandle = (e) -> {
        e.printStackTrace();

        String msgErr = "";
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            try {
                ErrorFromServer errMsg = ErrorFromServer.objectFromData(exception.response().errorBody().string());
                msgErr = errMsg.getMessage();
            } catch (IOException ex) {
                ex.printStackTrace();
                Log.d(TAG, "IOException" + ex.getMessage());
                msgErr = ex.getMessage();
            }
        }

        if (isViewAttached()) {
            getMvpView().registerError(msgErr);
        }
    };

    /**
     * Does not show the overlay itself, since the caller already has. Rx delivers onNext before
     * onCompleted, so the stored response is set by the time it is forwarded.
     */
    public void getOTP(OTPgencode mOTPgencode) {
        dataManager.OTPgencode_UserRegister(mOTPgencode)

                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OTPgencodeApiResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getMvpView().getOTPCompleted(mOtPgencodeApiResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Tries to parse the HTTP error body as PayGpsApiResponse. If the error is
                        // not HTTP, the body cannot be read, or the JSON is malformed, response
                        // stays null and the Throwable's own message is shown instead.
                        PayGpsApiResponse response = null;
                        Log.d(TAG, "IOException" + e.getMessage());
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            try {
                                Response<?> errorResponse = httpException.response();
                                String errorBody = errorResponse.errorBody().string();
                                Gson gson = new Gson();
                                response = gson.fromJson(errorBody,
                                        PayGpsApiResponse.class);

                            } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                                // handle failure to read error
                                exception.printStackTrace();
                            }
                        }
                        if (response != null) {

                            if (isViewAttached())
                                getMvpView().getOTPError(response.getMsg());
                        } else {
                            if (isViewAttached())
                                getMvpView().getOTPError(e.getMessage());
                        }

                    }

                    @Override
                    public void onNext(OTPgencodeApiResponse response) {
                        if (isViewAttached())
                            mOtPgencodeApiResponse = response;

                    }
                });
    }
}
