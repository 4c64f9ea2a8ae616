/*
 * Serializable holder with three package-private fields and no accessors.
 */
package hdv.iky.gpsv2.data.model;

import java.io.Serializable;

public class ESMSResult implements Serializable {
    String CodeResult;
    int CountRegenerate;
    String SMSID;
}
