/*
 * Fetches an order's detail for the payment result screen and reports it to the attached view.
 * getOrderDetail subscribes to the data manager's request on a new thread and observes the results
 * on the main thread. onNext keeps the latest emitted response in a field, and that response goes
 * to the view only when the stream completes. Errors reach the view as an empty message. Both
 * callbacks check that a view is still attached, so a result that arrives after detachView is
 * dropped.
 */
package hdv.iky.gpsv2.ui.vnpay_resp;

import android.content.Context;
import android.util.Log;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.OrderDetailResponse;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.injection.ApplicationContext;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VNPayRespPresenter extends BasePresenter<VNPayRespMvpView> {
    private static final String TAG = "OrderCreatePresenter";
    private final Context context;
    Token mToken;
    DataManager mDataManager;
    PreferencesHelper preferencesHelper;
    OrderDetailResponse mOrderDetailResponse;
    @Inject
    public VNPayRespPresenter(@ApplicationContext Context context, DataManager mDataManager, PreferencesHelper preferencesHelper) {
        this.context = context;
        this.mDataManager= mDataManager;
        this.preferencesHelper = preferencesHelper;
        // The token is read from preferences once, when the presenter is built.
        mToken = preferencesHelper.getToken();
    }

    @Override
    public void attachView(VNPayRespMvpView mvpView) {
        super.attachView(mvpView);
    }

    public void getOrderDetail(String order_code) {

        // The request runs off the main thread, and observeOn(mainThread) lets the view callbacks
        // update widgets safely.
        mDataManager.getOrderDetail( order_code)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<OrderDetailResponse>() {
                        @Override
                        public void onCompleted() {
                            // The value passed on is the one stored by onNext, so if several items
                            // are emitted, the view gets only the last.
                            Log.d(TAG,mOrderDetailResponse.toString());
                            if (isViewAttached()) {
                                getMvpView().getOrderDetailSuccessful(mOrderDetailResponse);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {
                                // The Throwable's details are not passed on; the view always
                                // receives an empty string.
                                getMvpView().getOrderDetailError("");
                            }
                        }

                        @Override
                        public void onNext(OrderDetailResponse orderDetailResponse) {
                            mOrderDetailResponse = orderDetailResponse;
                        }
                    });

    }
}
