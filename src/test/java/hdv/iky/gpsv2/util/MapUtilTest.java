/*
 * Checks MapUtil's distance in metres between two points and its reading of firmware version
 * strings.
 */
package hdv.iky.gpsv2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hdv.iky.gpsv2.data.model.FirmwareVersioning;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapUtilTest {

    @Test
    public void distance_isInMetresWithLatitudesFirst() {
        // one degree of latitude is about 111.2 km
        assertEquals(111195, MapUtil.distance(10, 11, 106, 106), 5);
        // one degree of longitude at 60 degrees north is half of that
        assertEquals(55597, MapUtil.distance(60, 60, 10, 11), 50);
        assertEquals(0, MapUtil.distance(10.5, 10.5, 106.5, 106.5), 1e-9);
    }

    @Test
    public void firmware_readsMajorAndPatchOrUnknown() {
        FirmwareVersioning fw = MapUtil.getFirmwareCode("3.1.12");
        assertEquals(3, fw.getMajor());
        assertEquals(12, fw.getPatch());
        // The text before and after the dotted numbers is skipped, and the patch is the third
        // number.
        fw = MapUtil.getFirmwareCode("IKY_V4.0.15_2023");
        assertEquals(4, fw.getMajor());
        assertEquals(15, fw.getPatch());
        // Null, empty or digit-free input gives a negative major version.
        for (String unknown : new String[]{null, "", "abc"}) {
            assertTrue(MapUtil.getFirmwareCode(unknown).getMajor() < 0);
        }
    }
}
