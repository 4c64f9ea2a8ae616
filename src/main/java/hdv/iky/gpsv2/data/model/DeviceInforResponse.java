/*
 * Gson target for a device info reply, with an integer kq and one Device taken from the JSON "msg"
 * field.
 */
package hdv.iky.gpsv2.data.model;

import com.google.gson.annotations.SerializedName;

public class DeviceInforResponse {

    int kq;

    @SerializedName("msg")
    Device device;

    public int getKq() {
        return kq;
    }

    public void setKq(int kq) {
        this.kq = kq;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    @Override
    public String toString() {
        return "MoMoInforResponse{" +
                "kq='" + kq + '\'' +
                ", msg='" + device + '\'' +
                '}';
    }
}
