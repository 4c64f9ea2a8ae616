/*
 * Holds a code, message and status reply, filled only by parsing JSON with Gson.
 */
package hdv.iky.gpsv2.data.model;

import com.google.gson.Gson;

public class ServerResponse {

    int code;
    String message;
    int status;

    public static ServerResponse objectFromData(String str) {

        return new Gson().fromJson(str, ServerResponse.class);
    }
}
