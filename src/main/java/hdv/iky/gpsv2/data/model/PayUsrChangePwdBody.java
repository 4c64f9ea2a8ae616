package hdv.iky.gpsv2.data.model;

/**
 * JSON body of the pay host's password change, authorised by a reset token.
 */
public class PayUsrChangePwdBody {
    String newPass;
    String resetToken;

    public PayUsrChangePwdBody(String newPass, String resetToken) {
        this.newPass = newPass;
        this.resetToken = resetToken;
    }
}
