/*
 * Callbacks through which the presenter reports an order-detail fetch: the response on success,
 * the error message on failure.
 */
package hdv.iky.gpsv2.ui.order_history_detail;

import hdv.iky.gpsv2.data.model.OrderDetailResponse;
import hdv.iky.gpsv2.ui.base.MvpView;

public interface OrderHistoryDetailMvpView extends MvpView {
    void getOrderDetailCompleted(OrderDetailResponse order);
    void getOrderDetailError(String error);
}
