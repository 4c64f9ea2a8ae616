package hdv.iky.gpsv2.data.model;

import java.io.Serializable;

/**
 * The reset token issued for a checked reset code; a missing token reads as "".
 */
public class PwdResetTokenPay implements Serializable {
    String passwordResetToken;

    public String getPasswordResetToken() {
        return passwordResetToken == null ? "" : passwordResetToken;
    }
}
