/*
 * Callbacks the LocationPresenter uses to drive the location screen: messages, device switch,
 * expiry-date results, firmware version and the outcome of an API SOS command.
 */
package hdv.iky.gpsv2.ui.location;

import hdv.iky.gpsv2.data.model.PayDevice;
import hdv.iky.gpsv2.ui.base.MvpView;

public interface LocationMvpView extends MvpView {
    void showToast(String err);
    void showDialog(String content);
    void getDeviceDateExpCompleted();
    void getDeviceDateExpError();
    void updateDevice();
    void updateDeviceDateExp(PayDevice payDevice);
    void updateDeviceFirmwareVersion(String firmwareVersion);
    void pushSMDSOSCompleted();
    void pushSMDSOSError(String err);
}
