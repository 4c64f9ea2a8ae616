package hdv.iky.gpsv2.data.model;

/**
 * Pay host reply {"kq": int, "msg": text}; error bodies have the same form.
 */
public class PayGpsApiResponse {
    int kq;
    String msg;

    public int getKq() {
        return kq;
    }

    public String getMsg() {
        return msg;
    }
}
