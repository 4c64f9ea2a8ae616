/*
 * Lets the user type or paste a six-digit OTP, checks it through VerifyOTPPresenter, and then
 * either registers the account and goes to login, or opens the password change screen for a reset.
 * Requests start from the OK button and come back through the VerifyOTPMvpView callbacks. An
 * attempt counter held by the data manager can lock the OK button behind a countdown. A second
 * countdown keeps the resend button disabled for 60 seconds. Both countdowns run on
 * java.util.Timer threads and post their UI changes with runOnUiThread.
 */
package hdv.iky.gpsv2.ui.sms_verify_otp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.OTPcheckcode;
import hdv.iky.gpsv2.data.model.OTPcheckcodeResetApiResponse;
import hdv.iky.gpsv2.data.model.OTPgencode;
import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.data.model.UserRegister;
import hdv.iky.gpsv2.data.model.UserRegisterResponse;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.changepass_pay.ChangePwdPayActivity;
import hdv.iky.gpsv2.ui.login.LoginActivity;
import hdv.iky.gpsv2.util.Common;
import hdv.iky.gpsv2.view.OTPEditText;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerifyOTPActivity extends BaseActivity implements VerifyOTPMvpView, OTPEditText.Listener {
    private static final String TAG = "VerifyOTPActivity";
    private MaterialButton btOk;
    LinearLayout llProcessbar;
    private TextView tvPhone;
    /**
     * Set from the intent extras; when present, its username is the phone sent with the code and
     * the data passed to registration.
     */
    UserRegister mUserRegister;
    /**
     * Set from the intent extras; its action ("register" or "reset") chooses what happens after a
     * check succeeds, and it is the payload for a resend.
     */
    OTPgencode mOTPgencode;
    Button btResend;

    private OTPEditText inputCode1, inputCode2, inputCode3, inputCode4, inputCode5, inputCode6;

    @Inject
    VerifyOTPPresenter mVerifyOTPPresenter;
    /**
     * Seconds left before resend is allowed; the resend timer decrements it and the resend button
     * sets it back to 60.
     */
    int timeoutSeconds = 60;
    /**
     * Seconds left in the attempt lockout, read from the counter each time startOTPCheckTimer
     * begins a countdown.
     */
    long timeoutCheckSeconds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent().inject(this);
        setContentView(R.layout.activity_verify_otp);

        // The view is attached before any button can be pressed, so the presenter's isViewAttached
        // checks pass for replies that arrive while the screen is alive.
        mVerifyOTPPresenter.attachView(this);

        inputCode1 = findViewById(R.id.inputCode1);
        inputCode2 = findViewById(R.id.inputCode2);
        inputCode3 = findViewById(R.id.inputCode3);
        inputCode4 = findViewById(R.id.inputCode4);
        inputCode5 = findViewById(R.id.inputCode5);
        inputCode6 = findViewById(R.id.inputCode6);

        llProcessbar = findViewById(R.id.llProcessbar);
        btOk = findViewById(R.id.btOK);
        tvPhone = findViewById(R.id.tvPhone);
        btResend = findViewById(R.id.btResend);

        setupOTPInputs();

        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                // Each of the six boxes must hold a non-blank character before any attempt is
                // counted or sent.
                if (inputCode1.getText().toString().trim().isEmpty()
                        || inputCode2.getText().toString().trim().isEmpty()
                        || inputCode3.getText().toString().trim().isEmpty()
                        || inputCode4.getText().toString().trim().isEmpty()
                        || inputCode5.getText().toString().trim().isEmpty()
                        || inputCode6.getText().toString().trim().isEmpty()){
                    showToast(getString(R.string.otp_invalid));
                    return;
                }

                // When the counter refuses another attempt, no request is made; the lockout
                // countdown is shown instead and the OK button stays disabled until it ends.
                if(!mVerifyOTPPresenter.getDataManager().getOTPCheckCounter().verify()) {
                    Log.d(TAG, "verify "+ mVerifyOTPPresenter.getDataManager().getOTPCheckCounter().getCounter());
                    Log.d(TAG, "verify " + mVerifyOTPPresenter.getDataManager().getOTPCheckCounter().duration_toSeconds());
                    startOTPCheckTimer();
                    return;
                }

                Log.d(TAG, "setOTPCheckCounterInc");
                // The attempt is counted before the request goes out, so a rejected code uses up
                // an attempt just as an accepted one does.
                mVerifyOTPPresenter.getDataManager().setOTPCheckCounterInc();

                // The boxes are joined in order; for example "1","2","3","4","5","6" become
                // "123456".
                String code = inputCode1.getText().toString().trim() +
                        inputCode2.getText().toString().trim() +
                        inputCode3.getText().toString().trim() +
                        inputCode4.getText().toString().trim() +
                        inputCode5.getText().toString().trim() +
                        inputCode6.getText().toString().trim();

                // A registration is checked against the username; without one, only a "reset"
                // OTPgencode leads to a request, checked with its phone number.
                if(mUserRegister != null) {
                    showProcessbar(true);
                    mVerifyOTPPresenter.checkOTP(new OTPcheckcode(mUserRegister.getUsername(), code));
                } else if(mOTPgencode != null){
                    if(mOTPgencode.getAction().equals("reset")) {
                        showProcessbar(true);
                        mVerifyOTPPresenter.checkOTP_ForResetPwd(code, mOTPgencode.getPhoneNum());
                    } else {
                        showToast(getString(R.string.otp_invalid));
                    }
                } else {
                    showToast(getString(R.string.otp_invalid));
                }
            }
        });

        btResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new code for the same phone and action; the countdown starts again
                timeoutSeconds = 60;
                startResendTimer();
                // The reply of a resend is ignored; only a failure is shown, as a toast.
                mVerifyOTPPresenter.getDataManager().OTPgencode_UserRegister(mOTPgencode)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> { }, e -> showToast(getString(R.string.not_receive_info)));
            }
        });

        // The extras are keyed by the class names of the two models, the same keys that
        // changePass_UI uses for the next screen.
        if(getIntent().getSerializableExtra(OTPgencode.class.getName()) != null) {
            mOTPgencode  = (OTPgencode) getIntent().getSerializableExtra(OTPgencode.class.getName());
        }
        if(getIntent().getSerializableExtra(UserRegister.class.getName()) != null) {
            mUserRegister  = (UserRegister) getIntent().getSerializableExtra(UserRegister.class.getName());
        }

        if(mUserRegister != null)
            tvPhone.setText(mUserRegister.getUsername());
        else if(mOTPgencode != null)
            tvPhone.setText(mOTPgencode.getPhoneNum());

        startResendTimer();

        // Started here as well as after a failed check, so a lockout still held by the counter
        // disables OK as soon as the screen opens.
        startOTPCheckTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVerifyOTPPresenter.detachView();
        // Both countdowns stop with the screen; a new one starts them again from onCreate.
        if (resendTimer != null) resendTimer.cancel();
        if (checkTimer != null) checkTimer.cancel();
    }

    private void setupOTPInputs() {

        inputCode1.setListener(this);
        inputCode2.setListener(this);
        inputCode3.setListener(this);
        inputCode4.setListener(this);
        inputCode5.setListener(this);
        inputCode6.setListener(this);

        inputCode1.requestFocus();
        // The soft keyboard is forced open 500 ms after the first box has taken focus.
        inputCode1.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager)getSystemService(getApplicationContext().INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, 500);

    }

    private void showProcessbar(boolean isShow) {
        if(isShow) {
            llProcessbar.setVisibility(View.VISIBLE);
        }else {
            llProcessbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkOTPCompleted(PayGpsApiResponse response) {
        //Khi kiểm tra OTP thành công, tiến hành gọi hàm đăng ký, gọi hàm đổi pass
        if(mOTPgencode != null){
            if(mOTPgencode.getAction().equals("register")) {
                showProcessbar(true);
                // The progress bar stays visible through the register request and is hidden by
                // registerCompleted or registerError.
                mVerifyOTPPresenter.register(mUserRegister);
            } else if(mOTPgencode.getAction().equals("reset")) {
                changePass_UI();
            }
        }

    }

    @Override
    public void checkOTPError(String errMsg) {
        showProcessbar(false);
        showToast(Common.capitalizeString(errMsg));

        // A failed check may have used up the last attempt, so the lockout countdown is tried
        // again; it returns at once while attempts remain.
        startOTPCheckTimer();
    }

    @Override
    public void registerCompleted(UserRegisterResponse response) {
        showProcessbar(false);
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task drops the send and verify screens, so back from login cannot return to
        // them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void registerError(String errMsg) {
        showProcessbar(false);
        showToast(errMsg);

    }

    @Override
    public void onPaste(String code) {
        // Only a six-character paste is spread over the boxes, one character each; any other
        // length is ignored.
        if (code != null && code.length() == 6) {
            inputCode1.setText(Character.toString(code.charAt(0)));
            inputCode2.setText(Character.toString(code.charAt(1)));
            inputCode3.setText(Character.toString(code.charAt(2)));
            inputCode4.setText(Character.toString(code.charAt(3)));
            inputCode5.setText(Character.toString(code.charAt(4)));
            inputCode6.setText(Character.toString(code.charAt(5)));
            // Puts the cursor after the single character in the last box.
            inputCode6.setSelection(1);
        }
    }

    @Override
    public void checkOTP_ResetPwdCompleted(OTPcheckcodeResetApiResponse mOTPcheckcodeResetApiResponse) {
        showProcessbar(false);
        changePass_UI();
    }

    @Override
    public void checkOTP_ResetPwdPError(String errMsg) {
        showProcessbar(false);
        showToast(errMsg);
    }

    private void changePass_UI() {
        Intent intent = new Intent(this, ChangePwdPayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Passes on whatever reset response the presenter stored last, together with the same
        // OTPgencode.
        OTPcheckcodeResetApiResponse response = mVerifyOTPPresenter.getmOTPcheckcodeResetApiResponse();
        intent.putExtra(OTPcheckcodeResetApiResponse.class.getName(), response);
        intent.putExtra(OTPgencode.class.getName(), mOTPgencode);
        startActivity(intent);
    }

    /**
     * Kept so that onDestroy can cancel them and startOTPCheckTimer can replace a running
     * countdown.
     */
    Timer resendTimer, checkTimer;

    void startResendTimer() {
        // The button is enabled again only after this timer has cancelled itself, so pressing
        // resend cannot start a second countdown while one runs.
        btResend.setEnabled(false);
        Timer tmr = new Timer();
        resendTimer = tmr;
        // Ticks every second starting at once: from 60, the first tick shows 59, the tick at 59 s
        // shows 0, and the tick at 60 s re-enables the button.
        tmr.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (timeoutSeconds > 0) {
                    timeoutSeconds--;
                    runOnUiThread(() -> btResend.setText(String.format("%d giây", timeoutSeconds)));
                } else {
                    tmr.cancel();
                    runOnUiThread(() -> {
                        btResend.setEnabled(true);
                        btResend.setText(getString(R.string.button_resend));
                    });
                }
            }
        }, 0, 1000);
    }

    void startOTPCheckTimer() {
        // While the counter still allows attempts, no countdown runs and the OK button is left as
        // it is.
        if(mVerifyOTPPresenter.getDataManager().getOTPCheckCounter().verify()) {
            Log.d(TAG, "startOTPCheckTimer return" );
            return;
        }

        // The wait comes from the counter, so a lockout always shows the time that is actually
        // left.
        timeoutCheckSeconds = mVerifyOTPPresenter.getDataManager().getOTPCheckCounter().duration_toSeconds();
        // One countdown at a time, so a second start does not make the shared seconds run faster.
        if (checkTimer != null) checkTimer.cancel();
        Timer tmr = new Timer();
        checkTimer = tmr;
        tmr.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (timeoutCheckSeconds > 0) {
                    timeoutCheckSeconds--;
                    runOnUiThread(() -> {
                        btOk.setEnabled(false);
                        btOk.setTextColor(Color.RED);
                        // Shown as minutes and seconds; for example 124 seconds left displays
                        // "02:04".
                        btOk.setText(String.format("%02d:%02d giây", timeoutCheckSeconds/60, timeoutCheckSeconds%60));
                    });
                } else {
                    tmr.cancel();
                    // After the wait, the counter is checked once more and then saved, before OK
                    // is restored.
                    mVerifyOTPPresenter.getDataManager().getOTPCheckCounter().verify();
                    mVerifyOTPPresenter.getDataManager().saveOTPCheckCounter();
                    runOnUiThread(() -> {
                        btOk.setTextColor(Color.WHITE);
                        btOk.setEnabled(true);
                        btOk.setText(getString(R.string.dialog_action_ok));
                    });
                }
            }
        }, 0, 1000);
    }
}
