/*
 * Declares operations on stored tracking devices: bulk insert, update of plate, driver and phone
 * by id, deletes and lookups.
 */
package hdv.iky.gpsv2.data.romdb.dao;

import hdv.iky.gpsv2.data.model.Device;

import java.util.List;

public interface TrackingDeviceDAO {
    void insertAll(List<Device> deviceList);

    void update(String license_plate, String driver, String phone_number, String id);

    void deleteByDeviceId(String id);

    void deleteAllData();

    List<Device> getAll();

    Device findByDeviceId(String id);
}
