/*
 * Declares the one callback the presenter uses to tell the view that the selected device changed.
 */
package hdv.iky.gpsv2.ui.device_expired;

import hdv.iky.gpsv2.ui.base.MvpView;

public interface DeviceExpiredMvpView extends MvpView{
    void changeDeviceSelect();
}
