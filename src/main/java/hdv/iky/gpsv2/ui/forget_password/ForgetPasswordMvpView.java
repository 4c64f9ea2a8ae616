/*
 * Callbacks that the presenter uses to report the result of an OTP request back to the screen.
 */
package hdv.iky.gpsv2.ui.forget_password;

import hdv.iky.gpsv2.data.model.OTPgencodeApiResponse;
import hdv.iky.gpsv2.ui.base.MvpView;

public interface ForgetPasswordMvpView extends MvpView {
    void getOTPCompleted(OTPgencodeApiResponse mOTPgencodeApiResponse);


    void getOTPError(String message);
}
