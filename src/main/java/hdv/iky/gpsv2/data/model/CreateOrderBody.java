package hdv.iky.gpsv2.data.model;

import java.io.Serializable;

/**
 * JSON body of createorder. requestID (device _id + milliseconds) is the order's key on the
 * phone; bankID is set for bank transfers only.
 */
public class CreateOrderBody implements Serializable {
    String deviceID;
    String packageID;
    String methodID;
    String requestID;
    String note;
    String bankID;

    public CreateOrderBody() {
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    public void setMethodID(String methodID) {
        this.methodID = methodID;
    }

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setBankID(String bankID) {
        this.bankID = bankID;
    }
}
