/*
 * Callbacks the order presenter uses to drive the screen. Each request has a success method and an
 * error method. buttonAddClick lets the presenter open the create screen when an add event
 * arrives.
 */
package hdv.iky.gpsv2.ui.order;

import hdv.iky.gpsv2.data.model.Order;
import hdv.iky.gpsv2.data.model.OrderDetailResponse;
import hdv.iky.gpsv2.ui.base.MvpView;

import java.util.List;

public interface OrderMvpView extends MvpView {
    void updateOrderList(List<Order> orderList);
    void showToast(String message);

    void getExtendHistorySuccessful(List<Order> data);
    void getExtendHistoryError(String message);

    void getOrderDetailSuccessful(OrderDetailResponse data);
    void getOrderDetailError(String message);

    void buttonAddClick();
}
