/*
 * Callbacks the login view implements for progress, login results and user-info loading.
 */
package hdv.iky.gpsv2.ui.login;

import hdv.iky.gpsv2.ui.base.MvpView;

public interface LoginMvpView extends MvpView {
    public void showProcessbar(boolean enable);
    void loginError(String err);
    void loginSuccess();
    void getUserInforCompleted();
}
