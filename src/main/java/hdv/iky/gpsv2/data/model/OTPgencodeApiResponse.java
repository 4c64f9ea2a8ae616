/*
 * Serializable Gson response wrapper that pairs the kq result code with an ESMSResult payload read
 * from the JSON key msg.
 */
package hdv.iky.gpsv2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OTPgencodeApiResponse implements Serializable {

    private int kq;
    @SerializedName("msg")
    private ESMSResult esmsResult;

    public int getKq() {
        return kq;
    }

    public void setKq(int kq) {
        this.kq = kq;
    }

    public ESMSResult getEsmsResult() {
        return esmsResult;
    }

    public void setEsmsResult(ESMSResult esmsResult) {
        this.esmsResult = esmsResult;
    }
}
