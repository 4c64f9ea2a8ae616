/*
 * Mutable holder for the five sign-up fields, filled through setters before it is sent. Only
 * username, password and phone can be read back; name and email have setters only.
 */
package hdv.iky.gpsv2.data.model;

import java.io.Serializable;

/**
 * Sent as {"step1": UserRegister}; the field names are the JSON keys.
 */
public class UserRegister implements Serializable {
    String username;
    String password;
    String phone;
    String name;
    String email;

    /**
     * Leaves every field null until its setter runs.
     */
    public UserRegister() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
