package hdv.iky.gpsv2.util;

public class AppConstants {

    /**
     * Firmware builds below 3.x.15 that already take the owner-phone settings through the server.
     * A firmware string containing any entry skips the version check in LocationFragment.
     */
    public static final String[] FW_VERSION_SUPPORT_API_SOS = {"3.1.13", "3.1.14"};
}
