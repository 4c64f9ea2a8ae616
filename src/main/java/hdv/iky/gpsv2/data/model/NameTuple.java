/*
 * Plain holder for a first and a last name.
 */
package hdv.iky.gpsv2.data.model;

public class NameTuple {
    public String firstName;

    public String lastName;
}
