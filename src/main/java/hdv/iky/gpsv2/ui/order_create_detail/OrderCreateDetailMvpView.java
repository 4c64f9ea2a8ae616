/*
 * Callbacks through which the presenter hands the screen either an order detail response or an
 * error message.
 */
package hdv.iky.gpsv2.ui.order_create_detail;

import hdv.iky.gpsv2.data.model.OrderDetailResponse;
import hdv.iky.gpsv2.ui.base.MvpView;

public interface OrderCreateDetailMvpView extends MvpView {

    public void getOrderDetailCompleted(OrderDetailResponse response);
    public void getOrderDetailError(String msg);

}
