/*
 * Screen for requesting a password-reset OTP: the user enters a phone number, and the OK button
 * checks it with Common.isValidVietnameseMobileNumber, bumps the counter held by the presenter's
 * DataManager and asks the presenter to send an OTP request tagged "reset". The presenter reports
 * back through getOTPCompleted or getOTPError, and on success the screen opens VerifyOTPActivity
 * carrying the same OTPgencode as an extra. If the stored OTP counter does not verify at start, OK
 * is disabled while a one-second Timer counts down the counter's remaining seconds, then
 * re-enabled. The Continue handler skips the request and opens the verify screen directly.
 */
package hdv.iky.gpsv2.ui.forget_password;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.OTPgencode;
import hdv.iky.gpsv2.data.model.OTPgencodeApiResponse;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.sms_verify_otp.VerifyOTPActivity;
import hdv.iky.gpsv2.util.Common;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordMvpView {

    @Inject
    ForgetPasswordPresenter mForgetPasswordPresenter;

    @BindView(R.id.btOK)
    MaterialButton btOK;
    @BindView(R.id.btContinue)
    MaterialButton btContinue;
    @BindView(R.id.etPhone)
    TextInputEditText etPhone;
    @BindView(R.id.llProcessbar)
    LinearLayout llProcessbar;

    /**
     * Request built from the entered phone number; it is passed to the presenter and then,
     * unchanged, handed to VerifyOTPActivity as the extra.
     */
    OTPgencode mOTPgencode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView below, because the presenter field is null until
        // it runs.
        activityComponent().inject(this);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        mForgetPasswordPresenter.attachView(this);
        // Continue starts hidden, so its handler runs only if something makes the button visible
        // again.
        btContinue.setVisibility(View.GONE);

        // Loaded before the check so startCountDown has the remaining seconds to count down from.
        timeoutSendOTP = mForgetPasswordPresenter.getDataManager().getOTPCounter().duration_toSeconds();

        // When verify() returns false, OK is locked and the countdown shows the wait; the counter
        // is saved back in either case.
        if (!mForgetPasswordPresenter.getDataManager().getOTPCounter().verify()) {
            btOK.setEnabled(false);
            startCountDown();
        }
        mForgetPasswordPresenter.getDataManager().saveOTPCounter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mForgetPasswordPresenter.detachView();
        // The countdown stops with the screen; onCreate starts it again while time is left.
        if (timer != null) timer.cancel();
    }

    @Override
    public void getOTPCompleted(OTPgencodeApiResponse mOTPgencodeApiResponse) {
        showProcessbar(false);
        Intent intent = new Intent(this, VerifyOTPActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the current task, so Back from the verify
        // screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The server response is not passed on; the verify screen gets the request object, keyed
        // by the OTPgencode class name.
        intent.putExtra(OTPgencode.class.getName(), mOTPgencode);
        startActivity(intent);
    }

    @Override
    public void getOTPError(String message) {
        showProcessbar(false);
        showToast(message);
    }

    @OnClick(R.id.btOK)
    public void OnClicked_OK(View view) {
        hideKeyboard(view);
        // An invalid number stops here, before the counter is incremented or any request is sent.
        if (!Common.isValidVietnameseMobileNumber(etPhone.getText().toString())) {
            showToast(getString(R.string.phone_number_error));
            return;
        }
        mForgetPasswordPresenter.getDataManager().setCounterInc();

        mOTPgencode = new OTPgencode(etPhone.getText().toString(), "reset");
        getOTP();
    }

    @OnClick(R.id.btContinue)
    public void OnContinue_Clicked_OK(View view) {
        hideKeyboard(view);
        if (!Common.isValidVietnameseMobileNumber(etPhone.getText().toString())) {
            etPhone.setText("0912345678");
        }
        mForgetPasswordPresenter.getDataManager().setCounterInc();

        mOTPgencode = new OTPgencode(etPhone.getText().toString(), "reset");
        openVerifyOTP_UI();
    }

    private void getOTP() {
        // The progress bar stays visible until the presenter calls getOTPCompleted or getOTPError,
        // and both of them hide it.
        showProcessbar(true);
        mOTPgencode = new OTPgencode(etPhone.getText().toString(), "reset");
        mForgetPasswordPresenter.getOTP(mOTPgencode);
    }

    public void showProcessbar(boolean visibility) {
        if (visibility == true)
            llProcessbar.setVisibility(View.VISIBLE);
        else
            llProcessbar.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String message) {
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // throwing.
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    private void openVerifyOTP_UI() {
        Intent intent = new Intent(this, VerifyOTPActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(OTPgencode.class.getName(), mOTPgencode);
        startActivity(intent);
    }

    /**
     * Seconds left before OK is re-enabled; onCreate sets it and after that only the timer thread
     * changes it.
     */
    long timeoutSendOTP=0;
    Timer timer;

    void startCountDown() {
        timer = new Timer();
        // The first tick runs at once and then every 1000 ms on the Timer's own thread, so view
        // changes are posted with runOnUiThread. Example: starting at 3, the ticks show 00:02,
        // 00:01 and 00:00, then the next tick cancels the timer and restores OK.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (timeoutSendOTP > 0) {
                    timeoutSendOTP--;
                    runOnUiThread(() -> {
                        btOK.setEnabled(false);
                        btOK.setTextColor(Color.RED);
                        // Minutes and seconds, zero-padded: 125 seconds shows as 02:05.
                        btOK.setText(String.format("%02d:%02d giây", (int) (timeoutSendOTP / 60), timeoutSendOTP % 60));
                    });
                } else {
                    // Cancelling from inside run stops later ticks; the current tick still posts
                    // the reset of the button.
                    timer.cancel();
                    runOnUiThread(() -> {
                        btOK.setTextColor(Color.WHITE);
                        btOK.setEnabled(true);
                        btOK.setText(getString(R.string.dialog_action_ok));
                    });
                }
            }
        }, 0, 1000);
    }
}
