/*
 * Runs the screen where the user sets a new payment password after an OTP step. onCreate injects
 * the presenter, binds the views, attaches itself as the presenter's view and reads two OTP
 * objects from the launching intent. The OK click checks the input, keeps the password in
 * mPassword and passes the reset token and password to the presenter. The presenter then calls
 * back either changePassCompleted, which saves the phone number and new password and opens login,
 * or changePassError, which shows a message. The view is detached in onDestroy, so results that
 * arrive later are not delivered.
 */
package hdv.iky.gpsv2.ui.changepass_pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.OTPcheckcodeResetApiResponse;
import hdv.iky.gpsv2.data.model.OTPgencode;
import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.data.model.User;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.login.LoginActivity;
import hdv.iky.gpsv2.util.Common;
import hdv.iky.gpsv2.util.ViewUtil;

import javax.inject.Inject;

public class ChangePwdPayActivity extends BaseActivity implements ChangePwdPayMvpView {
    /**
     * Set by activityComponent().inject in onCreate and null before that, so it must not be used
     * before that call.
     */
    @Inject
    ChangePwdPayPresenter mChangePwdPayPresenter;

    ///////////////////////////////////////////////////////////////////////////
    // ButterKnife
    ///////////////////////////////////////////////////////////////////////////
    @BindView(R.id.llProcessbar)
    LinearLayout llProcessbar;
    @BindView(R.id.etPass)
    TextInputEditText etPass;
    @BindView(R.id.etRetypePass)
    TextInputEditText etRetypePass;
    ///////////////////////////////////////////////////////////////////////////


    ///////////////////////////////////////////////////////////////////////////
    // Lưu dữ liệu mOTPcheckcodeResetApiResponse nhận được từ intent
    ///////////////////////////////////////////////////////////////////////////
    OTPcheckcodeResetApiResponse mOTPcheckcodeResetApiResponse;
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // Lưu dữ liệu mOTPgencode nhận được từ intent
    ///////////////////////////////////////////////////////////////////////////
    OTPgencode mOTPgencode;
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // Lưu dữ password mới
    ///////////////////////////////////////////////////////////////////////////
    String mPassword;
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // Khởi tạo
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inject dependency qua ActivityComponent
        activityComponent().inject(this);
        // The layout must be set before ButterKnife.bind, because bind looks up etPass,
        // etRetypePass, llProcessbar and btOK in the content view. Injection runs first so that
        // attachView below has a presenter to work on.
        setContentView(R.layout.activity_change_password_pay);
        // Sử dụng ButterKnife
        ButterKnife.bind(this);

        // ChangePwdPayPresenter -> BasePresenter
        // Gán reference của MvpView truyền vào cho mMvpView trong BasePresenter
        mChangePwdPayPresenter.attachView(this);

        // Nhận yêu cầu từ intent
        mOTPcheckcodeResetApiResponse = (OTPcheckcodeResetApiResponse) getIntent().getSerializableExtra(OTPcheckcodeResetApiResponse.class.getName());
        // Nhận yêu cầu từ intent
        mOTPgencode = (OTPgencode) getIntent().getSerializableExtra(OTPgencode.class.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detach, the presenter's isViewAttached checks drop any late API result instead of
        // touching a destroyed activity.
        mChangePwdPayPresenter.detachView();
    }
    ///////////////////////////////////////////////////////////////////////////


    ///////////////////////////////////////////////////////////////////////////
    // Xử lý sự kiện click
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    @OnClick(R.id.btOK)
    public void OnClicked(View v) {
        // The checks run in a fixed order and the first failure shows one toast and returns before
        // any request: OTP data, password present, password rule, retype match, reset token. For
        // example, "abc123" and "abc124" stop at the retype check with no network call.
        if (mOTPgencode == null) {
            showToast(getString(R.string.phone_number_error));
            return;
        }
        // An empty phone number gets the same message as missing OTP data, because the phone
        // number is later saved as the login name.
        if (mOTPgencode.getPhoneNum().isEmpty()) {
            showToast(getString(R.string.phone_number_error));
            return;
        }

        // ViewUtil.validateText decides whether the field counts as filled, and the format rule
        // below runs only when it does.
        if (!ViewUtil.validateText(etPass)) {
            showToast(getString(R.string.login_error_input_pass));
            return;
        }

        // Common.passwordPayGpsValidation alone decides whether the password format is acceptable.
        if (!Common.passwordPayGpsValidation(etPass.getText().toString())) {
            showToast(getString(R.string.password_validation));
            return;
        }

        // Exact String.equals comparison, so case and spaces must match between the two fields.
        if (!etPass.getText().toString().equals(etRetypePass.getText().toString())) {
            showToast(getString(R.string.register_error_input_retype_pass));
            return;
        }

        // The same token is sent to the server below, so an empty one is rejected here as an
        // invalid OTP.
        if (mOTPcheckcodeResetApiResponse.getPwdResetTokenPay().getPasswordResetToken().isEmpty()) {
            showToast(getString(R.string.otp_invalid));
            return;
        }

        // Gọi service
        // Lưu password mới
        mPassword = etPass.getText().toString();
        // Hiển thị phần tử căn chỉnh
        showProcessbar(true);
        // The request is asynchronous, and the progress bar stays visible until
        // changePassCompleted or changePassError hides it.
        mChangePwdPayPresenter.changePass(mOTPcheckcodeResetApiResponse.getPwdResetTokenPay().getPasswordResetToken(), mPassword);
    }
    ///////////////////////////////////////////////////////////////////////////


    ///////////////////////////////////////////////////////////////////////////
    // Cập nhật giao diện
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // Bật | tắt các phần tử căn chỉnh
    ///////////////////////////////////////////////////////////////////////////
    private void showProcessbar(boolean state) {
        // GONE removes the overlay from the layout entirely, not just from view.
        if (state) llProcessbar.setVisibility(View.VISIBLE);
        else llProcessbar.setVisibility(View.GONE);
    }
    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////


    ///////////////////////////////////////////////////////////////////////////
    // Xử lý khi gọi service remote
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // ChangePwdPayMvpView
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void changePassCompleted(PayGpsApiResponse mPayGpsApiResponse) {
        // Sau khi đổi password, chuyển sang màn hình đăng nhập
        // Lưu lại thông tin username, password mới từ user nhập
        mChangePwdPayPresenter.getPreferencesHelper().setUser(new User(mOTPgencode.getPhoneNum(), mPassword));
        // Ẩn phần tử căn chỉnh
        showProcessbar(false);
        // Chuyển sang màn hình đăng nhập
        // Tạo intent tới LoginActivity
        Intent intent = new Intent(ChangePwdPayActivity.this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK removes this screen and the earlier reset screens from the
        // task, so LoginActivity becomes its root and Back cannot return to this flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        //Bắt đầu di chuyển
        startActivity(intent);
    }

    @Override
    public void changePassError(String message) {
        // Ẩn phần tử căn chỉnh
        showProcessbar(false);
        // The message is either the server's msg field or the exception's own message, whichever
        // the presenter could produce.
        showToast(message);
    }

}
