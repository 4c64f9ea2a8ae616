/*
 * Gson response wrapper: kq holds the result code and the JSON key msg fills the MoMoInfor
 * payload.
 */
package hdv.iky.gpsv2.data.model;

import com.google.gson.annotations.SerializedName;

public class MoMoInforResponse {
    /**
     * Package-private fields are still filled, because Gson sets them by reflection.
     */
    int kq;
    @SerializedName("msg")
    MoMoInfor moMoInfor;


    public int getKq() {
        return kq;
    }

    public void setKq(int kq) {
        this.kq = kq;
    }

    public MoMoInfor getMoMoInfor() {
        return moMoInfor;
    }

    public void setMoMoInfor(MoMoInfor moMoInfor) {
        this.moMoInfor = moMoInfor;
    }

    @Override
    public String toString() {
        return "MoMoInforResponse{" +
                "kq='" + kq + '\'' +
                ", msg='" + moMoInfor + '\'' +
                '}';
    }
}
