/*
 * Captures the result of a VNPay payment from a returned Uri by reading each vnp_ query parameter
 * into a field. It exposes them through getters plus getTime, which reformats the compact pay date
 * for display. The class is Serializable, so an instance can be passed along as a Serializable
 * extra.
 */
package hdv.iky.gpsv2.data.model;

import android.net.Uri;

import java.io.Serializable;

public class VNPayPayResp implements Serializable {
    public VNPayPayResp(){

    }
    /**
     * Uri.getQueryParameter yields the decoded value, or null when the key is absent, so a missing
     * string parameter just leaves its field null. vnp_Amount is the exception: Integer.parseInt
     * throws NumberFormatException when it is absent or not a decimal integer.
     */
    public VNPayPayResp(Uri uri){
        vnp_BankCode = uri.getQueryParameter("vnp_BankCode");
        vnp_BankTranNo = uri.getQueryParameter("vnp_BankTranNo");
        // An amount above 2147483647 does not fit in an int, so parseInt throws rather than
        // wrapping.
        vnp_Amount = Integer.parseInt(uri.getQueryParameter("vnp_Amount"));
        vnp_CardType = uri.getQueryParameter("vnp_CardType");
        vnp_OrderInfo = uri.getQueryParameter("vnp_OrderInfo");
        vnp_TxnRef = uri.getQueryParameter("vnp_TxnRef");
        vnp_PayDate = uri.getQueryParameter("vnp_PayDate");
    }

    public String getVnp_BankCode() {
        return vnp_BankCode;
    }

    public void setVnp_BankCode(String vnp_BankCode) {
        this.vnp_BankCode = vnp_BankCode;
    }

    public String getVnp_BankTranNo() {
        return vnp_BankTranNo;
    }

    public void setVnp_BankTranNo(String vnp_BankTranNo) {
        this.vnp_BankTranNo = vnp_BankTranNo;
    }

    public int getVnp_Amount() {
        return vnp_Amount;
    }

    public void setVnp_Amount(int vnp_Amount) {
        this.vnp_Amount = vnp_Amount;
    }

    public String getVnp_CardType() {
        return vnp_CardType;
    }

    public void setVnp_CardType(String vnp_CardType) {
        this.vnp_CardType = vnp_CardType;
    }

    public String getVnp_OrderInfo() {
        return vnp_OrderInfo;
    }

    public void setVnp_OrderInfo(String vnp_OrderInfo) {
        this.vnp_OrderInfo = vnp_OrderInfo;
    }

    public String getVnp_TxnRef() {
        return vnp_TxnRef;
    }

    public void setVnp_TxnRef(String vnp_TxnRef) {
        this.vnp_TxnRef = vnp_TxnRef;
    }

    // Formats a yyyyMMddHHmmss pay date as dd/MM/yyyy HH:mm:ss
    public String getTime() {
        if (vnp_PayDate == null) {
            return "";
        }
        // Any length other than 14 returns "", for example a 12-character value without seconds,
        // so the substring indexes below never run past the end.
        if (vnp_PayDate.length() != 14) {
            return "";
        }
        // Takes day from characters 6-7, month from 4-5, year from 0-3, then hour, minute and
        // second from 8-9, 10-11 and 12-13.
        return String.format("%s/%s/%s %s:%s:%s ", vnp_PayDate.substring(6, 8), vnp_PayDate.substring(4, 6), vnp_PayDate.substring(0, 4), vnp_PayDate.substring(8, 10), vnp_PayDate.substring(10, 12), vnp_PayDate.substring(12, 14));

    }

    String vnp_BankCode;//"NCB",
    String vnp_BankTranNo;//"VNP07006144",
    int vnp_Amount;//"40000000",
    String vnp_CardType;//"ATM",
    String vnp_OrderInfo;
    String vnp_TxnRef;
    String vnp_PayDate;//"20170917090155"
}
