package hdv.iky.gpsv2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * type is exactly "momo", "bank", "cash" or "VNPay"; the bank accounts come under "banks".
 */
public class PaymentMethod {
    String id;
    String name;
    String type;
    @SerializedName("banks")
    List<BankTranferDescription> bankTranferDescriptionList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<BankTranferDescription> getBankTranferDescriptionList() {
        return bankTranferDescriptionList;
    }
}
