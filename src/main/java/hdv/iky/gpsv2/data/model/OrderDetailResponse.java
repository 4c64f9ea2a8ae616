/*
 * Serializable Gson response wrapper that pairs the kq result code with the OrderDetail payload
 * carried under the JSON key msg.
 */
package hdv.iky.gpsv2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderDetailResponse implements Serializable {
    int kq;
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
