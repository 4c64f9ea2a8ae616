/*
 * Callbacks that the order-detail presenter uses to give the fragment either the fetched order
 * detail or an error message.
 */
package hdv.iky.gpsv2.ui.vnpay_resp;

import hdv.iky.gpsv2.data.model.OrderDetailResponse;
import hdv.iky.gpsv2.ui.base.MvpView;

public interface VNPayRespMvpView extends MvpView {
    void getOrderDetailSuccessful(final OrderDetailResponse orderDetailResponse);

    void getOrderDetailError(String Message);
}
