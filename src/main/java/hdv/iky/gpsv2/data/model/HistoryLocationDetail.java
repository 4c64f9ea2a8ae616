package hdv.iky.gpsv2.data.model;

/**
 * One row of the route list: the fix time and its status text.
 */
public class HistoryLocationDetail {
    String time;
    String status;

    public HistoryLocationDetail() {
    }

    public HistoryLocationDetail(String time, String status) {
        this.time = time;
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
