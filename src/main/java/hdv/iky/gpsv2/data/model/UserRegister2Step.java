/*
 * Bundles the two registration step objects into one Serializable value; the no-arg constructor
 * creates an empty instance of each, so the getters return non-null until a setter replaces them.
 * Java serialization writes both steps, so each step type must also be Serializable.
 */
package hdv.iky.gpsv2.data.model;

import java.io.Serializable;

public class UserRegister2Step implements Serializable{
    UserRegisterStep1 step1;
    UserRegisterStep2 step2;

    public UserRegister2Step() {
        step1 = new UserRegisterStep1();
        step2 = new UserRegisterStep2();
    }

    public UserRegister2Step(UserRegisterStep1 step1, UserRegisterStep2 step2) {
        this.step1 = step1;
        this.step2 = step2;
    }

    public UserRegisterStep1 getStep1() {
        return step1;
    }

    public void setStep1(UserRegisterStep1 step1) {
        this.step1 = step1;
    }

    public UserRegisterStep2 getStep2() {
        return step2;
    }

    public void setStep2(UserRegisterStep2 step2) {
        this.step2 = step2;
    }
}
