/*
 * Device record that Gson parses from JSON. It has factory methods for a single object or a list,
 * plus getters and display labels. The no-argument constructor sets an empty plate and fixed
 * category ids. Gson calls that constructor when it exists, so any field missing from the JSON
 * keeps these defaults. The id, plate and driver getters return "" in place of null, but the label
 * getters read the raw fields.
 */
package hdv.iky.gpsv2.data.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Device {
    /**
     * uid is the only field that toString leaves out.
     */
    private int uid;
    private String _id;
    private String created_at;
    private String device_category_id;
    private String customer_id;
    private String vehicle_category_id;
    private String phone_number;
    private String imei;
    private String version;
    private String license_plate;
    private String driver;
    private String updated_at;

    public static Device objectFromData(String str) {
        return new Gson().fromJson( str,  Device.class);
    }

    public static List<Device> arrayDeviceFromData(String str){

        // The anonymous TypeToken subclass keeps the ArrayList<Device> type that erasure would
        // otherwise drop, so Gson builds Device objects instead of generic maps.
        Type listType = new TypeToken<ArrayList<Device>>(){}.getType();

        return new Gson().fromJson( str,  listType);
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String get_id() {
        if (_id == null) return "";
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(String device_category_id) {
        this.device_category_id = device_category_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getVehicle_category_id() {
        return vehicle_category_id;
    }

    public void setVehicle_category_id(String vehicle_category_id) {
        this.vehicle_category_id = vehicle_category_id;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLicense_plate() {

        if (license_plate == null)
            return "";

        return license_plate;
    }

    // Shows at most the last 16 characters of the plate, "IKY" when there is none
    public String getLicensePlateTitle() {

        if (license_plate == null)
            return "IKY";

        // This also catches the empty plate that the constructor sets.
        if (TextUtils.isEmpty(license_plate))
            return "IKY";

        if (this.license_plate.length() <= 16)
            return this.license_plate;

        // Example: a 20-character plate gives substring(20 - 16), which is substring(4), leaving
        // its last 16 characters. Math.max only matters if the length is under 16, which the check
        // above already handles.
        final int substringFrom = 16;
        return this.license_plate.substring(Math.max(0, this.license_plate.length()-substringFrom));
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getDriver() {
        if (driver == null)
            return "";
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public Device() {
        this.license_plate = "";
        // These fixed category ids stay unless the JSON supplies others. DeviceUpdate copies them
        // into its own fields.
        this.vehicle_category_id = "5925530de138235062008a62";
        this.device_category_id = "59226ca6e13823338a12d762";
    }

    @Override
    public String toString() {
        return "Device{" +
                "_id='" + _id + '\'' +
                ", created_at='" + created_at + '\'' +
                ", device_category_id='" + device_category_id + '\'' +
                ", customer_id='" + customer_id + '\'' +
                ", vehicle_category_id='" + vehicle_category_id + '\'' +
                ", phone_number='" + phone_number + '\'' +
                ", imei='" + imei + '\'' +
                ", version='" + version + '\'' +
                ", license_plate='" + license_plate + '\'' +
                ", driver='" + driver + '\'' +
                ", updated_at='" + updated_at + '\'' +
                '}';
    }

    public String getLicensePlateString() {
        // This reads the raw field instead of getLicense_plate, so a null plate is shown as
        // "null". getDriverString behaves the same way for the driver.
        return "Biển số xe: " + license_plate;
    }

    public String getDriverString() {
        return "Lái xe: " + driver;
    }

    public String getPhoneNumberString() {
        // getPhone_number has no null guard, so a missing number is shown as "null".
        return "SĐT thiết bị: " + getPhone_number();
    }

    public String getIMEIString() {
        return "IMEI: " + getImei();
    }
}
