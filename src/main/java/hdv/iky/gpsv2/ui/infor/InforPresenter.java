/*
 * Handles the account screen's server work: logout hands off to DataManager, and deleteFCMToken
 * asks the server to drop the stored push token for the signed-in user. The token and the user are
 * read from stored preferences. The request runs on a new thread and its results are observed on
 * the main thread. Each outcome goes to the attached InforMvpView as deleteFCMTokenCompleted or
 * deleteFCMTokenError, and callbacks are skipped when no view is attached, so a fragment that was
 * destroyed during the request is not called.
 */
package hdv.iky.gpsv2.ui.infor;

import android.content.Context;
import android.util.Log;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.FCMToken;
import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.data.model.UserInfor;
import hdv.iky.gpsv2.injection.ApplicationContext;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InforPresenter extends BasePresenter<InforMvpView>{

    private static final String TAG = InforPresenter.class.getSimpleName();

    Context mContext;
    DataManager mDataManager;

    @Inject
    public InforPresenter(@ApplicationContext Context mContext, DataManager mDataManager, PreferencesHelper mPreferencesHelper) {
        this.mContext = mContext;
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(InforMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }


    public void logout(){
        mDataManager.logout();
    }




    public void deleteFCMToken() {

        String fcmToken = mDataManager.getPreferencesHelper().getFCMToken().getToken();
        UserInfor userInfor = mDataManager.getPreferencesHelper().getUserInfor();
        // A request needs a stored user and a non-empty token; if either is missing, nothing is
        // sent and the view gets the error callback at once.
        if (userInfor != null && !fcmToken.isEmpty()){
            String oid;
            // The server call needs the oid from the user's sub, and without it the flow ends as
            // an error before any request is made.
            if (userInfor.getSub() != null)
                oid = userInfor.getSub().getOid();
            else {
                if (isViewAttached()) {
                    getMvpView().deleteFCMTokenError();
                }
                return;
            }

            // The response and completion switch to the main thread so that the view callbacks can
            // touch the UI.
            mDataManager.deleteFCMToken(oid, fcmToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PayGpsApiResponse>() {
                        @Override
                        public void onCompleted() {
                            Log.d(TAG, "deleteFCMToken onCompleted");
                            if (isViewAttached()) {
                                getMvpView().deleteFCMTokenCompleted();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (isViewAttached()) {
                                getMvpView().deleteFCMTokenError();
                            }
                        }

                        @Override
                        public void onNext(PayGpsApiResponse payGpsApiResponse) {
                            // Only a response whose getKq() is 1 resets the stored token to an
                            // empty FCMToken; any other reply leaves the token in place, yet
                            // onCompleted still reports completion.
                            if (payGpsApiResponse != null && payGpsApiResponse.getKq() == 1){
                                mDataManager.getPreferencesHelper().setFCMToken(new FCMToken());
                            }
                        }
                    });
        }else{
            if (isViewAttached()) {
                getMvpView().deleteFCMTokenError();
            }
        }

    }
}
