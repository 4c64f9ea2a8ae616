/*
 * Sends an OTP request through the DataManager and reports the outcome to the attached view.
 * getOTP runs the call on a new thread and delivers results on the Android main thread; onNext
 * keeps the latest response in a field and onCompleted passes it to the view. For HTTP failures
 * the error body is read as JSON to get a readable message; otherwise the exception's own message
 * is used. Every view call is guarded by isViewAttached, so results that arrive after detachView
 * are dropped.
 */
package hdv.iky.gpsv2.ui.forget_password;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.model.OTPgencode;
import hdv.iky.gpsv2.data.model.OTPgencodeApiResponse;
import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.injection.ApplicationContext;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordMvpView> {

    private static final String TAG = "ForgetPasswordPresenter";
    /**
     * Written by onNext and read by onCompleted; it stays null if the view was detached when the
     * value arrived.
     */
    OTPgencodeApiResponse mOTPgencodeApiResponse;
    private final Context mContext;

    /**
     * Exposed so the activity can read and update the OTP counter without going through presenter
     * methods.
     */
    public DataManager getDataManager() {
        return mDataManager;
    }

    DataManager mDataManager;

    @Inject
    public ForgetPasswordPresenter(@ApplicationContext Context context, DataManager dataManager) {
        mContext = context;
        mDataManager = dataManager;
    }

    @Override
    public void attachView(ForgetPasswordMvpView mvpView) {
        super.attachView(mvpView);
    }


    @Override
    public void detachView() {
        super.detachView();
    }


    public void getOTP(OTPgencode otpGencode) {
        // Each call sends the request on a fresh thread, and callbacks come back on the main
        // thread so the view can touch widgets.
        mDataManager.OTPgencode_UserRegister(otpGencode).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OTPgencodeApiResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getMvpView().getOTPCompleted(mOTPgencodeApiResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "IOException" + e.getMessage());
                        PayGpsApiResponse errorObject = null;
                        // Only HTTP failures carry an error body; network and other errors go
                        // straight to the fallback below.
                        if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            try {
                                Response<?> response = exception.response();
                                String errorJson = response.errorBody().string();
                                Gson gson = new Gson();
                                // An unreadable body or invalid JSON is caught and leaves
                                // errorObject null, which falls through to the exception message.
                                errorObject = gson.fromJson(errorJson, PayGpsApiResponse.class);
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            } catch (IllegalStateException ex) {
                                ex.printStackTrace();
                            } catch (JsonSyntaxException ex) {
                                ex.printStackTrace();
                            }
                        }
                        if (errorObject != null) {
                            if (isViewAttached()) {
                                getMvpView().getOTPError(errorObject.getMsg());
                            }
                            // Returning here keeps the view from getting a second error callback.
                            return;
                        }
                        if (isViewAttached()) {
                            getMvpView().getOTPError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(OTPgencodeApiResponse otPgencodeApiResponse) {
                        // The response is kept only while the view is attached; onCompleted then
                        // forwards it.
                        if (isViewAttached()) {
                            mOTPgencodeApiResponse = otPgencodeApiResponse;
                        }
                    }
                });

    }


}
