/*
 * Serializable form data for the second registration step: username confirmation, device and
 * vehicle category ids, IMEI, phone number and license plate, with a getter and setter per field.
 * The no-arg constructor keeps the field defaults, while the six-argument constructor replaces
 * every field, defaults included.
 */
package hdv.iky.gpsv2.data.model;

import java.io.Serializable;

public class UserRegisterStep2 implements Serializable {
    /**
     * Starts null under the no-arg constructor until setUsername_confirm or the full constructor
     * fills it.
     */
    String username_confirm;
    /**
     * Preset category ids stay in place unless a setter or the full constructor replaces them;
     * imei and phone_number have no initializer and start null.
     */
    String device_category_id="59226ca6e13823338a12d762"
            ,vehicle_category_id="5925530de138235062008a62",
            imei,
            phone_number;

    /**
     * Placeholder text used as the plate until the caller supplies a real one.
     */
    String license_plate="Chưa xác định đã ghi đè";

    public UserRegisterStep2() {

    }

    public UserRegisterStep2(String username_confirm, String device_category_id, String vehicle_category_id, String imei, String phone_number, String license_plate) {
        this.username_confirm = username_confirm;
        this.device_category_id = device_category_id;
        this.vehicle_category_id = vehicle_category_id;
        this.imei = imei;
        this.phone_number = phone_number;
        this.license_plate = license_plate;
    }

    public String getUsername_confirm() {
        return username_confirm;
    }

    public void setUsername_confirm(String username_confirm) {
        this.username_confirm = username_confirm;
    }

    public String getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(String device_category_id) {
        this.device_category_id = device_category_id;
    }

    public String getVehicle_category_id() {
        return vehicle_category_id;
    }

    public void setVehicle_category_id(String vehicle_category_id) {
        this.vehicle_category_id = vehicle_category_id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }
}
