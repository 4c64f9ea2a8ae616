/*
 * Sends the change-password and revoke-token requests for the change-password screen. Each request
 * runs on a new thread, and its outcome is delivered on the Android main thread to the attached
 * view. The token is read from preferences once, in the constructor, so both requests use the
 * token stored when this presenter was created. The view calls changePass first and calls
 * revokeAccessToken only after changePassCompleted.
 */
package hdv.iky.gpsv2.ui.changepass;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePassPresenter extends BasePresenter<ChangePassMvpView> {
    private DataManager dataManager;
    Token token;

    @Inject
    public ChangePassPresenter(DataManager dataManagerer, PreferencesHelper preferencesHelper) {
        this.dataManager = dataManagerer;
        this.token = preferencesHelper.getToken();
    }


    @Override
    public void attachView(ChangePassMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void changePass(String oldPass, String newPass, String confirm) {
        // The Void stream carries no data, so only onCompleted and onError act. Each one reports
        // to the view only if a view is still attached; otherwise the result is dropped.
        dataManager.changePass(token.getAuthorization(), oldPass, newPass, confirm).subscribeOn(Schedulers.newThread
                ()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
                if (isViewAttached())
                    getMvpView().changePassCompleted();
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached())
                    getMvpView().changePassError(e.getMessage());
            }

            @Override
            public void onNext(Void aVoid) {

            }
        });
    }

    public void revokeAccessToken() {
        // Sends both the authorization value and the access token from the same token object that
        // changePass used.
        dataManager.revokeAccessToken(token.getAuthorization(), token.getAccess_token()).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
                if (isViewAttached())
                    getMvpView().revokeAccessTokenCompleted();
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached())
                    getMvpView().revokeAccessTokenError(e.getMessage());
            }

            @Override
            public void onNext(Void aVoid) {

            }
        });
    }

    /**
     * Exposes the data manager so the fragment can read and update the stored user and delete the
     * token.
     */
    public DataManager getDataManager() {
        return dataManager;
    }
}
