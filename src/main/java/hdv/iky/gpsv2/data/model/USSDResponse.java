/*
 * Plain record of string and int fields with getters and setters and no logic. The no-argument
 * constructor gives _id and content empty strings, so on a fresh object they are never null. Every
 * other reference field stays null and the ints stay 0 until set.
 */
package hdv.iky.gpsv2.data.model;

public class USSDResponse {
    String _id;
    String _class;
    String usd;
    int res;
    String content;
    String dev;
    int typ;
    String created;
    String updated;

    public USSDResponse() {
        this._id = "";
        this.content = "";
    }

    /**
     * Stores every argument as given, nulls included; no field is checked or defaulted.
     */
    public USSDResponse(String _id, String _class, String usd, int res, String content, String dev, int typ, String created, String updated) {
        this._id = _id;
        this._class = _class;
        this.usd = usd;
        this.res = res;
        this.content = content;
        this.dev = dev;
        this.typ = typ;
        this.created = created;
        this.updated = updated;
    }

    public String get_id() {
        return _id;
    }

    public String get_class() {
        return _class;
    }

    public String getUsd() {
        return usd;
    }

    public int getRes() {
        return res;
    }

    public String getContent() {
        return content;
    }

    public String getDev() {
        return dev;
    }

    public int getTyp() {
        return typ;
    }

    public String getCreated() {
        return created;
    }

    public String getUpdated() {
        return updated;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void set_class(String _class) {
        this._class = _class;
    }

    public void setUsd(String usd) {
        this.usd = usd;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public void setTyp(int typ) {
        this.typ = typ;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
