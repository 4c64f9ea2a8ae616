/*
 * Fetches an order's details from DataManager and reports them to the attached view. The request
 * runs on a new thread, and its callbacks run on the main thread. onNext stores each response in
 * mOrderDetailResponse, and onCompleted hands the last stored one to the view. onError forwards
 * the message only while a view is attached.
 */
package hdv.iky.gpsv2.ui.order_history_detail;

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

public class OrderHistoryDetailPresenter extends BasePresenter<OrderHistoryDetailMvpView> {
    private static final String TAG = "OrderCreatePresenter";
    DataManager mDataManager;
    PreferencesHelper preferencesHelper;
    Token mToken;
    private final Context context;

    OrderDetailResponse mOrderDetailResponse;

    @Inject
    public OrderHistoryDetailPresenter(@ApplicationContext Context context, DataManager dataManager, PreferencesHelper preferencesHelper) {
        this.context = context;
        this.mDataManager = dataManager;
        this.preferencesHelper = preferencesHelper;
        // The token is read once at construction, so later changes in preferences are not seen by
        // this instance.
        this.mToken = preferencesHelper.getToken();
    }

    @Override
    public void attachView(OrderHistoryDetailMvpView mvpView) {
        super.attachView(mvpView);
    }

    public void getOrderDetail(CreateOrderBody createOrderBody) {
        // Only the request ID from the body is used for the lookup.
        mDataManager.getOrderDetail(createOrderBody.getRequestID())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderDetailResponse>() {
                    @Override
                    public void onCompleted() {
                        // The response comes from the field rather than the stream. If nothing was
                        // emitted, this passes whatever the field already held, which is null on
                        // the first call.
                        getMvpView().getOrderDetailCompleted(mOrderDetailResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        if (isViewAttached()) {
                            getMvpView().getOrderDetailError(e.getMessage());
                            Log.d(TAG, "createOrder onError " + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(OrderDetailResponse orderDetailResponse) {
                        // Holds the most recent response until onCompleted delivers it.
                        mOrderDetailResponse = orderDetailResponse;
                    }
                });
    }
}
