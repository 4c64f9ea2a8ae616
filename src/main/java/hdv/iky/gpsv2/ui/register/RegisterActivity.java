/*
 * Collects a name, phone number, password and retyped password, checks them, and fills a
 * UserRegister from them. It then asks RegisterPresenter for an OTP for that phone. When the
 * presenter reports completion, it opens VerifyOTPActivity with the UserRegister and OTPgencode as
 * extras, clearing the task. onCreate injects the presenter, sets the layout and binds views, and
 * only then attaches itself as the presenter's view; onDestroy detaches it. Presenter callbacks
 * switch the llProcessbar overlay on and off and show toasts for errors.
 */
package hdv.iky.gpsv2.ui.register;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.OTPgencode;
import hdv.iky.gpsv2.data.model.OTPgencodeApiResponse;
import hdv.iky.gpsv2.data.model.UserRegister;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.login.LoginActivity;
import hdv.iky.gpsv2.ui.sms_verify_otp.VerifyOTPActivity;
import hdv.iky.gpsv2.util.Common;
import hdv.iky.gpsv2.util.ViewUtil;

import javax.inject.Inject;

public class RegisterActivity extends BaseActivity implements RegisterMvpView {
    private static final String TAG = "RegisterActivity";
    @Inject
    RegisterPresenter mRegisterPresenter;

    @BindView(R.id.etPass)
    TextInputEditText etPass;

    @BindView(R.id.etRetypePassRegisterActivity)
    TextInputEditText etRetypePass;
    @BindView(R.id.etPhoneRegisterActivity)
    TextInputEditText etPhone;
    @BindView(R.id.etNameRegisterActivity)
    TextInputEditText etName;
    @BindView(R.id.llProcessbar)
    LinearLayout llProcessbar;

    @BindView(R.id.btContinue)
    Button btContinue;

    /**
     * One instance is reused across attempts; each click that passes the first checks overwrites
     * all five of its fields before it is sent on.
     */
    UserRegister mUserRegister = new UserRegister();
    /**
     * Set in register() just before getOTP, then read back in getOTPCompleted, so the next screen
     * receives the same phone and purpose that were requested.
     */
    OTPgencode mOTPgencode;

    /**
     * Starts the screen with no extras, so every input begins empty.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mRegisterPresenter stays null until this injection, so it must come before attachView;
        // ButterKnife.bind must follow setContentView because the views have to exist before
        // lookup.
        activityComponent().inject(this);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        mRegisterPresenter.attachView(this);

        // Request vị trí
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Fine location is requested, with request code 2, only when the system reports that
            // no rationale is needed; if a rationale should be shown, nothing is requested here.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        2);
            }
        } else {
            // Permission has already been granted
            Log.d(TAG, "Permission has already been granted");
        }

        // The continue button starts hidden, so the visible register button is what drives the OTP
        // request.
        btContinue.setVisibility(View.GONE);

        ViewUtil.hideSoftKeyboard_setupUI(findViewById(R.id.parent), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, the presenter's isViewAttached checks fail, so late network results no
        // longer reach this destroyed screen.
        mRegisterPresenter.detachView();
    }

    @OnClick(R.id.btLogin)
    public void OnClicked(View view) {
        hideKeyboard(view);
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task makes Login the only activity left, so Back does not return to
        // registration.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.btRegister)
    public void OnClicked_Register(View view) {
        hideKeyboard(view);

        register();
    }

    /**
     * Runs the same checks and fills mUserRegister as register(), but skips the OTP request and
     * opens VerifyOTPActivity straight away with a fresh OTPgencode.
     */
    @OnClick(R.id.btContinue)
    public void OnClicked_Continue(View view) {
        // The checks run in a fixed order: empty password, empty name, empty phone, phone format,
        // then the retype match. The first failure shows its toast and returns.
        if (!ViewUtil.validateText(etPass)) {
            showToast(getString(R.string.login_error_input_pass));
            return;
        }

        if (!ViewUtil.validateText(etName)) {
            showToast(getString(R.string.register_error_input_name));
            return;
        }
        if (!ViewUtil.validateText(etPhone)) {
            showToast(getString(R.string.register_error_input_phone));
            return;
        }

        if (!Common.isValidVietnameseMobileNumber(etPhone.getText().toString())) {
            showToast(getString(R.string.phone_number_error));
            return;
        }
        if (!etPass.getText().toString().equals(etRetypePass.getText().toString())) {
            showToast(getString(R.string.register_error_input_retype_pass));
            return;
        }
        mUserRegister.setUsername(etPhone.getText().toString());
        mUserRegister.setPassword(etPass.getText().toString());
        mUserRegister.setName(etName.getText().toString());
        // The email is the username (the phone number) followed by a fixed domain suffix, so the
        // user never types one.
        mUserRegister.setEmail(mUserRegister.getUsername() + "@gmail.com");
        mUserRegister.setPhone(etPhone.getText().toString());

        // The length check runs after the fields are copied, so a rejected short password still
        // leaves mUserRegister updated. For example, "12345" (5 characters) is rejected and
        // "123456" passes.
        if (mUserRegister.getPassword().length() < 6) {
            showToast("Mật khẩu phải chứa ít nhất 6 ký tự");
            return;
        }

        mOTPgencode = new OTPgencode(mUserRegister.getPhone(), "register");
        Intent intent = new Intent(this, VerifyOTPActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(UserRegister.class.getName(), mUserRegister);
        intent.putExtra(OTPgencode.class.getName(), mOTPgencode);
        startActivity(intent);
    }

    /**
     * Validates the inputs as OnClicked_Continue does, then, instead of navigating, starts the
     * network OTP request; the next screen opens later from getOTPCompleted.
     */
    private void register() {
        if (!ViewUtil.validateText(etPass)) {
            showToast(getString(R.string.login_error_input_pass));
            return;
        }

        if (!ViewUtil.validateText(etName)) {
            showToast(getString(R.string.register_error_input_name));
            return;
        }
        if (!ViewUtil.validateText(etPhone)) {
            showToast(getString(R.string.register_error_input_phone));
            return;
        }

        if (!Common.isValidVietnameseMobileNumber(etPhone.getText().toString())) {
            showToast(getString(R.string.phone_number_error));
            return;
        }
        if (!etPass.getText().toString().equals(etRetypePass.getText().toString())) {
            showToast(getString(R.string.register_error_input_retype_pass));
            return;
        }
        mUserRegister.setUsername(etPhone.getText().toString());
        mUserRegister.setPassword(etPass.getText().toString());
        mUserRegister.setName(etName.getText().toString());
        mUserRegister.setEmail(mUserRegister.getUsername() + "@gmail.com");
        mUserRegister.setPhone(etPhone.getText().toString());

        if (mUserRegister.getPassword().length() < 6) {
            showToast("Mật khẩu phải chứa ít nhất 6 ký tự");
            return;
        }

        mOTPgencode = new OTPgencode(mUserRegister.getPhone(), "register");
        // The overlay shown here is hidden again by getOTPCompleted or by getOTPError, whichever
        // the presenter calls.
        showProcessbar(true);
        mRegisterPresenter.getOTP(mOTPgencode);
    }

    @Override
    public void showProcessbar(boolean type) {
        if (type) llProcessbar.setVisibility(View.VISIBLE);
        else llProcessbar.setVisibility(View.GONE);
    }

    /**
     * Ignores the response argument; the extras come from the mUserRegister and mOTPgencode fields
     * that register() set before the request.
     */
    @Override
    public void getOTPCompleted(OTPgencodeApiResponse response) {
        showProcessbar(false);
        Intent intent = new Intent(this, VerifyOTPActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(UserRegister.class.getName(), mUserRegister);
        intent.putExtra(OTPgencode.class.getName(), mOTPgencode);
        startActivity(intent);

    }

    @Override
    public void getOTPError(String messageError) {
        showProcessbar(false);
        // The server or exception message is passed through Common.capitalizeString before it is
        // shown.
        showToast(Common.capitalizeString(messageError));
    }

    /**
     * Reached from RegisterPresenter's errorHandle, which does not hide the overlay itself, so it
     * is hidden here.
     */
    @Override
    public void registerError(String msgErr) {
        showProcessbar(false);
        showToast(msgErr);
    }

    /**
     * The presenter has already hidden the overlay and possibly stored the credentials before
     * calling this, so it only navigates to Login with a cleared task.
     */
    @Override
    public void registerSuccess() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
