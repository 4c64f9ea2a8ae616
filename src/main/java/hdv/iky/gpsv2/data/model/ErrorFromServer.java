package hdv.iky.gpsv2.data.model;

import com.google.gson.Gson;

/**
 * Error body of the tracking host: {"message": text, "status": HTTP status}.
 */
public class ErrorFromServer {
    String message;
    int status;

    /**
     * Malformed JSON throws Gson's JsonSyntaxException to the caller.
     */
    public static ErrorFromServer objectFromData(String str) {
        return new Gson().fromJson(str, ErrorFromServer.class);
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
