package hdv.iky.gpsv2.data.model;

/**
 * The "sub" object of the user info: oid is the user's id, also used on the pay host.
 */
public class UserInforSub {
    String oid;

    public String getOid() {
        return oid;
    }
}
