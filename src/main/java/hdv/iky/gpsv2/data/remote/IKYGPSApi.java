/*
 * Holds the OAuth client id and secret as public static, non-final strings, so any code may read
 * or reassign them.
 */
package hdv.iky.gpsv2.data.remote;

public class IKYGPSApi {
    public static String clientId = "YOUR_CLIENT_ID";
    public static String clientSecret = "YOUR_CLIENT_SECRET";

}
