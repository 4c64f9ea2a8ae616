/*
 * Pairs a Device with its PayDevice expiry data and offers read access only.
 */
package hdv.iky.gpsv2.data.model;

public class DeviceV2 {
    Device device;
    PayDevice deviceExpiry;

    public Device getDevice() {
        return device;
    }

    public PayDevice getDeviceExpiry() {
        return deviceExpiry;
    }
}
