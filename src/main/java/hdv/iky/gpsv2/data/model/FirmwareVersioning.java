package hdv.iky.gpsv2.data.model;

/**
 * A tracker firmware version major.minor.patch. The no-arg form is "unknown": major is -1.
 */
public class FirmwareVersioning {
    int major = -1;
    int minor;
    int patch;

    public FirmwareVersioning() {
    }

    public FirmwareVersioning(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public int getMajor() {
        return major;
    }

    public int getPatch() {
        return patch;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
