/*
 * Callbacks RegisterPresenter uses to drive RegisterActivity: the progress overlay, the OTP
 * request result, and the account creation result.
 */
package hdv.iky.gpsv2.ui.register;

import hdv.iky.gpsv2.data.model.OTPgencodeApiResponse;
import hdv.iky.gpsv2.ui.base.MvpView;

public interface RegisterMvpView extends MvpView {
    void showProcessbar(boolean type);
    void getOTPCompleted(OTPgencodeApiResponse response);
    void getOTPError(String msgErr);
    void registerSuccess();
    void registerError(String msgErr);
}
