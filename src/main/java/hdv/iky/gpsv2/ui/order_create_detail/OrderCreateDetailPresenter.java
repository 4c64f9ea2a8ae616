/*
 * Fetches an order detail by the order body's request ID from the DataManager. The request is
 * subscribed on a new thread and observed on the Android main thread. onNext stores each response
 * in a field, and onCompleted passes that stored response to the view. Errors pass the throwable's
 * message to getOrderDetailError. Both callbacks are skipped when no view is attached, which is
 * checked at delivery time.
 */
package hdv.iky.gpsv2.ui.order_create_detail;

import android.content.Context;
import android.util.Log;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.CreateOrderBody;
import hdv.iky.gpsv2.data.model.OrderDetailResponse;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.injection.ApplicationContext;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderCreateDetailPresenter extends BasePresenter<OrderCreateDetailMvpView> {

    private static final String TAG = "OrderCreatePresenter";
    private final Context context;
    PreferencesHelper preferencesHelper;
    DataManager mDataManager;
    Token mToken;
    OrderDetailResponse mOrderDetailResponse;

    @Inject
    public OrderCreateDetailPresenter(@ApplicationContext Context context, DataManager mDataManager, PreferencesHelper preferencesHelper) {
        this.context = context;
        this.mDataManager = mDataManager;
        this.preferencesHelper = preferencesHelper;
        // The token is read once when the presenter is built, so a token saved later is not seen
        // by this instance.
        this.mToken = this.preferencesHelper.getToken();
    }

    @Override
    public void attachView(OrderCreateDetailMvpView mvpView) {
        super.attachView(mvpView);
    }

    public void getOrderDetail(CreateOrderBody createOrderBody)
    {
        // A null createOrderBody throws here before any request starts. The returned Subscription
        // is not stored.
        mDataManager.getOrderDetail(createOrderBody.getRequestID()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderDetailResponse>() {
            @Override
            public void onCompleted() {
                if(isViewAttached())
                {
                    // The field set by onNext is passed on, so the view gets the last emitted
                    // response. If nothing was emitted, it gets null or a response left by an
                    // earlier request on this presenter.
                    getMvpView().getOrderDetailCompleted(mOrderDetailResponse);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if(isViewAttached())
                {
                    getMvpView().getOrderDetailError(e.getMessage());
                    Log.d(TAG, "createOrder onError " + e.getMessage());
                }
            }

            @Override
            public void onNext(OrderDetailResponse orderDetailResponse) {
                // A later emission overwrites an earlier one, and only the last survives to
                // onCompleted.
                mOrderDetailResponse = orderDetailResponse;
            }
        });
    }
}
