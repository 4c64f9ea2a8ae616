/*
 * Callbacks the device presenter uses to report update and delete results, and to pass on a bus
 * event, to its view.
 */
package hdv.iky.gpsv2.ui.device;

import hdv.iky.gpsv2.ui.base.MvpView;

public interface DeviceMvpView extends MvpView {
    void userDeviceUpdateSuccessful();

    void userDeviceUpdateError(String message);

    void updateDevice();

    void deleteDeviceSuccessful();

    void deleteDeviceError(String message);

}
