/*
 * Lists the callbacks that VerifyOTPPresenter makes to the verification screen: a success and an
 * error for the OTP check, for registration, and for the reset-password OTP check.
 */
package hdv.iky.gpsv2.ui.sms_verify_otp;

import hdv.iky.gpsv2.data.model.OTPcheckcodeResetApiResponse;
import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.data.model.UserRegisterResponse;
import hdv.iky.gpsv2.ui.base.MvpView;

public interface VerifyOTPMvpView extends MvpView {
    /**
     * Called with the last response the check stream emitted, which may be null if none came.
     */
    void checkOTPCompleted(PayGpsApiResponse response);

    void checkOTPError(String errMsg);

    void registerCompleted(UserRegisterResponse response);

    void registerError(String errMsg);

    void checkOTP_ResetPwdCompleted(OTPcheckcodeResetApiResponse mOTPcheckcodeResetApiResponse);

    void checkOTP_ResetPwdPError(String errMsge);
}
