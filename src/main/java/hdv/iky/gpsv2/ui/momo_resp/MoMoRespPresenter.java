/*
 * Presenter for the payment result screen. It holds the application context, the data manager and
 * the preferences, and reads the stored token once. Beyond attaching its view, it adds no
 * behaviour.
 */
package hdv.iky.gpsv2.ui.momo_resp;

import android.content.Context;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.injection.ApplicationContext;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import javax.inject.Inject;

public class MoMoRespPresenter extends BasePresenter<MoMoRespMvpView> {

    private static final String TAG = "OrderCreatePresenter";

    private final Context context;

    DataManager mDataManager;
    PreferencesHelper preferencesHelper;

    Token mToken;

    @Inject
    public MoMoRespPresenter(@ApplicationContext Context context,
                             DataManager dataManager,
                             PreferencesHelper preferencesHelper) {
        this.context = context;
        this.mDataManager = dataManager;
        this.preferencesHelper = preferencesHelper;

        // The token is read only here, so a token stored in preferences later is not seen by this
        // instance.
        mToken = preferencesHelper.getToken();
    }

    @Override
    public void attachView(MoMoRespMvpView mvpView) {
        super.attachView(mvpView);

    }

}
