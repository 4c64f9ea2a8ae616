/*
 * Serializable request body carrying a phone number, its OTP and a user name. The no-argument
 * constructor sets all three to empty strings, while the other constructor stores its arguments as
 * given, nulls included.
 */
package hdv.iky.gpsv2.data.model;

import java.io.Serializable;

public class OTPcheckcodeEditUserName implements Serializable {

    String phoneNum ;
    String OTP ;
    String username;

    public OTPcheckcodeEditUserName(){
        this.phoneNum = "";
        this.OTP = "";
        this.username = "";
    }

    public  OTPcheckcodeEditUserName (String phoneNum, String OTP, String username){
        this.phoneNum = phoneNum;
        this.OTP = OTP;
        this.username = username;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
