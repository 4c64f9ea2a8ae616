/*
 * Sends the payment password change request and turns its result into view callbacks. changePass
 * runs the DataManager call on a new thread and observes it on the main thread. onNext stores the
 * response in a field, onCompleted hands that stored value to the view, and onError reports a
 * message. Every view call checks isViewAttached, because the activity may have been destroyed
 * while the request was running. The constructor loads the saved token once, and
 * getPreferencesHelper lets the activity save the new credentials after success.
 */
package hdv.iky.gpsv2.ui.changepass_pay;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePwdPayPresenter extends BasePresenter<ChangePwdPayMvpView> {
    // Khởi tạo tag cho class
    private static final String TAG = "ChangePwdPayPresenter";
    ///////////////////////////////////////////////////////////////////////////
    // Lưu trạng thái đăng nhập của user trong phiên làm việc hiện tại
    ///////////////////////////////////////////////////////////////////////////
    Token token;
    ///////////////////////////////////////////////////////////////////////////
    // Lưu trữ dữ liệu cho phiên làm việc hiện tại
    ///////////////////////////////////////////////////////////////////////////
    PayGpsApiResponse mPayGpsApiResponse;
    ///////////////////////////////////////////////////////////////////////////
    // DataManager
    ///////////////////////////////////////////////////////////////////////////
    DataManager mDataManager;
    ///////////////////////////////////////////////////////////////////////////
    // PreferencesHelper
    ///////////////////////////////////////////////////////////////////////////
    private final PreferencesHelper mPreferencesHelper;
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // Khởi tạo
    ///////////////////////////////////////////////////////////////////////////
    @Inject
    public ChangePwdPayPresenter(DataManager dataManager, PreferencesHelper prefHelper) {
        mDataManager = dataManager;
        mPreferencesHelper = prefHelper;
        // Lấy token đã lưu
        token = mPreferencesHelper.getToken();
    }

    ///////////////////////////////////////////////////////////////////////////
    // BasePresenter
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void attachView(ChangePwdPayMvpView mvpView) {
        // Only forwards to BasePresenter.
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }
    ///////////////////////////////////////////////////////////////////////////


    ///////////////////////////////////////////////////////////////////////////
    // Request apis server
    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    // Đổi mật khẩu
    ///////////////////////////////////////////////////////////////////////////
    public void changePass(String token, String pass) {
        // The token parameter hides the token field, so the value sent is the password reset token
        // from the activity, not the token saved in preferences.
        mDataManager.payApiChangePass(token, pass)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayGpsApiResponse>() {
                    @Override
                    public void onCompleted() {
                        // This runs after onNext, so the view receives the response stored there.
                        if (isViewAttached()) getMvpView().changePassCompleted(mPayGpsApiResponse);
                    }

                    // onError: khi emitter gọi onError() thì method này được gọi
                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "IOException" + e.getMessage());
                        PayGpsApiResponse mPayGpsApiResponseError = null;
                        // Only HTTP errors carry a server body to parse. Network and other
                        // failures fall through to e.getMessage().
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            Response<?> response = httpException.response();
                            String errorBody = null;
                            try {
                                // Parsing a body that is not a JSON object, such as an HTML error
                                // page, throws JsonSyntaxException. That leaves the error null and
                                // the code falls back to the exception message. An empty body
                                // makes Gson return null, with the same effect.
                                errorBody = response.errorBody().string();
                                // JsonSyntaxException: chuỗi không phải JSON hợp lệ
                                // IOException: trường hợp không đọc được response
                                mPayGpsApiResponseError = new Gson().fromJson(errorBody, PayGpsApiResponse.class);
                            } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                                // Read and parse failures are only printed, so they never escape
                                // onError.
                                exception.printStackTrace();
                            }
                        }
                        // Ưu tiên thông báo lỗi từ server nếu đọc được
                        if (mPayGpsApiResponseError != null) {
                            // The server's message takes priority over the generic exception text
                            // whenever the body parsed.
                            if (isViewAttached()) {
                                getMvpView().changePassError(mPayGpsApiResponseError.getMsg());
                            }
                        } else if (isViewAttached()) {
                            getMvpView().changePassError(e.getMessage());
                        }
                    }

                    // Stores each emitted response in the presenter field, where onCompleted reads
                    // it.
                    @Override
                    public void onNext(PayGpsApiResponse mPayGpsApiResponse) {
                        // Lưu phiên làm việc
                        ChangePwdPayPresenter.this.mPayGpsApiResponse = mPayGpsApiResponse;
                    }
                });
    }
    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////


    ///////////////////////////////////////////////////////////////////////////
    // Cập nhật dữ liệu lưu trữ của Activity hiện tại
    ///////////////////////////////////////////////////////////////////////////

    public PreferencesHelper getPreferencesHelper() {
        // The activity uses this to save the phone number and new password as the User after
        // success.
        return mPreferencesHelper;
    }
    ///////////////////////////////////////////////////////////////////////////
}
