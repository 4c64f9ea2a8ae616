/*
 * Callbacks the presenter runs on the main thread when loading payment methods, loading service
 * plans or creating an order finishes. Each request has a Completed and an Error pair, and the
 * error text is the throwable's message.
 */
package hdv.iky.gpsv2.ui.order_create;

import hdv.iky.gpsv2.data.model.CreateOrderResponse;
import hdv.iky.gpsv2.data.model.ExtendService;
import hdv.iky.gpsv2.data.model.MoMoInforResponse;
import hdv.iky.gpsv2.data.model.PaymentMethod;
import hdv.iky.gpsv2.ui.base.MvpView;

import java.util.List;

public interface OrderCreateMvpView extends MvpView {
    void getPaymentMethodsCompleted(List<PaymentMethod> paymentMethodList);
    void getPaymentMethodsError(String err);
    void getServicePlanListCompleted(List<ExtendService> extendServiceList);
    void getServicePlanListError(String err);
    void createOrderCompleted(CreateOrderResponse response);
    void createOrderError(String err);

    void createOrderMoMoPayError(String err);

    void createOrderVNPayError(String err);

    void createOrderVNPayCompleted(CreateOrderResponse response);

    /**
     * Unlike the other order paths, MoMo success carries a MoMoInforResponse.
     */
    void createOrderMoMoPayCompleted(MoMoInforResponse mMoMoInforResponse);
}
