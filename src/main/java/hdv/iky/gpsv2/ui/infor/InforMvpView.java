/*
 * Callbacks the presenter uses to report whether removing the push token succeeded or failed.
 */
package hdv.iky.gpsv2.ui.infor;

import hdv.iky.gpsv2.ui.base.MvpView;

public interface InforMvpView extends MvpView {

    void deleteFCMTokenError();
    void deleteFCMTokenCompleted();

}
