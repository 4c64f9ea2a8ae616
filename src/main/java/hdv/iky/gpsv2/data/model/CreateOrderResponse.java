/*
 * Gson target for an order-creation reply, holding a result code and the order details read from
 * the JSON "msg" field.
 */
package hdv.iky.gpsv2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateOrderResponse implements Serializable {

    /**
     * This field has no annotation, so Gson matches it to the JSON key "kq" by its field name.
     */
    private int kq;

    @SerializedName("msg")
    OrderDetail orderDetail;

    public int getKq() {
        return kq;
    }

    public void setKq(int kq) {
        this.kq = kq;
    }

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }
}
