package hdv.iky.gpsv2.data.model;

import hdv.iky.gpsv2.util.Common;

import java.util.Date;

/**
 * A row of a device's order history. price is in VND, time in months.
 */
public class Order {
    String code;
    String name;
    int status;
    long price;
    int time;
    Date createdAt;

    /**
     * Returns "" instead of null, so the list can be sorted by code.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getCreatedAtString() {
        if (createdAt == null) return "";
        return Common.date2DateTimeString(createdAt);
    }

    public String getPriceString() {
        return Common.getPriceString("Giá: ", price);
    }

    public String getTimeString() {
        return "Thời hạn: " + time + " tháng";
    }
}
