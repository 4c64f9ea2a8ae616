package hdv.iky.gpsv2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * kq is the result code. The "msg" key holds the list of orders.
 */
public class OrderHistoryResponse {
    int kq;
    @SerializedName("msg")
    List<Order> orderList;

    public List<Order> getOrderList() {
        return orderList;
    }
}
