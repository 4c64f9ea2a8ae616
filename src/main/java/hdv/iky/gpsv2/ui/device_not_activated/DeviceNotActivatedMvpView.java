/*
 * Callbacks the device-not-activated presenter uses to report results to its screen: a completion
 * call per request, error variants that carry a message string, and a signal that another device
 * was selected.
 */
package hdv.iky.gpsv2.ui.device_not_activated;

import hdv.iky.gpsv2.data.model.OTPgencodeApiResponse;
import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.ui.base.MvpView;

public interface DeviceNotActivatedMvpView extends MvpView {

    void userPhoneUpdateCompleted();
    void getDeviceDateExpCompleted();
    void getOTPCompleted(OTPgencodeApiResponse otpGencodeApiResponse);
    void getOTPError(String message);
    void checkOTPCompleted(PayGpsApiResponse payGpsData);
    void checkOTPError(String message);
    void activeDeviceCompleted(PayGpsApiResponse payGpsData);
    void activeDeviceError(String message);
    void changeDeviceSelect();
}
