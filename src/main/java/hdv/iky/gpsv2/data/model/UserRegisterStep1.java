/*
 * Mutable holder for the first registration step, filled field by field through setters. Only
 * username and phone can be read back; the other fields have setters only.
 */
package hdv.iky.gpsv2.data.model;

import java.io.Serializable;

/**
 * The "step1" part of UserRegister2Step; like UserRegister plus the force flag.
 */
public class UserRegisterStep1 implements Serializable {
    String username;
    String password;
    String name;
    String email;
    String phone;
    /**
     * An int flag that stays 0 until setForce is called.
     */
    int force;

    public UserRegisterStep1() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setForce(int force) {
        this.force = force;
    }
}
