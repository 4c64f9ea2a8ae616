package hdv.iky.gpsv2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * kq is the result code. The "msg" key holds the list of payment methods.
 */
public class PaymentMethodResponse {
    int kq;
    @SerializedName("msg")
    List<PaymentMethod> paymentMethodList;

    public List<PaymentMethod> getPaymentMethodList() {
        return paymentMethodList;
    }
}
