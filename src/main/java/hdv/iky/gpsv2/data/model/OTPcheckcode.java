/*
 * Request body pairing a phone number with the OTP entered for it; the no-argument constructor
 * starts both as empty strings, not null.
 */
package hdv.iky.gpsv2.data.model;

public class OTPcheckcode {

    String phoneNum ;
    String OTP ;

    public OTPcheckcode(){
        this.phoneNum = "";
        this.OTP = "";
    }

    public  OTPcheckcode (String phoneNum, String OTP){
        this.phoneNum = phoneNum;
        this.OTP = OTP;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getOTP() {
        return OTP;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }
}
