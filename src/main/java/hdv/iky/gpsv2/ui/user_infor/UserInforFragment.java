/*
 * Screen for viewing and editing the signed-in user's profile, driven by UserInforPresenter, which
 * is attached when the view is built and detached when it is destroyed. Saving checks the fields,
 * may ask for the stored password, and then either sends a profile update or, in username-edit
 * mode, requests an OTP for the new number, collects six digits in a dialog, checks them, stores
 * the new username and revokes the access token. Deleting the account needs a confirm dialog and
 * then the password dialog, after which the user is logged out and sent to the login screen. A
 * Timer keeps the edit button hidden while the stored OTP counter's timeout runs.
 */
package hdv.iky.gpsv2.ui.user_infor;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.OTPcheckcode;
import hdv.iky.gpsv2.data.model.OTPcheckcodeEditUserName;
import hdv.iky.gpsv2.data.model.OTPgencode;
import hdv.iky.gpsv2.data.model.OTPgencodeApiResponse;
import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.data.model.PersonName;
import hdv.iky.gpsv2.data.model.UserInfor;
import hdv.iky.gpsv2.data.model.UserRegister2Step;
import hdv.iky.gpsv2.data.model.UserRegisterResponse;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.base.BaseFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.login.LoginActivity;
import hdv.iky.gpsv2.util.Common;
import hdv.iky.gpsv2.util.ViewUtil;
import hdv.iky.gpsv2.view.OTPEditText;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * The presenter reports each request's result through the callback methods below, and many of them
 * start by hiding the progress bar.
 */
public class UserInforFragment extends BaseFragment implements UserInforMvpView {

    private static final String TAG = "UserInforFragment";
    @Inject
    UserInforPresenter mUserInforPresenter;

    @BindView(R.id.etNameFragmentmUserInfor)
    TextInputEditText etName;
    @BindView(R.id.etEmailFragmentmUserInfor) TextInputEditText etEmail;
    @BindView(R.id.etPhoneFragmentmUserInfor) TextInputEditText etPhone;
    @BindView(R.id.tvUserNameFragmentUserInfor) TextInputEditText etUserName;

    @BindView(R.id.btSaveFragmentmUserInfor)Button btSave;
    @BindView(R.id.btEdit)Button btEdit;

    /**
     * isUpdate is only read and cleared in onDestroyView, where a true value makes a HomeActivity
     * host refresh its devices.
     */
    boolean isUpdate = false, isPhoneUpdate = false;

    /**
     * Request built by register() for the "register" OTP purpose.
     */
    OTPgencode mOTPgencode;
    /**
     * The six digits joined in the OTP dialog, for example boxes 1 to 6 holding 1,2,3,4,5,6 give
     * "123456".
     */
    String mOTPCode;
    /**
     * Seconds left before the edit button may show again. The Timer thread counts it down, so it
     * is written off the UI thread.
     */
    long timeoutSendOTP;
    /**
     * Collects step-1 account data and step-2 device data across the getOTP, checkOTP and register
     * callbacks before register_with_2_step sends it.
     */
    UserRegister2Step mUserRegister2Step = new UserRegister2Step();

    /**
     * True only after the edit button was tapped for a username that is not a valid mobile number.
     * It picks the username branch in Save, in the OTP dialog's phone text and in the code check.
     */
    boolean updateUserName = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent().inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container must be non-null, since its context is used to inflate.
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_user_infor, container, false);
        ButterKnife.bind(this, v);
        // Attaching comes before refreshUserInfor so that its result callback reaches this view.
        // The progress bar shown next is hidden by one of those callbacks.
        mUserInforPresenter.attachView(this);
        mUserInforPresenter.refreshUserInfor();
        showProcessbar(true);
        if(getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showTabbar(false);
            ((HomeActivity) getActivity()).setTitle("Thông tin");
        }

        // Fills the fields from the presenter's current values at once, before the refresh
        // returns.
        viewUpdateContent();
        // Runs only after the password dialog accepts the typed password.
        dialogCallbackSave = new DialogCallback() {
            @Override
            public void onSuccess() {
                Save();
            }

            @Override
            public void onError() {

            }
        };

        dialogCallbackDelete = new DialogCallback() {
            @Override
            public void onSuccess() {
                showProcessbar(true);
                // Needs the presenter's user and its sub to be loaded, because the account is
                // deleted by that sub's oid.
                mUserInforPresenter.userDelete(mUserInforPresenter.getUserInfor().getSub().getOid());
            }

            @Override
            public void onError() {

            }
        };

        // When the counter's verify() fails, the edit button is disabled and the countdown runs
        // for duration_toSeconds() seconds. The counter is then saved again on every view
        // creation, whatever verify() returned.
        timeoutSendOTP = mUserInforPresenter.getDataManager().getOTPCounter().duration_toSeconds();
        if(!mUserInforPresenter.getDataManager().getOTPCounter().verify()) {
            btEdit.setEnabled(false);
            startCountDown();
        }
        mUserInforPresenter.getDataManager().saveOTPCounter();


        etPhone.setEnabled(true);

        // A recreated view always starts in plain profile-edit mode.
        updateUserName = false;

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewUtil.hideKeyboard(getActivity());
    }
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        mUserInforPresenter.detachView();
        // The countdown stops with the view; onCreateView starts it again while time is left.
        if (timer != null) timer.cancel();
        // Lets a HomeActivity host reload devices once, when leaving the screen, and clears the
        // flag so this happens only once.
        if(isUpdate){
            if(getActivity() instanceof HomeActivity)
                ((HomeActivity) getActivity()).refreshDevice();
            isUpdate = false;
        }
        updateUserName = false;
    }


    /**
     * Nothing is written to outState and the superclass method is not called.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * The host activity must be a HomeActivity for this cast.
     */
    @Override
    public void showToast(String msg) {
        ((HomeActivity)getActivity()).showToast(msg);
    }

    @Override
    public void showDialog(String msg) {
        // Message dialog with only an OK button: Cancel is hidden, and the transparent window
        // background lets the layout's own shape show.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        View mView = getLayoutInflater().inflate(R.layout.dialog_message, null);
        final TextView tvContent = mView.findViewById(R.id.tvContent);
        Button btOK = mView.findViewById(R.id.btOK);
        Button btCancel = mView.findViewById(R.id.btCancel);
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvContent.setText(msg);
        btCancel.setVisibility(View.GONE);
        dialog.show();
        btOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void updateUserInfor() {
        viewUpdateContent();
        showProcessbar(false);
        showToast(getString(R.string.update_success));

    }

    @Override
    public void updateUserInforError() {
        showProcessbar(false);
    }

    @Override
    public void loginedUserInfoSuccess() {
        // Registers the FCM token before the fields are refreshed.
        mUserInforPresenter.regFCMToken();
        viewUpdateContent();
        showProcessbar(false);
    }

    @Override
    public void refreshUserInforError() {
        showProcessbar(false);
    }

    @Override
    public void showProcessbar(boolean visible) {
        // Hosts other than HomeActivity show no progress bar, so this call does nothing there.
        if(getActivity() instanceof HomeActivity)
            ((HomeActivity) getActivity()).showProcessbar(visible);
    }

    @OnClick(R.id.btCloseFragmentmUserInfor)
    void OnClicked_Close(){
        ViewUtil.hideKeyboard(getActivity());
        closeFragment();
    }

    DialogCallback dialogCallbackSave;
    @OnClick(R.id.btSaveFragmentmUserInfor)
    void OnClickedSave(){
        // When isEntryPwd() is true, Save runs only through dialogCallbackSave after the password
        // matches. Otherwise it runs at once.
        if(mUserInforPresenter.getDataManager().isEntryPwd()) {
            showDialog_PwdConfirm(dialogCallbackSave);
        }else {
            Save();
        }
    }
    /**
     * Same update as Save's profile branch but without field checks. It is reached after a
     * two-step registration completes.
     */
    private void Save_UserInf()
    {
        showProcessbar(true);

        UserInfor userInfor = mUserInforPresenter.getUserInfor();

        // First and last names are derived by Common.getPersonName from the full text, and setName
        // also keeps the full text.
        PersonName mPersonName = Common.getPersonName(etName.getText().toString());
        userInfor.setFirst_name(mPersonName.getFirst_name());
        userInfor.setLast_name(mPersonName.getLast_name());

        userInfor.setName(etName.getText().toString());
        userInfor.setPhone(etPhone.getText().toString());
        userInfor.setEmail(etEmail.getText().toString());

        mUserInforPresenter.userChangeProfile(userInfor);
    }
    private void Save(){
        ViewUtil.hideSoftKeyboard(getActivity());

        // Checks run in order email, phone, name, then loaded user, and the first failure shows
        // its toast and stops. Only the email text is null-checked.
        if(etEmail.getText() == null || etEmail.getText().toString().isEmpty()) {
            showToast(getString(R.string.register_error_input_email));
            return;
        }

        if(etPhone.getText().toString().isEmpty()) {
            showToast(getString(R.string.register_error_input_phone));
            return;
        }

        if(etName.getText().toString().isEmpty()) {
            showToast(getString(R.string.register_error_input_name));
            return;
        }

        UserInfor userInfor = mUserInforPresenter.getUserInfor();
        // A null user means the profile has not loaded, and this is reported as an internet error.
        if(userInfor == null) {
            showToast(getString(R.string.internet_error));
            return;
        }

        // In username-edit mode the profile fields are not sent; only the username OTP flow
        // starts.
        if(updateUserName){

            changeUserName();

        } else {
            showProcessbar(true);

            // Writes the form values into the UserInfor from the presenter and sends it. The
            // result arrives in updateUserInfor or updateUserInforError.
            PersonName mPersonName = Common.getPersonName(etName.getText().toString());
            userInfor.setFirst_name(mPersonName.getFirst_name());
            userInfor.setLast_name(mPersonName.getLast_name());
            userInfor.setName(etName.getText().toString());
            userInfor.setPhone(etPhone.getText().toString());
            userInfor.setEmail(etEmail.getText().toString());

            mUserInforPresenter.userChangeProfile(userInfor);
        }


    }

    @OnClick(R.id.layoutParentFragmentDevice)
    void OnClicked_LayoutParent(){
        ViewUtil.hideSoftKeyboard(getActivity());
    }

    DialogCallback dialogCallbackDelete;
    @OnClick(R.id.btDeleteFragmentmUserInfor)
    void OnClicked_Delete(){
        ViewUtil.hideSoftKeyboard(getActivity());
        showDialog_DeleteAccountConfirm();
    }

    @OnClick(R.id.btEdit)
    void OnClicked_EditPhone(){

        ViewUtil.hideSoftKeyboard(getActivity());

        // A username that is already a valid mobile number cannot be edited, so the button is just
        // hidden and disabled. Otherwise edit mode starts.
        if (Common.isValidVietnameseMobileNumber(mUserInforPresenter.getUserName())){
            btEdit.setEnabled(false);
            btEdit.setVisibility(View.GONE);
        }else {
            btEdit.setVisibility(View.GONE);

            updateUserName = true;
            // post runs after the current click handling, so the field is enabled and focused, the
            // cursor is moved to the end of the text and the keyboard opens.
            etUserName.post(new Runnable() {
                @Override
                public void run() {
                    etUserName.setEnabled(true);
                    etUserName.requestFocus();
                    etUserName.setSelection(etUserName.getText().length());
                    showSoftKeyboard(etUserName);
                }
            });
        }

    }
    public void showSoftKeyboard(View view){
        // The keyboard is only requested when focus was actually gained, and SHOW_IMPLICIT is
        // used.
        if(view.requestFocus()){
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    void viewUpdateContent(){
        etName.setText(mUserInforPresenter.getName());
        etEmail.setText(mUserInforPresenter.getEmail());
        etPhone.setText(mUserInforPresenter.getPhoneNumber());
        etUserName.setText(mUserInforPresenter.getUserName());

        // This only ever hides the edit button; startCountDown is what shows it again.
        if (Common.isValidVietnameseMobileNumber(mUserInforPresenter.getUserName())){
            btEdit.setEnabled(false);
            btEdit.setVisibility(View.GONE);
        }
    }

    /**
     * The typed text is compared with the stored user's password. A match dismisses the dialog,
     * resets the password-entry timeout and runs the callback, which may be null. A mismatch shows
     * helper text and keeps the dialog open.
     */
    private void showDialog_PwdConfirm(DialogCallback mDialogCallbackPwd) {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        View mView = getLayoutInflater().inflate(R.layout.dialog_pwd_confirm, null);
        final Button btOK = mView.findViewById(R.id.btOK);
        final Button btClose = mView.findViewById(R.id.btClose);
        final TextInputEditText etPassword = mView.findViewById(R.id.etPassword);
        final TextInputLayout etPasswordLayout = mView.findViewById(R.id.etPasswordLayout);

        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(etPassword.getText().toString()
                        .equals(mUserInforPresenter.getDataManager().getPreferencesHelper().getUser().getPassword())) {
                    dialog.dismiss();
                    mUserInforPresenter.getDataManager().feedEntryPwdTimeout();
                    if(mDialogCallbackPwd != null)
                        mDialogCallbackPwd.onSuccess();
                }else{
                    etPasswordLayout.setHelperText(getString(R.string.password_wrong));
                }

            }
        });
    }

    /**
     * OTP dialog with six single-character boxes, which cannot be closed by touching outside it.
     */
    private void showDialog_OTPConfirm() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        View mView = getLayoutInflater().inflate(R.layout.dialog_entry_otp, null);
        final Button btOK = mView.findViewById(R.id.btOK);
        final OTPEditText inputCode1 = mView.findViewById(R.id.inputCode1);
        final OTPEditText inputCode2 = mView.findViewById(R.id.inputCode2);
        final OTPEditText inputCode3 = mView.findViewById(R.id.inputCode3);
        final OTPEditText inputCode4 = mView.findViewById(R.id.inputCode4);
        final OTPEditText inputCode5 = mView.findViewById(R.id.inputCode5);
        final OTPEditText inputCode6 = mView.findViewById(R.id.inputCode6);
        final TextView tvPhone = mView.findViewById(R.id.tvPhone);

        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        // In edit mode it shows the new username typed in the field, and otherwise step 1's
        // username, which must already be set.
        tvPhone.setText(updateUserName ? etUserName.getText().toString() : mUserRegister2Step.getStep1().getUsername());
        btOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six boxes must be non-empty after trimming, or a toast is shown and the
                // dialog stays open.
                if(!inputCode1.getText().toString().trim().isEmpty()
                        && !inputCode2.getText().toString().trim().isEmpty()
                        && !inputCode3.getText().toString().trim().isEmpty()
                        && !inputCode4.getText().toString().trim().isEmpty()
                        && !inputCode5.getText().toString().trim().isEmpty()
                        && !inputCode6.getText().toString().trim().isEmpty()) {

                    mOTPCode = inputCode1.getText().toString().trim() +
                            inputCode2.getText().toString().trim() +
                            inputCode3.getText().toString().trim() +
                            inputCode4.getText().toString().trim() +
                            inputCode5.getText().toString().trim() +
                            inputCode6.getText().toString().trim();
                    ViewUtil.hideKeyboard(getActivity());
                    showProcessbar(true);
                    dialog.dismiss();
                    // The username check sends the old username and the new number. Its result
                    // comes back in checkOTP_EditUserNameCompleted or checkOTP_EditUserNameError.
                    if(updateUserName){
                        OTPcheckcodeEditUserName mOTPcheckcode = new OTPcheckcodeEditUserName();
                        mOTPcheckcode.setOTP(mOTPCode);
                        mOTPcheckcode.setUsername(mUserInforPresenter.getOldUserName());
                        mOTPcheckcode.setPhoneNum(etUserName.getText().toString());
                        mUserInforPresenter.checkOTP_EditUserName(mOTPcheckcode);
                    } else {
                        // The registration check uses step 1's username, and success continues in
                        // checkOTPCompleted.
                        mUserInforPresenter.checkOTP(new OTPcheckcode(mUserRegister2Step.getStep1().getUsername(),mOTPCode));

                    }
                }else {
                    showToast(getString(R.string.otp_invalid));
                }
            }
        });
    }
    private void register() {


        // Step 1 takes its username and phone from the phone field, its password from the stored
        // user and its email from the phone text plus a fixed suffix.
        mUserRegister2Step.getStep1().setUsername(etPhone.getText().toString());
        mUserRegister2Step.getStep1().setPassword(mUserInforPresenter.getDataManager()
                .getPreferencesHelper().getUser().getPassword());

        mUserRegister2Step.getStep1().setName(mUserInforPresenter.getName());
        mUserRegister2Step.getStep1().setEmail(etPhone.getText()+"@tracker.example");
        mUserRegister2Step.getStep1().setPhone(etPhone.getText().toString());



        // Requests an OTP with purpose "register" for that phone, and getOTPCompleted then opens
        // the code dialog.
        mOTPgencode = new OTPgencode(mUserRegister2Step.getStep1().getPhone(), "register");
        showProcessbar(true);
        mUserInforPresenter.getOTP(mOTPgencode);

    }
    private void changeUserName() {

        if(etUserName.getText() == null) {
            showToast(getString(R.string.phone_number_error));
            return;
        }

        String userName = etUserName.getText().toString();
        // Only a valid mobile number requests an OTP. The reply in getOTPEditUserNameCompleted
        // locks the field and opens the code dialog.
        if(!Common.isValidVietnameseMobileNumber(userName)) {
            showToast(getString(R.string.phone_number_error));
        }else {

            showProcessbar(true);
            mUserInforPresenter.getOTP_EditUserName(userName);

        }
    }

    public void getOTPError(String mesage) {
        showProcessbar(false);
        showToast(Common.capitalizeString(mesage));
    }

    public void getOTPCompleted(OTPgencodeApiResponse mOTPgencodeApiResponse) {

        showProcessbar(false);
        showDialog_OTPConfirm();
    }

    public void checkOTPError(String mesage) {
        showProcessbar(false);
        showToast(Common.capitalizeString(mesage));
    }

    /**
     * After deletion the session is logged out, the host activity is finished and the login screen
     * starts.
     */
    public void userDeleteCompleted(PayGpsApiResponse mPayGpsApiResponse){
        showProcessbar(false);
        mUserInforPresenter.getDataManager().logout();
        if(getActivity() != null)
            getActivity().finish();
        LoginActivity.start(getContext());
    }
    public void userDeleteError(String msg){
        showProcessbar(false);
        showToast(Common.capitalizeString(msg));
    }
    public void checkOTPCompleted(PayGpsApiResponse mPayGpsApiResponse) {

        // Step 2 copies the checked username from step 1 and the device fields from the
        // presenter's selected device, which must be non-null.
        mUserRegister2Step.getStep2().setUsername_confirm(mUserRegister2Step.getStep1().getUsername());
        mUserRegister2Step.getStep2().setDevice_category_id(mUserInforPresenter.getDeviceSelected().getDevice_category_id());
        mUserRegister2Step.getStep2().setVehicle_category_id(mUserInforPresenter.getDeviceSelected().getVehicle_category_id());
        mUserRegister2Step.getStep2().setImei(mUserInforPresenter.getDeviceSelected().getImei());
        mUserRegister2Step.getStep2().setPhone_number(mUserInforPresenter.getDeviceSelected().getPhone_number());
        mUserRegister2Step.getStep2().setLicense_plate(mUserInforPresenter.getDeviceSelected().getLicense_plate());

        // Success reaches registerCompleted, which then saves the profile through Save_UserInf.
        mUserInforPresenter.register_with_2_step(mUserRegister2Step);

    }

    public void registerCompleted(UserRegisterResponse mUserRegisterResponse) {
        Save_UserInf();
    }

    public void registerError(String mesage) {
        showProcessbar(false);
        showToast(mesage);
    }

    /**
     * Account deletion takes two confirmations. Unlike Save, the password dialog is shown here
     * whatever isEntryPwd() returns.
     */
    void showDialog_DeleteAccountConfirm(){

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        View mView = getLayoutInflater().inflate(R.layout.dialog_delete_account_confirm, null);
        final Button btOK = mView.findViewById(R.id.btOK);
        final Button btCancel = mView.findViewById(R.id.btCancel);

        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        btOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                showDialog_PwdConfirm(dialogCallbackDelete);
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills both steps the way register() and checkOTPCompleted do, and also sets force to 0, but
     * sends no request.
     */
    void fillUserRegisterInfor(){
        mUserRegister2Step.getStep1().setUsername(etPhone.getText().toString());
        mUserRegister2Step.getStep1().setPassword(mUserInforPresenter.getDataManager()
                .getPreferencesHelper().getUser().getPassword());

        mUserRegister2Step.getStep1().setName(mUserInforPresenter.getName());
        mUserRegister2Step.getStep1().setEmail(etPhone.getText()+"@tracker.example");
        mUserRegister2Step.getStep1().setPhone(etPhone.getText().toString());

        mUserRegister2Step.getStep1().setForce(0);

        mUserRegister2Step.getStep2().setUsername_confirm(mUserRegister2Step.getStep1().getUsername());
        mUserRegister2Step.getStep2().setDevice_category_id(mUserInforPresenter.getDeviceSelected().getDevice_category_id());
        mUserRegister2Step.getStep2().setVehicle_category_id(mUserInforPresenter.getDeviceSelected().getVehicle_category_id());
        mUserRegister2Step.getStep2().setImei(mUserInforPresenter.getDeviceSelected().getImei());
        mUserRegister2Step.getStep2().setPhone_number(mUserInforPresenter.getDeviceSelected().getPhone_number());
        mUserRegister2Step.getStep2().setLicense_plate(mUserInforPresenter.getDeviceSelected().getLicense_plate());

    }
    // Keeps the edit button hidden each second until the OTP resend timeout runs out
    Timer timer;
    /**
     * Ticks every 1000 ms starting at once, and each call creates a new Timer stored in the field.
     * For example, with timeoutSendOTP 3 the ticks at 0, 1 and 2 s bring it to 0, and the tick at
     * 3 s cancels the timer and shows the button.
     */
    void startCountDown(){
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {


                if(timeoutSendOTP > 0) {
                    timeoutSendOTP -= 1;
                    // run() executes on the Timer thread, so view changes go through
                    // runOnUiThread. getActivity() must still return the activity, which is why
                    // the timer is cancelled with the view.
                    getActivity().runOnUiThread(()->{
                        btEdit.setEnabled(false);
                        btEdit.setVisibility(View.GONE);
                    });

                } else {
                    timer.cancel();
                    getActivity().runOnUiThread(()->{
                        btEdit.setEnabled(true);
                        btEdit.setVisibility(View.VISIBLE);
                    });
                }

            }
        },0,1000);
    }

    @Override
    public void getOTPEditUserNameCompleted(OTPgencodeApiResponse mOTPgencodeApiResponse) {
        showProcessbar(false);
        // Locking the field keeps the number the same between the OTP request and the code check.
        etUserName.setEnabled(false);
        showDialog_OTPConfirm();
    }

    @Override
    public void getOTPEditUserNameError(String mesage) {
        showProcessbar(false);
        showToast(Common.capitalizeString(mesage));
    }

    @Override
    public void checkOTP_EditUserNameCompleted(PayGpsApiResponse mPayGpsApiResponse) {

        // Leaves username-edit mode, disables Save, stores the new username in the presenter and
        // revokes the access token. The progress bar from the OTP dialog stays until a revoke
        // callback hides it.
        updateUserName = false;
        btSave.setEnabled(false);
        mUserInforPresenter.setUserName(etUserName.getText().toString());
        mUserInforPresenter.revokeAccessToken();

    }

    @Override
    public void checkOTP_EditUserNameError(String mesage) {

        // Leaves edit mode so the next Save sends a profile update, while the username field stays
        // disabled.
        updateUserName = false;
        showProcessbar(false);
        showToast(Common.capitalizeString(mesage));

    }

    @Override
    public void revokeAccessTokenCompleted() {
        showProcessbar(false);
        showToast(getString(R.string.update_success));
    }

    @Override
    public void revokeAccessTokenError(String mesage) {
        showProcessbar(false);
        showToast(mesage);
    }
}
