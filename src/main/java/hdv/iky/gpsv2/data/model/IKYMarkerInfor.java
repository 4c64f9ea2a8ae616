package hdv.iky.gpsv2.data.model;

/**
 * What a map marker's info window shows: title (the fix time), status text, sos ("1" shows the
 * SOS line) and whether the fix came from GPS.
 */
public class IKYMarkerInfor {
    String title;
    String status;
    String sos;
    boolean gps;

    public IKYMarkerInfor() {
    }

    public IKYMarkerInfor(Location location) {
        this.title = location.getTime();
        this.status = location.getStatus();
        this.sos = String.valueOf(location.getSos());
        this.gps = location.getGps() != 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSos() {
        return sos;
    }

    public void setSos(String sos) {
        this.sos = sos;
    }

    public boolean isGps() {
        return gps;
    }
}
