package hdv.iky.gpsv2.data.model;

import hdv.iky.gpsv2.util.Common;

import java.io.Serializable;
import java.util.Date;

/**
 * One order as the pay host details it. price is in VND, time in months, status one of
 * R.array.order_status; bankInfor is set for bank transfers.
 */
public class OrderDetail implements Serializable {
    String code;
    String name;
    long price;
    int time;
    int status;
    String paymethod;
    String payUrl;
    BankTranferDescription bankInfor;
    Date createdAt;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }

    public int getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public BankTranferDescription getBankInfor() {
        return bankInfor;
    }

    /**
     * Date and time of creation, "" when the order carries none.
     */
    public String getCreatedAtString() {
        if (createdAt == null) return "";
        return Common.date2DateTimeString(createdAt);
    }
}
