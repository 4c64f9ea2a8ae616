package hdv.iky.gpsv2.data.model;

import java.io.Serializable;

/**
 * A created VNPay order: its code and the payment page to open.
 */
public class VNPayInfor implements Serializable {
    String code;
    String payUrl;

    public VNPayInfor() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
