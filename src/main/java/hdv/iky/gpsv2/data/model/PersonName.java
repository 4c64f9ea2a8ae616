/*
 * Holds a first name and a last name; both are set by the constructor and read through the two
 * getters.
 */
package hdv.iky.gpsv2.data.model;

public class PersonName {
    String first_name;
    String last_name;

    public PersonName(String first_name, String last_name) {
        this.first_name = first_name;
        this.last_name = last_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }
}
