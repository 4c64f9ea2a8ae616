/*
 * Login screen. On create it injects and attaches LoginPresenter, asks for location permission
 * (plus notification permission on Android 13 and later), and prefills the saved username.
 * Auto-login runs only when permissions are already held, or when the first grant result comes
 * back granted. The login button checks the network and both fields, then shows progress and calls
 * the presenter. The presenter answers through LoginMvpView; on success, user info is loaded first
 * if none is stored, then HomeActivity opens as a new task that clears the back stack.
 */
package hdv.iky.gpsv2.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.forget_password.ForgetPasswordActivity;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.register.RegisterActivity;
import hdv.iky.gpsv2.util.NetworkUtil;
import hdv.iky.gpsv2.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements LoginMvpView {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.etUserLayout)
    TextInputLayout etUserLayout;
    @BindView(R.id.etUser)
    EditText etUser;
    @BindView(R.id.etPassword)
    TextInputEditText etPass;
    @BindView(R.id.llProcessbar)
    LinearLayout llProcessbar;

    @Inject
    LoginPresenter mLoginPresenter;

    /**
     * Request code that onRequestPermissionsResult matches before acting on the grant results.
     */
    int PERMISSION_ALL = 1;
    List<String> PERMISSIONS = new ArrayList<>();


    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }


    /**
     * Location is added first, so it is index 0 of the request and of grantResults in the
     * callback.
     */
    private void askPermission() {
        PERMISSIONS.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PERMISSIONS.add(Manifest.permission.POST_NOTIFICATIONS);
        }

        String[] per = PERMISSIONS.toArray(new String[PERMISSIONS.size()]);
        if (!hasPermissions(this, per)) {
            ActivityCompat.requestPermissions(this, per, PERMISSION_ALL);
        }else{
            mLoginPresenter.autoLogin();
        }
    }

    /**
     * Returns false at the first permission not granted. A null context or null array skips the
     * check and counts as granted.
     */
    boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView because it sets mLoginPresenter. Binding views
        // before askPermission means an immediate auto-login callback can already use
        // llProcessbar.
        activityComponent().inject(this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mLoginPresenter.attachView(this);

        askPermission();
        ViewUtil.hideSoftKeyboard_setupUI(findViewById(R.id.parent), this);

        // Prefills the user field only when a non-empty username is stored.
        if(!mLoginPresenter.getUsername().isEmpty()){
            etUser.setText(mLoginPresenter.getUsername());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoginPresenter.detachView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_ALL) {
            // Only the first result, the location permission, decides. A denied notification
            // permission does not stop auto-login, while a denied location permission leaves only
            // manual login.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mLoginPresenter.autoLogin();
            }
        }
    }

    /*************************************** Navigation ***************************************/

    @OnClick(R.id.btLogin)
    public void OnClicked(View view){
        hideKeyboard(view);
        // Runs on every tap, before any validation, so it happens even when login() returns early.
        mLoginPresenter.getDataManager().feedEntryPwdTimeout();
        login();
    }

    @OnClick(R.id.btRegister)
    public void OnClicked_Register(View view){
        hideKeyboard(view);
        Intent intent = new Intent(this,RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btForgetPassword)
    public void OnClicked_ForgetPassword(View view){
        Intent intent = new Intent(this,ForgetPasswordActivity.class);
        startActivity(intent);
    }


    /*************************************** Login ***************************************/
    private void login(){
        // Checks run in order (network, user, password), and only the first failure is shown as a
        // toast.
        if(!NetworkUtil.isNetworkConnected(this)){
            showToast(getString(R.string.internet_error));
            return;
        }

        if(!ViewUtil.validateText(etUser)){
            showToast(getString(R.string.login_error_input_user));
            return;
        }

        if(!ViewUtil.validateText(etPass)){
            showToast(getString(R.string.login_error_input_pass));
            return;
        }

        // The progress bar stays visible until loginError or the success path hides it.
        showProcessbar(true);
        mLoginPresenter.login(etUser.getText().toString(),etPass.getText().toString());
    }

    /*************************************** Callback ***************************************/

    @Override
    public void showProcessbar(boolean enable) {
        if(enable){
            llProcessbar.setVisibility(View.VISIBLE);
        }else{
            llProcessbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String mess) {
        // Concatenation turns a null message into the text "null" instead of passing null.
        Toast.makeText(this, "" + mess, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loginError(String err) {
        showProcessbar(false);
        // An empty or null error hides the progress bar without showing a toast.
        if(!TextUtils.isEmpty(err))
            showToast(err);
    }

    @Override
    public void loginSuccess() {
        // Without stored user info, progress stays visible and getUserInfor runs;
        // getUserInforCompleted then finishes the switch to the home screen.
        if(mLoginPresenter.getDataManager().getPreferencesHelper().getUserInfor() == null){
            showProcessbar(true);
            mLoginPresenter.getUserInfor();
        }else{
            showProcessbar(false);
            showMainView();
        }

    }


    @Override
    public void getUserInforCompleted() {
        showProcessbar(false);
        showMainView();
    }

    private void showMainView(){
        Intent intent = new Intent(this,HomeActivity.class);
        // CLEAR_TASK with NEW_TASK removes LoginActivity from the back stack, so Back from home
        // does not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
