/*
 * Declares the single read that returns every tracking device merged with its payment details.
 */
package hdv.iky.gpsv2.data.romdb.dao;

import hdv.iky.gpsv2.data.model.MixDevice;

import java.util.List;

public interface MixDeviceDAO {
    List<MixDevice> getAll();
}
