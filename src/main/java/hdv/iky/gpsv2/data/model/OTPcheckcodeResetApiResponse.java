/*
 * Serializable Gson response wrapper whose kq result code comes with a PwdResetTokenPay payload,
 * read from the JSON key msg.
 */
package hdv.iky.gpsv2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OTPcheckcodeResetApiResponse implements Serializable {

    private int kq;
    @SerializedName("msg")
    private PwdResetTokenPay pwdResetTokenPay;

    public int getKq() {
        return kq;
    }

    public void setKq(int kq) {
        this.kq = kq;
    }

    public PwdResetTokenPay getPwdResetTokenPay() {
        return pwdResetTokenPay;
    }

    public void setPwdResetTokenPay(PwdResetTokenPay pwdResetTokenPay) {
        this.pwdResetTokenPay = pwdResetTokenPay;
    }
}
