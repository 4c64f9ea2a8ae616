/*
 * Holds up to three phone numbers, built either by Gson from JSON with keys phone1 to phone3 or by
 * splitting a comma-separated string, and compares two sets slot by slot. The no-arg constructor
 * fills every slot with "", so a slot the parser never reaches stays empty rather than null.
 */
package hdv.iky.gpsv2.data.model;

import com.google.gson.Gson;

public class UserPhone {
    /*
    phone1: "",
    phone2: "",
    phone3: ""
     */
    String phone1, phone2, phone3;

    public static UserPhone objectFromData(String str) {

        return new Gson().fromJson(str, UserPhone.class);
    }

    /**
     * True only when both objects exist and all three numbers match by String.equals in the same
     * slot; the same numbers in a different order count as different.
     */
    public static boolean compare(UserPhone a, UserPhone b) {
        return (a != null && b != null && a.getPhone1().equals(b.getPhone1()) && a.getPhone2().equals(b.getPhone2()) && a.getPhone3().equals(b.getPhone3()));
    }
    /**
     * Fills slots left to right: "a,b" gives "a", "b", ""; "a,,c" keeps an empty middle slot;
     * pieces after the third are dropped, and String.split drops trailing empty pieces, so "a,,"
     * fills only slot one.
     */
    public static UserPhone stringParser(String str){
        String[] spl = str.split("[,]");
        UserPhone phone = new UserPhone();
        if(spl.length>0){
            phone.setPhone1(spl[0]);
        }
        if(spl.length>1){
            phone.setPhone2(spl[1]);
        }
        if(spl.length>2){
            phone.setPhone3(spl[2]);
        }
        return phone;
    }
    public UserPhone() {
        phone1 = "";
        phone2 = "";
        phone3 = "";
    }

    public UserPhone(String phone1, String phone2, String phone3) {
        this.phone1 = phone1;
        this.phone2 = phone2;
        this.phone3 = phone3;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getPhone3() {
        return phone3;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setPhone3(String phone3) {
        this.phone3 = phone3;
    }
}
