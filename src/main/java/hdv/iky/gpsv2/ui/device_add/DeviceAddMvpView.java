/*
 * Callbacks DeviceAddPresenter uses to report device lookup and creation results, and to drive the
 * fragment's toast, dialog and progress bar.
 */
package hdv.iky.gpsv2.ui.device_add;

import hdv.iky.gpsv2.data.model.DeviceInforResponse;
import hdv.iky.gpsv2.ui.base.MvpView;

public interface DeviceAddMvpView extends MvpView {
    void createDeviceSuccessful();

    void createDeviceError(String message);

    void showToast(String message);

    void showProcessbar(boolean show);

    void showDialog(String message);

	void getDeviceInforCompleted(DeviceInforResponse deviceInforResponse);

	void getDeviceInforError(String message);
}
