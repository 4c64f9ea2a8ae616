/*
 * Carries the editable device fields, copied from a Device so they can be serialised or parsed
 * with Gson.
 */
package hdv.iky.gpsv2.data.model;

import com.google.gson.Gson;

public class DeviceUpdate {
    String phone_number;
    String license_plate;
    String driver;
    String device_category_id;
    String vehicle_category_id;

    /**
     * The class has no no-argument constructor, so Gson creates the object without running any
     * constructor. Fields missing from the JSON stay null.
     */
    public static DeviceUpdate objectFromData(String str) {
        return new Gson().fromJson( str,  DeviceUpdate.class);
    }

    public DeviceUpdate(Device device) {
        this.phone_number = device.getPhone_number();
        // The plate and driver go through Device's null-guarded getters and so become "" rather
        // than null. The phone number and category ids are copied as they are.
        this.license_plate = device.getLicense_plate();
        this.driver = device.getDriver();
        this.device_category_id = device.getDevice_category_id();
        this.vehicle_category_id = device.getVehicle_category_id();
    }

    @Override
    public String toString() {
        return "DeviceUpdate{" +
                "phone_number='" + phone_number + '\'' +
                ", license_plate='" + license_plate + '\'' +
                ", driver='" + driver + '\'' +
                ", device_category_id='" + device_category_id + '\'' +
                ", vehicle_category_id='" + vehicle_category_id + '\'' +
                '}';
    }

}
