/*
 * Shows the screen that asks for an OTP by SMS; pressing the OK button only opens the OTP
 * verification screen and sends no request itself.
 */
package hdv.iky.gpsv2.ui.sms_send_otp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.sms_verify_otp.VerifyOTPActivity;

public class SendOTPActivity extends BaseActivity {
    private MaterialButton butOK;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent().inject(this);
        setContentView(R.layout.activity_send_otp);

        butOK = findViewById(R.id.butOK);

        butOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are put on this intent, so VerifyOTPActivity opens with neither a
                // UserRegister nor an OTPgencode, shows no phone, and rejects any typed code.
                Intent i = new Intent(getApplicationContext(), VerifyOTPActivity.class);
                startActivity(i);
            }
        });


    }
}
