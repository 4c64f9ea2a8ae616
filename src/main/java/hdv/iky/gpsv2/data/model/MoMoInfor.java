/*
 * Read-only carrier for a MoMo payment request as it was received. The class has no constructor
 * arguments and no setters, so its fields are filled by reflection-based parsing or by code in
 * this package. Each getter returns its field unchanged. Being Serializable lets the object be
 * passed between screens as an Intent extra.
 */
package hdv.iky.gpsv2.data.model;

import java.io.Serializable;

/**
 * What the pay host returns for a MoMo order: the payment request handed to the MoMo app.
 * amount and fee are in VND.
 */
public class MoMoInfor implements Serializable {
    String partnerCode;
    String merchantName;
    String merchantCode;
    String merchantNameLabel;
    /**
     * Whole VND held in a long, with no fractional part.
     */
    long amount;
    /**
     * Kept separate from amount; nothing in this class adds the two together.
     */
    long fee;
    String orderId;
    String orderLabel;
    String description;
    String requestId;
    String requestType;
    String extraData;
    String language;

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantNameLabel() {
        return merchantNameLabel;
    }

    public long getAmount() {
        return amount;
    }

    public long getFee() {
        return fee;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderLabel() {
        return orderLabel;
    }

    public String getDescription() {
        return description;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getLanguage() {
        return language;
    }
}
