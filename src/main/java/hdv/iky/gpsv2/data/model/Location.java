/*
 * Holds one tracker position report parsed from JSON with Gson, and turns its raw fields into
 * display text, epoch seconds and a motion status. The tim stamp feeds getTime, getTimeForList,
 * getTime_inSec, equals and hashCode, so two reports count as the same only when their tim strings
 * match. Status comes from acc and vgp. getStatus gives the label and getIntStatus the matching
 * BIKE_STATUS code, so both must keep the same branching.
 */
package hdv.iky.gpsv2.data.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class Location {

    /**
     * Codes returned by getIntStatus; the text in getStatus follows the same three cases.
     */
    public static final int BIKE_STATUS_DRIVING = 0;
    public static final int BIKE_STATUS_STOP = 1;
    public static final int BIKE_STATUS_PARKING = 2;

    public enum BIKESTATUS {
        STOP,
        RUN,
        PARKING

    }

    /**
     * Field names match the JSON keys Gson fills by reflection, so renaming one stops it from
     * being read.
     */
    private String _id;

    private int acc;
    private String fwr;
    private int gic;
    private double an1;
    private int sat;
    private double lon;
    private int onl;
    private int sig;
    private double mil;
    private int opt;
    private double hdp;
    private double vgp;
    private int spo;
    private int sos; // SOS flag
    private String tim; // eg 180907132135 -> 2018-09-07 T 13:21:35
    private double lat;
    private String cid;
    private String dev;
    private String created;
    private int gps;


    /**
     * Parses a single JSON object; keys missing from the JSON leave the field at its Java default,
     * 0 or null.
     */
    public static Location objectFromData(String str) {

        return new Gson().fromJson(str, Location.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the generic ArrayList<Location> type, which Gson
     * needs to build Location elements rather than plain maps.
     */
    public static List<Location> arrayLocationFromData(String str) {

        Type listType = new TypeToken<ArrayList<Location>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }


    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getAcc() {
        return acc;
    }

    public void setAcc(int acc) {
        this.acc = acc;
    }

    public String getFwr() {
        return fwr;
    }

    public void setFwr(String fwr) {
        this.fwr = fwr;
    }

    public int getGic() {
        return gic;
    }

    public void setGic(int gic) {
        this.gic = gic;
    }

    public double getAn1() {
        return an1;
    }

    public void setAn1(double an1) {
        this.an1 = an1;
    }


    public int getSat() {
        return sat;
    }

    public void setSat(int sat) {
        this.sat = sat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getOnl() {
        return onl;
    }

    public void setOnl(int onl) {
        this.onl = onl;
    }

    public int getSig() {
        return sig;
    }

    public void setSig(int sig) {
        this.sig = sig;
    }

    public double getMil() {
        return mil;
    }

    public void setMil(double mil) {
        this.mil = mil;
    }

    public int getOpt() {
        return opt;
    }

    public void setOpt(int opt) {
        this.opt = opt;
    }

    public double getHdp() {
        return hdp;
    }

    public void setHdp(double hdp) {
        this.hdp = hdp;
    }

    public int getSpo() {
        return spo;
    }

    public void setSpo(int spo) {
        this.spo = spo;
    }

    public String getTim() {
        return tim;
    }

    public void setTim(String tim) {
        this.tim = tim;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }


    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }


    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public String getCreated() {
        // Maps null to an empty string, so callers can use the value directly as text.
        if (created == null) return "";
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setSos(int sos) {
        this.sos = sos;
    }

    public int getSos() {
        return sos;
    }

    @Override
    public String toString() {
        return "Location{" +
                "_id='" + _id + '\'' +
                ", acc=" + acc +
                ", fwr='" + fwr + '\'' +
                ", gic=" + gic +
                ", an1=" + an1 +
                ", sat=" + sat +
                ", lon=" + lon +
                ", onl=" + onl +
                ", sig=" + sig +
                ", mil=" + mil +
                ", opt=" + opt +
                ", hdp=" + hdp +
                ", vgp=" + vgp +
                ", spo=" + spo +
                ", sos=" + sos +
                ", tim='" + tim + '\'' +
                ", lat=" + lat +
                ", cid='" + cid + '\'' +
                ", dev='" + dev + '\'' +
                ", created='" + created + '\'' +
                '}';
    }

    /**
     * Only a fix at exactly 0,0 counts as no position; a pair with just one coordinate at zero is
     * still valid.
     */
    public boolean isValid() {
        return !(lat == 0 && lon == 0);
    }

    /**
     * Reorders the yyMMddHHmmss stamp into time, then day/month/year: 180907132135 gives 13:21:35
     * 07/09/18. A non-null tim shorter than 12 characters makes substring throw.
     */
    public String getTime() {
        if (tim == null) return "";
        return String.format("%s:%s:%s %s/%s/%s", tim.substring(6, 8), tim.substring(8, 10), tim.substring(10, 12),
                tim.substring(4, 6), tim.substring(2, 4), tim.substring(0, 2));


    }

    /**
     * Prefixes the century and parses in the default time zone, so 180907132135 becomes 2018-09-07
     * 13:21:35 local time, returned as epoch seconds. A null tim gives 0, and an unparsable one
     * falls back to the current time instead of failing.
     */
    public long getTime_inSec() {
        if (tim == null) return 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = null;
        try {
            date = sdf.parse(String.format("20%s", tim));
        } catch (ParseException e) {
            date = new Date();
        }

        return date.getTime() / 1000;
    }

    /**
     * Uses the same pieces as getTime but puts the date first and the time on the next line:
     * 180907132135 gives 07/09/18, newline, 13:21:35.
     */
    public String getTimeForList() {
        if (tim == null) return "";
        return String.format("%s/%s/%s\n%s:%s:%s", tim.substring(4, 6), tim.substring(2, 4), tim.substring(0, 2), tim.substring(6, 8), tim.substring(8, 10), tim.substring(10, 12));
    }

    public int getGps() {
        return gps;
    }

    public void setGps(int gps) {
        this.gps = gps;
    }

    public double getVgp() {
        return vgp;
    }

    public void setVgp(double vgp) {
        this.vgp = vgp;
    }
    //dừng xe '', ' Chạy xe' ,' đậu xe'

    public String getStatus() {
        // acc 0 with a positive vgp means moving, and the speed is appended as a double, so 30
        // shows as 30.0km/h. acc 0 with no speed gives the stop label, and any nonzero acc gives
        // the parking label.
        if (getAcc() == 0) {
            if (getVgp() > 0) return "Chạy xe " + getVgp() +"km/h" ;
            else return "Dừng xe";
        }
        return "Đỗ xe";

    }

    /**
     * Makes the same decision as getStatus but returns a code: acc 0 with vgp above 0 is DRIVING,
     * acc 0 otherwise is STOP, and nonzero acc is PARKING.
     */
    public int getIntStatus() {
        if (getAcc() == 0) {
            if (getVgp() > 0) return BIKE_STATUS_DRIVING;
            else return BIKE_STATUS_STOP;
        }
        return BIKE_STATUS_PARKING;

    }

    /**
     * Identity rests on the tim stamp alone; position and every other field are ignored. Each call
     * also prints a line to standard output.
     */
    @Override
    public boolean equals(Object o) {
        System.out.println("Data equals method");
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Location location = (Location) o;
        return Objects.equals(tim, location.tim);
    }

    /**
     * Derived from tim so it agrees with equals. A 12-digit stamp such as 180907132135 is above
     * the int range, so the parse fails and the hash is 31, the same as for a null tim. Equal
     * stamps still give equal hashes.
     */
    @Override
    public int hashCode() {
        int nHash = 0;
        try {
            nHash = Integer.parseInt(tim);
        } catch (Exception ee) {

        }
        nHash = nHash + 31;
        return nHash;
    }
}
