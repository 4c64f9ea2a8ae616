/*
 * Mutable record of one MoMo payment result, filled through its setters and read back field by
 * field. Serializable, so it can be passed to another screen as an Intent extra.
 */
package hdv.iky.gpsv2.data.model;

import java.io.Serializable;

/**
 * The outcome of a MoMo payment as the result screen shows it. amount is in VND, responseTime in
 * epoch milliseconds.
 */
public class MoMoPayResp implements Serializable {
    String orderId;
    String orderInfo;
    /**
     * Whole VND; stays 0 if it is never set.
     */
    long amount;
    String message;
    /**
     * new Date(responseTime) gives the moment of the response; stays 0, the epoch, if it is never
     * set.
     */
    long responseTime;

    public MoMoPayResp() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }
}
