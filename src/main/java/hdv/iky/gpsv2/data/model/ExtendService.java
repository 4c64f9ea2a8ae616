package hdv.iky.gpsv2.data.model;

import hdv.iky.gpsv2.util.Common;

import java.io.Serializable;

/**
 * A service plan: price in VND for time months.
 */
public class ExtendService implements Serializable {
    String id;
    String name;
    long price;
    int time;

    public String getId() {
        return id;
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

    public String getPriceString() {
        return Common.getPriceString("Giá: ", price);
    }

    /**
     * The price alone, without a label.
     */
    public String getPlainPriceString() {
        return Common.getPriceString("", price);
    }
}
