package hdv.iky.gpsv2.data.model;

/**
 * Reply of rest-module/register.json. Both getters return "" instead of null.
 */
public class UserRegisterResponse {
    String _id;
    String username;

    public String get_id() {
        return _id == null ? "" : _id;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }
}
