/*
 * Loads service plans and payment methods and submits orders through DataManager, then reports
 * results to an attached OrderCreateMvpView. Each request subscribes on a new thread and observes
 * on the Android main thread. onNext stores the response in a presenter field, and onCompleted
 * hands that field to the view. Every callback first checks isViewAttached(), so results that
 * arrive after the view detaches are not delivered. The fields still keep them, however, and the
 * getters return the latest values. createOrder and createVNPayOrder write the same
 * createOrderResponse field.
 */
package hdv.iky.gpsv2.ui.order_create;

import android.content.Context;
import android.util.Log;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.CreateOrderBody;
import hdv.iky.gpsv2.data.model.CreateOrderResponse;
import hdv.iky.gpsv2.data.model.ExtendService;
import hdv.iky.gpsv2.data.model.ExtendServiceCategories;
import hdv.iky.gpsv2.data.model.MoMoInforResponse;
import hdv.iky.gpsv2.data.model.Order;
import hdv.iky.gpsv2.data.model.OrderHistoryResponse;
import hdv.iky.gpsv2.data.model.PaymentMethod;
import hdv.iky.gpsv2.data.model.PaymentMethodResponse;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.injection.ApplicationContext;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderCreatePresenter extends BasePresenter<OrderCreateMvpView> {
    private static final String TAG = "OrderCreatePresenter";
    private final Context context;
    PreferencesHelper preferencesHelper;
    Token mToken;
    List<Order> mOrderList;
    OrderHistoryResponse mOrderHistoryResponse;
    List<PaymentMethod> paymentMethodList;
    List<ExtendService> extendServiceList;
    /**
     * Holds the raw plan list from the last onNext; getServicePlanList filters it into
     * extendServiceList.
     */
    List<ExtendService> extendServiceListTemp;
    DataManager mDataManager;
    CreateOrderResponse createOrderResponse;
    MoMoInforResponse mMoMoInforResponse;
    @Inject
    public OrderCreatePresenter(
            @ApplicationContext Context context,
            DataManager dataManager,
            PreferencesHelper preferencesHelper
    ){
        this.context = context;
        this.mDataManager = dataManager;
        this.preferencesHelper = preferencesHelper;
        // The token is read once here, so this presenter does not see a later change in
        // preferences.
        mToken = preferencesHelper.getToken();
    }

    @Override
    public void attachView(OrderCreateMvpView mvpView) {
        super.attachView(mvpView);
    }

    public List<Order> getmOrderList() {
        return mOrderList;
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    public List<ExtendService> getExtendServiceList() {
        return extendServiceList;
    }

    public void setmOrderList(List<Order> mOrderList) {
        this.mOrderList = mOrderList;
    }

    /**
     * Fetches the service plan categories and reports only plans with a positive price. For
     * example, plans priced 0, 50 and 120 leave a two-item list holding the plans priced 50 and
     * 120.
     */
    public void getServicePlanList() {
        mDataManager.getExtendServiceCategories()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExtendServiceCategories >(){
                    @Override
                    public void onCompleted() {
                        // The list is cleared in place instead of replaced, so repeated calls do
                        // not append duplicates. A reference the view kept from an earlier call
                        // also sees the new contents.
                        if(extendServiceList !=null){
                            extendServiceList.clear();
                        }else{
                            extendServiceList = new ArrayList<>();
                        }
                        // A null or empty response still yields an empty list, and the view gets
                        // Completed, not Error.
                        if (extendServiceListTemp != null && extendServiceListTemp.size() > 0) {
                            for(ExtendService extendService : extendServiceListTemp){
                                if(extendService.getPrice() > 0){
                                    extendServiceList.add(extendService);
                                }
                            }
                        }
                        if (isViewAttached())
                            getMvpView().getServicePlanListCompleted(extendServiceList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (isViewAttached())
                            getMvpView().getServicePlanListError(e.getMessage());
                    }

                    @Override
                    public void onNext(ExtendServiceCategories  extendServiceCategories) {
                        // The list is only stored here and filtered in onCompleted; if several
                        // items arrive, only the last one is kept.
                        extendServiceListTemp = extendServiceCategories.getExtendServiceList();
                    }
                });
    }

    public List<PaymentMethod> getPaymentMethodList() {
        return paymentMethodList;
    }

    /**
     * Payment methods load the same way, but the list is passed on as received, without filtering.
     */
    public void getPaymentMethods() {
        mDataManager.getPaymentMethod()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PaymentMethodResponse>(){
                    @Override
                    public void onCompleted() {
                        // Passes whatever onNext stored, which is null if no item arrived on the
                        // first call.
                        if (isViewAttached())
                            getMvpView().getPaymentMethodsCompleted(paymentMethodList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (isViewAttached())
                            getMvpView().getPaymentMethodsError(e.getMessage());
                        Log.d(TAG, "getPaymentMethods onError " + e.getMessage());
                    }

                    @Override
                    public void onNext(PaymentMethodResponse paymentMethodResponse) {
                        paymentMethodList = paymentMethodResponse.getPaymentMethodList();
                    }
                });
    }

    /**
     * Sends the order body to the MoMo endpoint; on success, the stored MoMoInforResponse goes to
     * createOrderMoMoPayCompleted.
     */
    public void createOrderMoMoPay(CreateOrderBody body){
        mDataManager.createOrderMoMoPay(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MoMoInforResponse>(){

                    @Override
                    public void onCompleted() {
                        if(isViewAttached())
                            getMvpView().createOrderMoMoPayCompleted(mMoMoInforResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(isViewAttached())
                            getMvpView().createOrderMoMoPayError(e.getMessage());
                        Log.d(TAG, "createOrder onError " + e.getMessage());
                    }

                    @Override
                    public void onNext(MoMoInforResponse moMoInforResponse) {
                        mMoMoInforResponse = moMoInforResponse;
                    }
                });
    }
    /**
     * Plain order creation: the response stored by onNext is passed to createOrderCompleted.
     */
    public void createOrder(CreateOrderBody orderBody) {
        mDataManager.createOrder(orderBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateOrderResponse>(){
                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getMvpView().createOrderCompleted(createOrderResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (isViewAttached())
                            getMvpView().createOrderError(e.getMessage());
                        Log.d(TAG, "createOrder onError " + e.getMessage());
                    }

                    @Override
                    public void onNext(CreateOrderResponse orderResponse) {
                        createOrderResponse = orderResponse;
                    }
                });
    }

    /**
     * Calls the same DataManager.createOrder as createOrder and differs only in which view
     * callbacks receive the result.
     */
    public void createVNPayOrder(CreateOrderBody orderBody) {
        mDataManager.createOrder(orderBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateOrderResponse>(){
                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getMvpView().createOrderVNPayCompleted(createOrderResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (isViewAttached())
                            getMvpView().createOrderVNPayError(e.getMessage());
                        Log.d(TAG, "createOrder onError " + e.getMessage());
                    }

                    @Override
                    public void onNext(CreateOrderResponse orderResponse) {
                        createOrderResponse = orderResponse;
                    }
                });
    }

}
