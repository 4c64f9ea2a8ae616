/*
 * Callbacks the presenter delivers on the main thread when either request completes or fails.
 */
package hdv.iky.gpsv2.ui.changepass;

import hdv.iky.gpsv2.ui.base.MvpView;

public interface ChangePassMvpView extends MvpView {
    void changePassCompleted();

    void changePassError(String message);

    void revokeAccessTokenCompleted();

    void revokeAccessTokenError(String message);
}
