/*
 * Runs the login screen. It reads the stored user and token, and if the token is still valid it
 * reports success without a request; otherwise it logs in through DataManager with RxJava and
 * passes success or a server message to the attached view. The token that login returns is kept in
 * mToken, and getUserInfor later sends it to fetch user info, which it saves to preferences. Every
 * view callback first checks isViewAttached, so results that arrive after detachView are dropped.
 */
package hdv.iky.gpsv2.ui.login;

import android.util.Log;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.model.ErrorFromServer;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.data.model.User;
import hdv.iky.gpsv2.data.model.UserInfor;
import hdv.iky.gpsv2.data.remote.IKYGPSApi;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginMvpView> {

    private static final String TAG = "LoginPresenter";

    DataManager dataManager;
    private User mUser = new User();
    private Token mToken = new Token();

    @Inject
    public LoginPresenter(DataManager dataManager) {
        this.dataManager = dataManager;

    }

    @Override
    public void attachView(LoginMvpView mvpView) {
        super.attachView(mvpView);
        // Reloads the stored user and token whenever a view attaches, so mToken is set for
        // getUserInfor even if login never runs.
        mUser = dataManager.getPreferencesHelper().getUser();
        mToken = dataManager.getPreferencesHelper().getToken();
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void autoLogin() {
        mUser = dataManager.getPreferencesHelper().getUser();
        mToken = dataManager.getPreferencesHelper().getToken();
        // With no stored user there are no credentials to reuse, so autoLogin does nothing and the
        // view gets no callback.
        if (mUser != null) {
            // This is in seconds so it can be compared with expires_in, which is read as an
            // absolute time: expires_in 1700 against 1600 counts as unexpired, and loginSuccess
            // fires with no request.
            long current_timestamp = System.currentTimeMillis() / 1000;
            Log.d(TAG, "current_timestamp " + current_timestamp);
            if (mToken != null && mToken.getExpires_in() >= current_timestamp) {
                if (isViewAttached()) {
                    Log.d(TAG, "token unexpired");
                    getMvpView().loginSuccess();
                }
            } else {
                // Token is missing or expired, so log in again
                Log.d(TAG, mUser.getUsername());
                if (isViewAttached()) {
                    getMvpView().showProcessbar(true);
                }
                login(mUser.getUsername(), mUser.getPassword());
            }
        }
    }

    /**
     * Work runs on a new thread and results arrive on the Android main thread, so the callbacks
     * can update the view directly. Success is reported in onCompleted, after onNext has stored
     * the token.
     */
    public void login(String username, String password) {
        Subscriber subscriber = new Subscriber<Token>() {
            @Override
            public void onCompleted() {

                if (isViewAttached()) {
                    getMvpView().loginSuccess();
                }

            }

            @Override
            public void onError(Throwable e) {
                // The message stays empty for errors that are not HTTP errors and when the error
                // body can't be read, so the view then gets an empty message.
                String message = "";
                if (e instanceof HttpException) {
                    Response<?> response = ((HttpException) e).response();
                    try {
                        ErrorFromServer errorFromServer = ErrorFromServer.objectFromData(response.errorBody().string());
                        if (isViewAttached()) {
                            // The server's wrong-credentials text is replaced by a fixed local
                            // message, and any other server message passes through unchanged.
                            if (errorFromServer.getMessage().contains("Invalid username and password combination")) {
                                message = "Tài khoản hoặc mật khẩu không chính xác";
                            } else {
                                message = errorFromServer.getMessage();
                            }
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Log.d(TAG, "IOException" + e1.getMessage());
                    }
                }
                if (isViewAttached()) {
                    getMvpView().loginError(message);
                }
            }

            @Override
            public void onNext(Token token) {

                mToken = token;
                Log.d(TAG, "onNext " + token);
            }

        };

        // Do Login
        dataManager.login(username, password, IKYGPSApi.clientId, IKYGPSApi.clientSecret)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public User getUser() {
        mUser = dataManager.getPreferencesHelper().getUser();
        return mUser;
    }

    /**
     * Returns an empty string instead of null when no user is stored, and each getUser call reads
     * preferences again.
     */
    public String getUsername() {
        if (getUser() == null)
            return "";
        else
            return getUser().getUsername();
    }

    /**
     * Uses whatever token mToken holds at the time. Completion and failure both call
     * getUserInforCompleted, but only onNext saves the info.
     */
    public void getUserInfor() {
        dataManager.LoginedUserInfo(mToken.getAuthorization())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfor>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getMvpView().getUserInforCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getMvpView().getUserInforCompleted();
                        }
                    }

                    @Override
                    public void onNext(UserInfor userInfor) {
                        dataManager.getPreferencesHelper().setUserInfo(userInfor);
                    }
                });
    }
}
