/*
 * Lets the presenter report the password change result back to the screen: once on success, once
 * on failure.
 */
package hdv.iky.gpsv2.ui.changepass_pay;

import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.ui.base.MvpView;

public interface ChangePwdPayMvpView extends MvpView {
    void changePassCompleted(PayGpsApiResponse mPayGpsApiResponse);
    void changePassError(String message);
}
