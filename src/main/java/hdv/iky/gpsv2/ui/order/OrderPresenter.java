/*
 * Loads order data for the order screen and reports back through OrderMvpView. Each request runs
 * on a new thread and delivers on the main thread. It keeps the last emitted response in a field
 * and hands it to the view in onCompleted, and only while a view is attached. attachView and
 * detachView also register and unregister with the default EventBus, so add-button events reach
 * the view only between those calls. The token is read once, in the constructor, and used for
 * every history request.
 */
package hdv.iky.gpsv2.ui.order;

import android.content.Context;
import android.util.Log;

import hdv.iky.gpsv2.data.BusEvent;
import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.Order;
import hdv.iky.gpsv2.data.model.OrderDetailResponse;
import hdv.iky.gpsv2.data.model.OrderHistoryResponse;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.injection.ApplicationContext;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPresenter extends BasePresenter<OrderMvpView> {
    private static final String TAG = "OrderPresenter";

    @Inject
    public OrderPresenter(@ApplicationContext Context context, DataManager dataManager, PreferencesHelper preferencesHelper) {
        this.context = context;
        mDataManager = dataManager;
        this.preferencesHelper = preferencesHelper;
        // The token is read only here, so a token saved later is not seen by this instance.
        mToken = this.preferencesHelper.getToken();
    }

    private final Context context;
    DataManager mDataManager;
    PreferencesHelper preferencesHelper;

    List<Order> mOrderList;
    Token mToken;

    @Override
    public void attachView(OrderMvpView mvpView) {
        super.attachView(mvpView);
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Each attachView needs a matching detachView, or the bus keeps this presenter registered.
        EventBus.getDefault().unregister(this);
    }
    public List<Order> getmOrderList() {
        return mOrderList;
    }

    public void setmOrderList(List<Order> mOrderList) {
        this.mOrderList = mOrderList;
    }

    /**
     * This field is shared across calls. onCompleted reads whatever onNext stored last, which can
     * be from an earlier request if the new one emitted nothing.
     */
    OrderHistoryResponse mOrderHistoryResponse;
    public void getExtendHistory(String deviceId){
        mDataManager.getExtendHistory(mToken.getAuthorization(), deviceId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderHistoryResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, String.valueOf(mOrderHistoryResponse));
                        // When no response was stored, nothing is sent to the view.
                        if (mOrderHistoryResponse != null) {
                            // The list is kept here so a later view can show it through
                            // getmOrderList.
                            setmOrderList(mOrderHistoryResponse.getOrderList());
                            if (isViewAttached()) getMvpView().getExtendHistorySuccessful(getmOrderList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error detail is dropped and "" is sent, so the view shows its
                        // default text.
                        if (isViewAttached()) getMvpView().getExtendHistoryError("");
                    }

                    @Override
                    public void onNext(OrderHistoryResponse orderHistoryResponse) {
                        mOrderHistoryResponse = orderHistoryResponse;
                    }
                });
    }

    OrderDetailResponse mOrderDetailResponse;
    public void getOrderDetail(String orderCode){
        mDataManager.getOrderDetail(orderCode).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderDetailResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, mOrderDetailResponse.toString());
                        // Hands over the whole response. The view unwraps the order detail itself.
                        if (isViewAttached()) getMvpView().getOrderDetailSuccessful(mOrderDetailResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) getMvpView().getOrderDetailError("");
                    }

                    @Override
                    public void onNext(OrderDetailResponse orderDetailResponse) {
                        mOrderDetailResponse = orderDetailResponse;
                    }
                });

    }

    /**
     * Delivered on the main thread while registered, and forwarded only to an attached view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDevice(BusEvent.EventOnClickButtonAdd ev) {
        if (isViewAttached()) getMvpView().buttonAddClick();
    }

}
