/*
 * Holds one tracked device's account record, built from the full field list or copied from a
 * Device, and formats its fields into labelled Vietnamese display strings. created_at, date_exp
 * and days together decide the expiry text. A missing date_exp falls back to one year after the
 * creation date, and a negative days shows the expired label. Date conversion for display goes
 * through Common.
 */
package hdv.iky.gpsv2.data.model;

import android.text.TextUtils;
import android.util.Log;

import hdv.iky.gpsv2.util.Common;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MixDevice implements Serializable {
    /**
     * Fields are public and also have accessors, and both routes read and write the same state.
     */
    public String _id;
    public String created_at;
    public String phone_number;
    public String imei;
    public String license_plate;
    public String driver;
    public String date_exp;
    public int active;
    public int days;
    private int uid;

    public MixDevice(String _id, String created_at, String phone_number, String imei, String license_plate, String driver, String date_exp, int active, int days) {
        this._id = _id;
        this.created_at = created_at;
        this.phone_number = phone_number;
        this.imei = imei;
        this.license_plate = license_plate;
        this.driver = driver;
        this.date_exp = date_exp;
        this.active = active;
        this.days = days;
    }

    /**
     * Copies only the id, creation, contact, plate and driver fields; date_exp, active, days and
     * uid keep their defaults of null or 0. A null device leaves every field at its default, which
     * isEmpty then reports as empty.
     */
    public MixDevice(Device device) {
        if (device == null) return;
        this._id = device.get_id();
        this.created_at = device.getCreated_at();
        this.phone_number = device.getPhone_number();
        this.imei = device.getImei();
        this.license_plate = device.getLicense_plate();
        this.driver = device.getDriver();
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Maps a null id to an empty string, so callers and isEmpty never see null.
     */
    public String get_id() {
        return _id == null ? "" : _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getDate_exp() {
        return date_exp;
    }

    public void setDate_exp(String date_exp) {
        this.date_exp = date_exp;
    }

    public int getActive() {
        return active;
    }

    /**
     * Only the value 0 counts as not activated.
     */
    public boolean isNotActivated() {
        return active == 0;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * Takes the part of created_at before the first space, reads it as MM/dd/yyyy and adds one
     * year, so 03/15/2020 10:00 yields 03/15/2021 for Common.date2DateString. An unparsable date
     * is logged and gives the not-updated label; a null created_at is not caught and throws.
     */
    public String getDateExpTmpString() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
            Date date = format.parse(created_at.split(" ")[0]);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.YEAR, 1);
            return "Ngày hết hạn: " + Common.date2DateString(cal.getTime());
        } catch (ParseException e) {
            Log.d("RoomDevice", e.getMessage());
            return "Chưa cập nhật";
        }
    }

    /**
     * Order matters: a null date_exp uses the estimated date before days is checked, and a
     * negative days count wins over the stored date.
     */
    public String getDateExpString() {
        if (date_exp == null) return getDateExpTmpString();
        if (days < 0) return "Hết hạn sử dụng";
        return "Ngày hết hạn: " + Common.convertDeviceDateExp(date_exp);
    }

    public String getLicensePlateString() {
        return "Biển số xe: " + license_plate;
    }

    public String getDriverString() {
        return "Lái xe: " + driver;
    }

    /**
     * A null or empty plate shows IKY. A longer plate keeps only its last 16 characters, so a
     * 20-character plate is cut from index 4.
     */
    public String getLicensePlateTitle() {
        if (license_plate == null) return "IKY";
        if (TextUtils.isEmpty(license_plate)) return "IKY";
        return license_plate.substring(Math.max(0, license_plate.length() - 16));
    }

    public String getLicense() {
        return license_plate;
    }

    public String getPhoneNumberString() {
        return "SĐT thiết bị: " + getPhone_number();
    }

    /**
     * Prefers the piece before the first space, read as MM/dd/yyyy. Only when that piece is empty,
     * as with a leading space, is the whole string read with the longer pattern. If parsing fails,
     * the raw piece or the whole string is shown instead. created_at must not be null.
     */
    public String getCreatedAtString() {
        String tmp[] = created_at.split(" ");
        String dd = "";
        if (tmp.length > 0) dd = tmp[0];

        try {
            Date date = (!dd.isEmpty()) ? new SimpleDateFormat("MM/dd/yyyy")
                    .parse(dd) : new SimpleDateFormat("MM/dd/yyyy , HH:mm:ss aa")
                    .parse(created_at);

            return "Ngày tạo: " + Common.date2DateString(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!dd.isEmpty()) return "Ngày tạo: " + dd;
        else return "Ngày tạo: " + created_at;

    }

    /**
     * Same rule as getLicensePlateTitle: IKY for a missing plate, otherwise the last 16 characters
     * at most.
     */
    public String getLicensePlateShort() {
        if (license_plate == null) return "IKY";
        if (TextUtils.isEmpty(license_plate)) return "IKY";
        return license_plate.substring(Math.max(0, license_plate.length() - 16));
    }

    /**
     * get_id never returns null, so only an empty id marks the device as empty.
     */
    public boolean isEmpty() {
        return get_id() == null || get_id().isEmpty();
    }
}
