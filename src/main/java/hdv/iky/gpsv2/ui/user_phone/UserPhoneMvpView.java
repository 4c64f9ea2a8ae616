/*
 * Callbacks the user-phone presenter uses to drive its screen: progress display, toast and dialog
 * messages, refreshed numbers and server errors.
 */
package hdv.iky.gpsv2.ui.user_phone;

import hdv.iky.gpsv2.data.model.ErrorFromServer;
import hdv.iky.gpsv2.ui.base.MvpView;

/**
 * User Phone MvpView Interface
 */
public interface UserPhoneMvpView extends MvpView {
    void showToast(String message);

    void showDialog(String message);

    void updateDevice();

    void getUserPhoneSuccessful();

    void showProcessbar(boolean isShow);

    void showProcessbar(boolean isShow, String message);

    void userPhoneGetError(ErrorFromServer error);
}
