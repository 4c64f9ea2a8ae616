/*
 * Runs the OTP check, the reset-password OTP check and user registration through DataManager. Each
 * request runs on a new thread and reports on the Android main thread. Each stores its emitted
 * response in a field in onNext and hands that field to the view in onCompleted. Errors are turned
 * into a message string, taken from the server's error body where it can be parsed. Every callback
 * is skipped when no view is attached. The activity also reaches the DataManager through this
 * class for its attempt counter and resend.
 */
package hdv.iky.gpsv2.ui.sms_verify_otp;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.ErrorFromServer;
import hdv.iky.gpsv2.data.model.OTPcheckcode;
import hdv.iky.gpsv2.data.model.OTPcheckcodeResetApiResponse;
import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.data.model.User;
import hdv.iky.gpsv2.data.model.UserRegister;
import hdv.iky.gpsv2.data.model.UserRegisterResponse;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerifyOTPPresenter  extends BasePresenter<VerifyOTPMvpView> {
    private static final String TAG = "VerifyOTPPresenter";
    /**
     * Each holds the last item emitted by its request; values remain between calls, so a stream
     * that completes without emitting passes on the previous value or null.
     */
    PayGpsApiResponse mPayGpsApiResponse;
    UserRegisterResponse mUserRegisterResponse;
    OTPcheckcodeResetApiResponse mOTPcheckcodeResetApiResponse;
    private UserRegister mUserRegister = new UserRegister();

    private DataManager dataManager;
    private PreferencesHelper preferencesHelper;

    @Inject
    public VerifyOTPPresenter(DataManager dataManager, PreferencesHelper preferencesHelper) {
        this.dataManager = dataManager;
        this.preferencesHelper = preferencesHelper;
    }

    @Override
    public void attachView(VerifyOTPMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void checkOTP(final OTPcheckcode otPcheckcode) {
        dataManager.checkOTP(otPcheckcode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayGpsApiResponse>()
                {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getMvpView().checkOTPCompleted(mPayGpsApiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For an HTTP error, the body is read as a PayGpsApiResponse JSON and its
                        // msg is shown; if reading or parsing fails, or the error is not HTTP, the
                        // throwable's own message is used.
                        PayGpsApiResponse errRes = null;
                        Log.d(TAG, "IOException"+ e.getMessage());
                        if (e instanceof HttpException) {
                            HttpException ex = (HttpException) e;
                            Response response = ex.response();
                            try {
                                String values = response.errorBody().string();
                                errRes = (new Gson()).fromJson(values, PayGpsApiResponse.class);
                            } catch (IOException | JsonSyntaxException | IllegalStateException ex1) {
                                ex1.printStackTrace();
                            }
                        }
                        if (errRes != null) {
                            if (isViewAttached()) {
                                getMvpView().checkOTPError(errRes.getMsg());
                            }
                        } else {
                            if (isViewAttached()) {
                                getMvpView().checkOTPError(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(PayGpsApiResponse response) {
                        mPayGpsApiResponse = response;
                    }
                });
    }

    /**
     * Works like checkOTP but sends the code and the phone number, and stores its reply for
     * getmOTPcheckcodeResetApiResponse.
     */
    public void checkOTP_ForResetPwd(String code, String phonenum) {
        dataManager.checkOTP_ResetPwd(code, phonenum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OTPcheckcodeResetApiResponse>()
                {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getMvpView().checkOTP_ResetPwdCompleted(mOTPcheckcodeResetApiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        PayGpsApiResponse errRes = null;
                        Log.d(TAG, "IOException"+ e.getMessage());
                        if (e instanceof HttpException) {
                            HttpException ex = (HttpException) e;
                            Response response = ex.response();
                            try {
                                String values = response.errorBody().string();
                                errRes = (new Gson()).fromJson(values, PayGpsApiResponse.class);
                            } catch (IOException | JsonSyntaxException | IllegalStateException ex1) {
                                ex1.printStackTrace();
                            }
                        }
                        if (errRes != null) {
                            if (isViewAttached()) {
                                getMvpView().checkOTP_ResetPwdPError(errRes.getMsg());
                            }
                        } else {
                            if (isViewAttached()) {
                                getMvpView().checkOTP_ResetPwdPError(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(OTPcheckcodeResetApiResponse response) {
                        mOTPcheckcodeResetApiResponse = response;
                    }
                });
    }


    /**
     * Stores the user being registered so that onCompleted can save its username and password
     * afterwards.
     */
    public void register(UserRegister usr) {
        this.mUserRegister = usr;

        dataManager.UserRegister(mUserRegister)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserRegisterResponse>()
        {
            @Override
            public void onCompleted() {
                if (isViewAttached()) {
                    getMvpView().registerCompleted(mUserRegisterResponse);
                }

                // Credentials are saved only when the reply has both a non-empty id and a
                // non-empty username; this runs after the view callback.
                if(!(mUserRegisterResponse.get_id().isEmpty() || mUserRegisterResponse.getUsername().isEmpty()))
                    preferencesHelper.setUser(new User(mUserRegister.getUsername(), mUserRegister.getPassword()));
            }

            @Override
            public void onError(Throwable e) {
                // Starts with the throwable's message; for an HTTP error, the body's message
                // replaces it, or the read error's message does if the body can't be read.
                String err = e.getMessage();
                if (e instanceof HttpException) {
                    HttpException ex = (HttpException) e;
                    Response response = ex.response();
                    try {
                        err = response.errorBody().string();
                        ErrorFromServer errSer = ErrorFromServer.objectFromData(err);
                        err  =  errSer.getMessage();
                    } catch (IOException ex1) {
                        ex1.printStackTrace();
                        Log.d(TAG, "IOException"+ ex1.getMessage());
                        err  =  ex1.getMessage();
                    }
                }
                if (isViewAttached()) {
                    getMvpView().registerError(err);
                }

            }

            @Override
            public void onNext(UserRegisterResponse userRegisterResponse) {
                mUserRegisterResponse = userRegisterResponse;

            }
        });
    }

    /**
     * Read by the activity's changePass_UI to pass the reset reply on to the password change
     * screen.
     */
    public OTPcheckcodeResetApiResponse getmOTPcheckcodeResetApiResponse() {
        return mOTPcheckcodeResetApiResponse;
    }

    /**
     * Gives the activity the OTP attempt counter and the resend call without duplicating them
     * here.
     */
    public DataManager getDataManager() {
        return dataManager;
    }
}
