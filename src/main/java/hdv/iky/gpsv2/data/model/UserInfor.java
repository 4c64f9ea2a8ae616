/*
 * Carries one user's profile as plain strings whose snake_case field names match the JSON keys
 * sketched in the block comment, so Gson can map them directly; IKYGPSService returns it from its
 * user-info and profile-update calls. Field initializers give language and remember_me "1" and the
 * rest "", and the public no-arg constructor that Gson uses keeps those values for any key missing
 * from a response. The username and the nested sub object start null.
 */
package hdv.iky.gpsv2.data.model;

public class UserInfor {
    /*
    {
    "language": 1,
    "remember_me": 1,
    "phone": "123132",
    "first_name": "RM",
    "last_name": "Dum",
    "email": "a@a.aa"
    "name": ""
    }
     */
    String language = "1",
            remember_me = "1",
            phone = "",
            first_name = "",
            last_name = "",
            email = "",
            name = "";

    /**
     * Left null by the no-arg and seven-argument constructors; only the eight-argument constructor
     * or setUsername assigns it.
     */
    String username;

    public UserInfor() {

    }

    /**
     * Overwrites every initializer default with the arguments, so passing null replaces "" or "1"
     * with null; username stays null.
     */
    public UserInfor(String name, String first_name, String last_name, String email, String language, String remember_me, String phone) {
        this.name = name;
        this.first_name = first_name;
        this.last_name = last_name;
        this.email = email;
        this.language = language;
        this.remember_me = remember_me;
        this.phone = phone;
    }
    /**
     * Same as the seven-argument constructor, plus it sets username, so getUsername returns the
     * given value instead of "".
     */
    public UserInfor(String username,String name, String first_name, String last_name, String email, String language, String remember_me, String phone) {
        this.username = username;
        this.name = name;
        this.first_name = first_name;
        this.last_name = last_name;
        this.email = email;
        this.language = language;
        this.remember_me = remember_me;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguage() {
        return language;
    }

    public String getRemember_me() {
        return remember_me;
    }

    public String getPhone() {
        return phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRemember_me(String remember_me) {
        this.remember_me = remember_me;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    UserInforSub sub;
    /**
     * Maps a null username to "", so callers never see null here even though the field itself may
     * hold it.
     */
    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public UserInforSub getSub() {
        return sub;
    }

    public void setSub(UserInforSub sub) {
        this.sub = sub;
    }
}
