/*
 * Gson target for a device expiry reply, with kq read as a string and the PayDevice taken from
 * "msg". @Expose only has an effect when Gson is built to exclude fields that lack it.
 */
package hdv.iky.gpsv2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceExpiryResponse {

    @Expose
    @SerializedName("kq")
    String kq;

    @Expose
    @SerializedName("msg")
    PayDevice deviceExpiry;

    public String getKq() {
        return kq;
    }

    public void setKq(String kq) {
        this.kq = kq;
    }

    public PayDevice getDeviceExpiry() {
        return deviceExpiry;
    }

    public void setDeviceExpiry(PayDevice deviceExpiry) {
        this.deviceExpiry = deviceExpiry;
    }

    @Override
    public String toString() {
        return "DeviceExpiryResponse{" +
                "kq='" + kq + '\'' +
                ", deviceExpiry=" + deviceExpiry +
                '}';
    }
}
