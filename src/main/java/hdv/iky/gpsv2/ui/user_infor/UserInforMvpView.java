/*
 * Callbacks UserInforPresenter uses to report back to the user-info screen. Most requests have a
 * success and an error method; error methods take a message that is either parsed from the
 * server's error body or is the exception's own message. The presenter calls them on the main
 * thread and only while a view is attached.
 */
package hdv.iky.gpsv2.ui.user_infor;

import hdv.iky.gpsv2.data.model.OTPgencodeApiResponse;
import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.data.model.UserRegisterResponse;
import hdv.iky.gpsv2.ui.base.MvpView;

public interface UserInforMvpView extends MvpView {
    void updateUserInfor();
    void updateUserInforError();
    void loginedUserInfoSuccess();
    void refreshUserInforError();
    void getOTPCompleted(OTPgencodeApiResponse mOTPgencodeApiResponse);
    void getOTPError(String err_msg);
    void getOTPEditUserNameCompleted(OTPgencodeApiResponse mOTPgencodeApiResponse);
    void getOTPEditUserNameError(String err_msg);
    /**
     * The argument is the presenter's stored last response, not one passed in by this particular
     * request.
     */
    void checkOTPCompleted(PayGpsApiResponse mPayGpsApiResponse);
    void checkOTP_EditUserNameCompleted(PayGpsApiResponse mPayGpsApiResponse);
    void checkOTPError(String err_msg);
    void checkOTP_EditUserNameError(String err_msg);
    void registerCompleted(UserRegisterResponse mUserRegisterResponse);
    void registerError(String err_msg);
    void showDialog(String message);
    void userDeleteCompleted(PayGpsApiResponse mPayGpsApiResponse);
    void userDeleteError(String message);
    /**
     * revokeAccessTokenCompleted takes no data, because the revoke request yields no response
     * body.
     */
    void revokeAccessTokenCompleted();
    void revokeAccessTokenError(String message);
}
