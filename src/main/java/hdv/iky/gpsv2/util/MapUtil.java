package hdv.iky.gpsv2.util;

import hdv.iky.gpsv2.data.model.FirmwareVersioning;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MapUtil {

    private static final double EARTH_RADIUS_METERS = 6371009;

    // major.minor[.patch] anywhere in the firmware string, e.g. "3.1.15" or "IKY_V3.1.15"
    private static final Pattern FIRMWARE_VERSION = Pattern.compile("(\\d+)\\.(\\d+)(?:\\.(\\d+))?");

    /**
     * Great-circle (haversine) distance in metres. Note the argument order: both latitudes first,
     * then both longitudes.
     */
    public static double distance(double lat1, double lat2, double lon1, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /**
     * Reads the first version number in the firmware string. A null, empty or unreadable string
     * gives a FirmwareVersioning whose major is negative; a missing patch counts as 0.
     */
    public static FirmwareVersioning getFirmwareCode(String fwr) {
        if (fwr == null) return new FirmwareVersioning();
        Matcher m = FIRMWARE_VERSION.matcher(fwr);
        if (!m.find()) return new FirmwareVersioning();
        try {
            int patch = m.group(3) == null ? 0 : Integer.parseInt(m.group(3));
            return new FirmwareVersioning(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), patch);
        } catch (NumberFormatException e) {
            return new FirmwareVersioning();
        }
    }
}
