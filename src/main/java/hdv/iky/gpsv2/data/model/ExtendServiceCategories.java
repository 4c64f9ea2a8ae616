/*
 * Gson target for a reply listing ExtendService entries under "msg", with a string kq.
 */
package hdv.iky.gpsv2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtendServiceCategories {

    @SerializedName("kq")
    String kq;

    /**
     * This stays null when the reply has no "msg" field.
     */
    @SerializedName("msg")
    private List<ExtendService> extendServiceList;

    public String getKq() {
        return kq;
    }

    public void setKq(String kq) {
        this.kq = kq;
    }

    public List<ExtendService> getExtendServiceList() {
        return extendServiceList;
    }

    public void setExtendServiceList(List<ExtendService> extendServiceList) {
        this.extendServiceList = extendServiceList;
    }

    @Override
    public String toString() {
        return "ExtendServiceCategories{" +
                "kq=" + kq +
                ", orderList=" + extendServiceList +
                '}';
    }
}
