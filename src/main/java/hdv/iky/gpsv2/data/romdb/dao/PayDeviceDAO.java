/*
 * Declares operations on device payment records: single and bulk inserts, update by device id,
 * full delete, listing and lookup by device id.
 */
package hdv.iky.gpsv2.data.romdb.dao;

import hdv.iky.gpsv2.data.model.PayDevice;

import java.util.List;

public interface PayDeviceDAO {
    void insertAll(List<PayDevice> payDevices);

    void insert(PayDevice payDevice);

    void update(String device_id, int active, int days, String date_exp);

    void deleteAllData();

    List<PayDevice> getAll();

    PayDevice findByDeviceId(String device_id);
}
