/*
 * Callbacks the presenter uses to hand device-list and expiry load results back to the screen
 * showing them.
 */
package hdv.iky.gpsv2.ui.device_exp;

import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.ui.base.MvpView;

import java.util.List;

public interface DeviceExpMvpView extends MvpView {
    void updateRoomDeviceList(List<MixDevice> mixDeviceRoomList);
    void getDeviceListError(String message);
    void getDeviceDateExpListSuccessful();
    void getDeviceDateExpListCompleted();
    void getDeviceListSuccessful();
}
