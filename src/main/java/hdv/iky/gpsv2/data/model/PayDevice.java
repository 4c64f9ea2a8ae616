package hdv.iky.gpsv2.data.model;

/**
 * A device's subscription on the pay host, stored in the paydevice table (uid is the local key,
 * 0 = not stored yet). days < 0 means expired; active 0 means not activated.
 */
public class PayDevice {
    private int uid;
    private String device_id;
    private String status;
    private String date_exp;
    private int days;
    private int active;

    public PayDevice() {
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate_exp() {
        return date_exp;
    }

    public void setDate_exp(String date_exp) {
        this.date_exp = date_exp;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public boolean checkDeviceIsExpired() {
        return days < 0;
    }
}
