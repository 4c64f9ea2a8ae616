/*
 * Presenter for the user-info screen: reads the stored user, profile and token from the
 * preferences behind DataManager, and runs the profile, OTP, registration, FCM-token, delete and
 * revoke-token requests through DataManager. Each request runs on a new thread with results
 * observed on the Android main thread. onNext stores a response in a presenter field, onCompleted
 * passes that field to the view, and onError turns an HTTP error body into a message. Every view
 * callback is guarded by isViewAttached, so responses that arrive after detachView are dropped.
 * The OTP requests share one response field and the check and delete requests share another.
 */
package hdv.iky.gpsv2.ui.user_infor;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.model.Device;
import hdv.iky.gpsv2.data.model.ErrorFromServer;
import hdv.iky.gpsv2.data.model.FCMToken;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.data.model.OTPcheckcode;
import hdv.iky.gpsv2.data.model.OTPcheckcodeEditUserName;
import hdv.iky.gpsv2.data.model.OTPgencode;
import hdv.iky.gpsv2.data.model.OTPgencodeApiResponse;
import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.data.model.User;
import hdv.iky.gpsv2.data.model.UserInfor;
import hdv.iky.gpsv2.data.model.UserRegister2Step;
import hdv.iky.gpsv2.data.model.UserRegisterResponse;
import hdv.iky.gpsv2.injection.ApplicationContext;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInforPresenter extends BasePresenter<UserInforMvpView> {

    private static final String TAG = "UserInforPresenter";
    /**
     * Cache of the stored profile; the getters below re-read preferences each time, so it is only
     * as fresh as the last getter call.
     */
    private UserInfor mUserInfor;
    private FCMToken mFCMToken;
    DataManager dataManager;
    /**
     * Read once in the constructor, so userChangeProfile and refreshUserInfor send the token that
     * was stored when the presenter was built, not any token saved later.
     */
    private Token mToken;
    private final Context context;

    /**
     * Written in onNext and read in onCompleted of the matching request. Because getOTP and
     * getOTP_EditUserName share mOTPgencodeApiResponse, and checkOTP, checkOTP_EditUserName and
     * userDelete share mPayGpsApiResponse, the view receives whatever value was stored last by any
     * request of that group.
     */
    OTPgencodeApiResponse mOTPgencodeApiResponse;
    PayGpsApiResponse mPayGpsApiResponse;
    UserRegister2Step mUserRegister2Step;
    UserRegisterResponse mUserRegisterResponse;

    @Inject
    public UserInforPresenter(@ApplicationContext Context context, DataManager dataManager) {
        this.dataManager = dataManager;
        this.context = context;
        mUserInfor = dataManager.getPreferencesHelper().getUserInfor();
        mToken = dataManager.getPreferencesHelper().getToken();
    }

    @Override
    public void attachView(UserInforMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Refreshes the cache from preferences before returning, so the result may be null when no
     * profile is stored.
     */
    public UserInfor getUserInfor() {
        mUserInfor = dataManager.getPreferencesHelper().getUserInfor();
        return mUserInfor;
    }

    /**
     * Returns an empty string rather than null when no user is stored.
     */
    public String getUserName() {
        User user = dataManager.getPreferencesHelper().getUser();
        String userName = "";
        if (user != null) {
            userName = user.getUsername();
        }
        return userName;
    }

    /**
     * Saves the changed user back to preferences; with no stored user, nothing happens.
     */
    public void setUserName(String userName) {
        User user = dataManager.getPreferencesHelper().getUser();
        if (user != null) {
            user.setUsername(userName);
            dataManager.getPreferencesHelper().setUser(user);
        }


    }

    /**
     * Falls back to "last first" when the name field is empty: last name "A" and first name "B"
     * give "A B". A null stored profile yields an empty string.
     */
    public String getName() {
        mUserInfor = dataManager.getPreferencesHelper().getUserInfor();
        if (mUserInfor == null) {
            return "";
        } else {
            if (mUserInfor.getName().isEmpty())
                return (mUserInfor.getLast_name() + " " + mUserInfor.getFirst_name());
            return mUserInfor.getName();
        }

    }

    public String getPhoneNumber() {
        mUserInfor = dataManager.getPreferencesHelper().getUserInfor();
        if (mUserInfor == null) {
            return "";
        } else
            return mUserInfor.getPhone();
    }

    public String getEmail() {
        mUserInfor = dataManager.getPreferencesHelper().getUserInfor();
        if (mUserInfor == null) {
            return "";
        } else
            return mUserInfor.getEmail();
    }

    /**
     * Reads the stored user without the null check used by getUserName, so a stored user is
     * required here.
     */
    public String getOldUserName() {
        User user = dataManager.getPreferencesHelper().getUser();
        return user.getUsername();
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    /**
     * Sends the edited profile and reports only completion or failure. The returned profile is
     * ignored, so preferences keep the old profile until refreshUserInfor runs.
     */
    public void userChangeProfile(UserInfor mUserInfor) {
        // subscribeOn runs the network call on a fresh thread and observeOn moves the callbacks to
        // the main thread, where the view may touch UI widgets.
        dataManager.UserChangeProfile(mToken.getAuthorization(), mUserInfor)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfor>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getMvpView().updateUserInfor();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getMvpView().updateUserInforError();
                        }
                    }

                    @Override
                    public void onNext(UserInfor mUserInfor) {

                    }
                });
    }

    /**
     * Fetches the logged-in user's profile and replaces the stored copy.
     */
    public void refreshUserInfor() {
        dataManager.LoginedUserInfo(mToken.getAuthorization())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfor>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getMvpView().loginedUserInfoSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getMvpView().refreshUserInforError();
                        }
                    }

                    @Override
                    public void onNext(UserInfor mUserInfor) {
                        // onNext runs before onCompleted, so the profile is already saved when the
                        // view hears loginedUserInfoSuccess, and getName, getPhoneNumber and
                        // getEmail will return the new values.
                        dataManager.getPreferencesHelper().setUserInfo(mUserInfor);
                    }
                });

    }

    /**
     * Asks the server to send an OTP for registration; the view receives the stored response in
     * onCompleted.
     */
    public void getOTP(OTPgencode mOTPgencode) {
        // The counter is bumped before the request is made, so attempts that fail are counted too.
        dataManager.setCounterInc();
        dataManager.OTPgencode_UserRegister(mOTPgencode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OTPgencodeApiResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getMvpView().getOTPCompleted(mOTPgencodeApiResponse);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Starts as null so that a failure not caused by HTTP, or a body that
                        // cannot be read or parsed, falls through to the exception's own message.
                        PayGpsApiResponse mPayGpsApiResponse = null;
                        Log.d(TAG, "IOException" + e.getMessage());
                        if (e instanceof HttpException) {
                            HttpException error = (HttpException) e;

                            try {
                                Response<?> response = error.response();
                                // Reads the body of the error response as JSON in the
                                // PayGpsApiResponse shape, so the server's msg can be shown
                                // instead of a generic HTTP status text.
                                mPayGpsApiResponse = new Gson().fromJson(response.errorBody().string(), PayGpsApiResponse.class);
                            } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                                // handle failure at error parse
                                exception.printStackTrace();
                            }
                        }
                        // Prefers the server's message; for example a network timeout is not an
                        // HttpException and is reported with e.getMessage().
                        if (mPayGpsApiResponse != null) {
                            if (isViewAttached()) {
                                getMvpView().getOTPError(mPayGpsApiResponse.getMsg());
                            }
                        } else {
                            if (isViewAttached()) {
                                getMvpView().getOTPError(e.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onNext(OTPgencodeApiResponse mOTPgencodeApiResponse) {
                        if (isViewAttached()) {
                            UserInforPresenter.this.mOTPgencodeApiResponse = mOTPgencodeApiResponse;
                        }

                    }
                });
    }

    /**
     * Requests an OTP for changing the user name. Unlike mToken, the authorization is re-read from
     * preferences at call time, and a stored token is required.
     */
    public void getOTP_EditUserName(String NewUserName) {
        dataManager.setCounterInc();
        dataManager
                .OTPgencode_EditUserName(dataManager.getPreferencesHelper().getToken().getAuthorization(), NewUserName)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OTPgencodeApiResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getMvpView().getOTPEditUserNameCompleted(mOTPgencodeApiResponse);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        PayGpsApiResponse mPayGpsApiResponse = null;
                        Log.d(TAG, "IOException" + e.getMessage());
                        if (e instanceof HttpException) {
                            HttpException error = (HttpException) e;

                            try {
                                Response<?> response = error.response();
                                mPayGpsApiResponse = new Gson().fromJson(response.errorBody().string(), PayGpsApiResponse.class);
                            } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                                // handle failure at error parse
                                exception.printStackTrace();
                            }
                        }
                        if (mPayGpsApiResponse != null) {
                            if (isViewAttached()) {
                                getMvpView().getOTPEditUserNameError(mPayGpsApiResponse.getMsg());
                            }
                        } else {
                            if (isViewAttached()) {
                                getMvpView().getOTPEditUserNameError(e.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onNext(OTPgencodeApiResponse mOTPgencodeApiResponse) {
                        if (isViewAttached()) {
                            UserInforPresenter.this.mOTPgencodeApiResponse = mOTPgencodeApiResponse;
                        }

                    }
                });
    }

    /**
     * Checks a registration OTP; the OTP-check counter is bumped before the request, as in getOTP.
     */
    public void checkOTP(OTPcheckcode mOTPcheckcode) {
        dataManager.setOTPCheckCounterInc();
        dataManager.checkOTP(mOTPcheckcode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayGpsApiResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getMvpView().checkOTPCompleted(mPayGpsApiResponse);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        PayGpsApiResponse mPayGpsApiResponse = null;
                        Log.d(TAG, "IOException" + e.getMessage());
                        if (e instanceof HttpException) {
                            HttpException error = (HttpException) e;

                            try {
                                Response<?> response = error.response();
                                mPayGpsApiResponse = new Gson().fromJson(response.errorBody().string(), PayGpsApiResponse.class);
                            } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                                // handle failure at error parse
                                exception.printStackTrace();
                            }
                        }
                        if (mPayGpsApiResponse != null) {
                            if (isViewAttached()) {
                                getMvpView().checkOTPError(mPayGpsApiResponse.getMsg());
                            }
                        } else {
                            if (isViewAttached()) {
                                getMvpView().checkOTPError(e.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onNext(PayGpsApiResponse mPayGpsApiResponse) {

                        // Stored unconditionally, unlike the OTP-request onNext, so a result that
                        // arrives while detached still overwrites the shared field.
                        UserInforPresenter.this.mPayGpsApiResponse = mPayGpsApiResponse;

                    }
                });
    }

    /**
     * Checks the OTP for a user-name change with the authorization read from preferences at call
     * time; success and errors go to the EditUserName view callbacks.
     */
    public void checkOTP_EditUserName(OTPcheckcodeEditUserName mOTPcheckcodeEditUserName) {
        dataManager.setOTPCheckCounterInc();
        dataManager.checkOTP_EditUserName(dataManager.getPreferencesHelper().getToken().getAuthorization(), mOTPcheckcodeEditUserName)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayGpsApiResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getMvpView().checkOTP_EditUserNameCompleted(mPayGpsApiResponse);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        PayGpsApiResponse mPayGpsApiResponse = null;
                        Log.d(TAG, "IOException" + e.getMessage());
                        if (e instanceof HttpException) {
                            HttpException error = (HttpException) e;

                            try {
                                Response<?> response = error.response();
                                mPayGpsApiResponse = new Gson().fromJson(response.errorBody().string(), PayGpsApiResponse.class);
                            } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                                // handle failure at error parse
                                exception.printStackTrace();
                            }
                        }
                        if (mPayGpsApiResponse != null) {
                            if (isViewAttached()) {
                                getMvpView().checkOTP_EditUserNameError(mPayGpsApiResponse.getMsg());
                            }
                        } else {
                            if (isViewAttached()) {
                                getMvpView().checkOTP_EditUserNameError(e.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onNext(PayGpsApiResponse mPayGpsApiResponse) {
                        UserInforPresenter.this.mPayGpsApiResponse = mPayGpsApiResponse;
                    }
                });
    }

    /**
     * Registers the user and keeps the request in a field. The view gets the stored response on
     * completion, or a message on error.
     */
    public void register_with_2_step(UserRegister2Step mUserRegister2Step) {
        this.mUserRegister2Step = mUserRegister2Step;
        dataManager.UserRegister2Step(this.mUserRegister2Step)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserRegisterResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getMvpView().registerCompleted(mUserRegisterResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stays empty for failures that are not HttpException, so registerError
                        // may be called with "".
                        String err_msg = "";
                        if (e instanceof HttpException) {
                            HttpException error = (HttpException) e;

                            try {
                                Response<?> response = error.response();
                                // This error body is parsed as ErrorFromServer rather than
                                // PayGpsApiResponse. Only an IOException while reading it is
                                // caught; its message then replaces the server message.
                                ErrorFromServer errorFromServer = ErrorFromServer.objectFromData(response.errorBody().string());
                                err_msg = errorFromServer.getMessage();
                            } catch (IOException exception) {
                                // handle failure at error parse
                                exception.printStackTrace();
                                Log.d(TAG, "IOException" + exception.getMessage());
                                err_msg = exception.getMessage();
                            }
                        }
                        if (isViewAttached()) {
                            getMvpView().registerError(err_msg);
                        }
                    }

                    @Override
                    public void onNext(UserRegisterResponse mUserRegisterResponse) {
                        UserInforPresenter.this.mUserRegisterResponse = mUserRegisterResponse;
                    }
                });
    }

    /**
     * Sends the stored FCM token for the user's oid. A stored profile with a sub and a stored FCM
     * token are required, since both are dereferenced before the request.
     */
    public void regFCMToken() {
        String oid = getUserInfor().getSub().getOid();
        mFCMToken = dataManager.getPreferencesHelper().getFCMToken();
        String fcm_token = mFCMToken.getToken();
        dataManager.regFCMToken(oid, fcm_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayGpsApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "regFCMToken onCompleted");
                    }

                    // Failures are only printed; the view is not told and the token stays not
                    // updated, so a later call will send it again.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayGpsApiResponse mPayGpsApiResponse) {
                        if (mPayGpsApiResponse != null) {
                            // Only a result with kq equal to 1 marks the token as updated and
                            // saves it; any other result leaves the stored token unchanged.
                            if (mPayGpsApiResponse.getKq() == 1) {
                                mFCMToken.setUpdated(true);
                                dataManager.getPreferencesHelper().setFCMToken(mFCMToken);
                            }
                        }
                    }
                });
    }

    /**
     * Check this before calling getDeviceSelected, which dereferences the selected MixDevice
     * without a null check.
     */
    public boolean isDeviceValid() {
        return dataManager.getMixDeviceSelect() != null;
    }

    /**
     * Maps the selected MixDevice to the Device row in the local database that has the same id;
     * the result is whatever the DAO returns for that id.
     */
    public Device getDeviceSelected() {
        MixDevice mixDevice = dataManager.getMixDeviceSelect();
        return dataManager.getAppDatabase().trackingDeviceDAO().findByDeviceId(mixDevice.get_id());
    }

    /**
     * Deletes the account for the given oid. Errors are handled like the OTP requests: the
     * server's msg is used when the body parses, otherwise the exception message.
     */
    public void userDelete(String oid) {
        dataManager.
                userDelete(oid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayGpsApiResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getMvpView().userDeleteCompleted(mPayGpsApiResponse);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        PayGpsApiResponse mPayGpsApiResponse = null;
                        Log.d(TAG, "IOException" + e.getMessage());
                        if (e instanceof HttpException) {
                            HttpException error = (HttpException) e;

                            try {
                                Response<?> response = error.response();
                                mPayGpsApiResponse = new Gson().fromJson(response.errorBody().string(), PayGpsApiResponse.class);
                            } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                                // handle failure at error parse
                                exception.printStackTrace();
                            }
                        }
                        if (mPayGpsApiResponse != null) {
                            if (isViewAttached()) {
                                getMvpView().userDeleteError(mPayGpsApiResponse.getMsg());
                            }
                        } else {
                            if (isViewAttached()) {
                                getMvpView().userDeleteError(e.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onNext(PayGpsApiResponse mPayGpsApiResponse) {
                        UserInforPresenter.this.mPayGpsApiResponse = mPayGpsApiResponse;
                    }
                });
    }

    /**
     * Uses DataManager's current token, not mToken, so it revokes whichever access token
     * DataManager holds when called.
     */
    public void revokeAccessToken() {
        dataManager.revokeAccessToken(dataManager.getmToken().getAuthorization(),
                dataManager.getmToken().getAccess_token())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getMvpView().revokeAccessTokenCompleted();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getMvpView().revokeAccessTokenError(e.getMessage());
                        }

                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }
}
