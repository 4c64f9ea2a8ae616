/*
 * Request body for creating a device, filled through setters only. The two category ids start with
 * fixed default values that stay unless a setter replaces them. imei, phone_number, driver and
 * license_plate stay null until set.
 */
package hdv.iky.gpsv2.data.model;

public class UserDeviceCreate {
    String device_category_id = "5d4d30f9e13823338b1de7ba";
    String vehicle_category_id = "5925530de138235062008a62";
    String imei;
    String phone_number;
    String driver;
    String license_plate;

    public void setDevice_category_id(String device_category_id) {
        this.device_category_id = device_category_id;
    }

    public void setVehicle_category_id(String vehicle_category_id) {
        this.vehicle_category_id = vehicle_category_id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }
}
