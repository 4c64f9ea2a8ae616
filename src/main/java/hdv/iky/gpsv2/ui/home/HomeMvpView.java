/*
 * Defines the callbacks HomePresenter makes on the home screen. They cover completion and error
 * signals for the user info, device list and expiry requests, list updates, and the notification
 * counter refresh.
 */
package hdv.iky.gpsv2.ui.home;

import hdv.iky.gpsv2.data.model.Device;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.data.model.PayDevice;
import hdv.iky.gpsv2.data.model.UserInfor;
import hdv.iky.gpsv2.ui.base.MvpView;

import java.util.List;

public interface HomeMvpView extends MvpView {
  void setBtnActionTitle(String title);

  void setDrawerState(boolean isEnabled);

  void getUserInforCompleted(UserInfor mUserInfor);

  void getUserInforError();

  void getDevicesCompleted();

  void getDevicesError();

  void updateRoomDevice(List<MixDevice> listDevice);

  void updateDevice(List<Device> listDevice);

  void updateDeviceDateExp(PayDevice payDevice);

  void getDeviceDateExpListCompleted();

  void getDeviceDateExpListError();

  void showTabbar(boolean isUp);

  void showOrderIcon(boolean isShow);

  /**
   * counter is the number of unread stored push messages, as returned by
   * HomePresenter.getFCMMessageCount.
   */
  void refreshNotificationCounter(int counter);

}
