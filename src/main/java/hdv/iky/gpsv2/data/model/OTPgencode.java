package hdv.iky.gpsv2.data.model;

import java.io.Serializable;

/**
 * Asks the pay host for an SMS code; action is "register" or "reset".
 */
public class OTPgencode implements Serializable {
    String phoneNum;
    String action;

    public OTPgencode(String phoneNum, String action) {
        this.phoneNum = phoneNum;
        this.action = action;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAction() {
        return action;
    }
}
