/*
 * Handles a device that is not yet activated. The user enters a mobile number, requests a one-time
 * code, and types its six digits into a dialog. When the code checks out, the presenter chain
 * activates the device, refreshes its expiry date, saves the phone number and reloads the home
 * map, each completion callback starting the next call. Each error callback hides the progress bar
 * and shows the message. A one-second Timer, seeded from the data manager's OTP counter, hides the
 * OK button and shows the remaining wait.
 */
package hdv.iky.gpsv2.ui.device_not_activated;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.OTPcheckcode;
import hdv.iky.gpsv2.data.model.OTPgencode;
import hdv.iky.gpsv2.data.model.OTPgencodeApiResponse;
import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.data.model.UserRegister2Step;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.base.BaseFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.location.LocationFragment;
import hdv.iky.gpsv2.util.Common;
import hdv.iky.gpsv2.util.ViewUtil;
import hdv.iky.gpsv2.view.OTPEditText;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class DeviceNotActivatedFragment extends BaseFragment implements
        DeviceNotActivatedMvpView {
    @Inject
    DeviceNotActivatedPresenter mDeviceNotActivatedPresenter;

    @BindView(R.id.tvTitleWarning)
    TextView tvTitleWarning;
    @BindView(R.id.etMobilePhone)
    TextInputEditText etMobilePhone;
    @BindView(R.id.bt_ok)
    MaterialButton btOK;
    @BindView(R.id.btContinue)
    MaterialButton btContinue;
    @BindView(R.id.tvTimeout)
    TextView tvTimeout;

    /**
     * Holds the six digits joined in the dialog. mMobilePhone is the number used both for the code
     * request and for the final phone update.
     */
    String mOTPCode;
    String mMobilePhone;
    /**
     * Built in both click handlers before the code request or the dialog.
     */
    OTPgencode mOTPgencode;
    UserRegister2Step mUserRegister2Step;
    /**
     * Seconds left before OK reappears. The timer thread decrements it once a second and it is
     * shown as mm:ss.
     */
    long timeoutSendOTP;
    /** The running countdown, cancelled with the view; onCreateView starts a new one when time is left. */
    Timer timer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_device_not_activated, container, false);
        ButterKnife.bind(this, view);
        // Attaching before the rest of setup lets the presenter answer as soon as any request
        // starts.
        mDeviceNotActivatedPresenter.attachView(this);
        //set title
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showTabbar(true);
            ((HomeActivity) getActivity()).showOrderIcon(false);
            ((HomeActivity) getActivity()).showNotificationIcon(false);
            ((HomeActivity) getActivity()).setTitle("Thông báo kích hoạt thiết bị");
            ((HomeActivity) getActivity()).showProcessbar(false);
        }
        // Hides the continue button each time the view is built, leaving OK as the path to a code
        // request.
        btContinue.setVisibility(View.GONE);
        // The selected device's plate title is bolded and rendered through Html.fromHtml.
        String title = "Thiết bị <b>" + mDeviceNotActivatedPresenter.getDataManager().getMixDeviceSelect().getLicensePlateTitle() + "</b> chưa được kích hoạt";
        tvTitleWarning.setText(Html.fromHtml(title));

        //check otp
        timeoutSendOTP = mDeviceNotActivatedPresenter.getDataManager().getOTPCounter().duration_toSeconds();
        // The remaining wait is loaded first so the countdown starts from it. The countdown starts
        // only when the counter's verify() returns false; otherwise OK stays as laid out.
        if(!mDeviceNotActivatedPresenter.getDataManager().getOTPCounter().verify())
            startCountDown();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDeviceNotActivatedPresenter.detachView();
        // Cancels the countdown before the views are released.
        if (timer != null) timer.cancel();
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showOrderIcon(false);
        }
    }

    @OnClick(R.id.bt_ok)
    void createOrder() {
        mMobilePhone = etMobilePhone.getText().toString();
        // An invalid number stops here with a toast and does not touch the counter.
        if (!Common.isValidVietnameseMobileNumber(mMobilePhone)) {
            showToast(getString(R.string.phone_number_error));
            return;
        }
        // The attempt is counted before the request is sent, so a request that later fails still
        // counts.
        mDeviceNotActivatedPresenter.getDataManager().setCounterInc();
        mOTPgencode = new OTPgencode(mMobilePhone, "register");
        getOTP();
    }

    @OnClick(R.id.btContinue)
    public void OnContinue_Clicked_OK(View view){
        ViewUtil.hideKeyboard(getActivity());
        mMobilePhone = etMobilePhone.getText().toString();
        if (!Common.isValidVietnameseMobileNumber(mMobilePhone)) {
            // An invalid number is replaced by the myphone string resource instead of aborting.
            // The dialog then opens without a code request.
            mMobilePhone = getString(R.string.myphone);
        }
        mDeviceNotActivatedPresenter.getDataManager().setCounterInc();

        mOTPgencode = new OTPgencode(mMobilePhone, "register");



        showDialog_OTPConfirm();

    }


    /*---------------------------------------- OTP -------------------------------------------*/
    private void getOTP() {
        // The progress bar stays up until getOTPCompleted or getOTPError hides it.
        showProcessbar(true);
        mDeviceNotActivatedPresenter.getOTP(mOTPgencode);
    }

    /*---------------------------------------- noify OTP -------------------------------------------*/
    private void showDialog_OTPConfirm() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        final View addView = getLayoutInflater().inflate(R.layout.dialog_entry_otp,null);

        Button dialogButton = addView.findViewById(R.id.btOK);

        //---- otp 6 digits
        final OTPEditText inputCode1 = addView.findViewById(R.id.inputCode1);
        final OTPEditText inputCode2 = addView.findViewById(R.id.inputCode2);
        final OTPEditText inputCode3 = addView.findViewById(R.id.inputCode3);
        final OTPEditText inputCode4 = addView.findViewById(R.id.inputCode4);
        final OTPEditText inputCode5 = addView.findViewById(R.id.inputCode5);
        final OTPEditText inputCode6 = addView.findViewById(R.id.inputCode6);

        final TextView tvPhone = addView.findViewById(R.id.tvPhone);

        builder.setView(addView);
        final android.app.AlertDialog dialog = builder.create();
        // The transparent window background lets the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Touches outside do not close the dialog. Only OK with a full code or the back key closes
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        tvPhone.setText(mMobilePhone);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All six boxes must be non-empty after trimming. Any blank box shows a toast and
                // leaves the dialog open.
                if(inputCode1.getText().toString().trim().isEmpty() ||
                        inputCode2.getText().toString().trim().isEmpty() ||
                        inputCode3.getText().toString().trim().isEmpty() ||
                        inputCode4.getText().toString().trim().isEmpty() ||
                        inputCode5.getText().toString().trim().isEmpty() ||
                        inputCode6.getText().toString().trim().isEmpty()) {
                    showToast(getString(R.string.otp_invalid));
                    return;
                }
                else
                {
                    // Example: boxes holding 1, 2, 3, 4, 5, 6 give "123456". Each box is trimmed,
                    // so stray spaces do not enter the code.
                    mOTPCode = inputCode1.getText().toString().trim()
                                + inputCode2.getText().toString().trim()
                                + inputCode3.getText().toString().trim()
                                + inputCode4.getText().toString().trim()
                                + inputCode5.getText().toString().trim()
                                + inputCode6.getText().toString().trim();

                }

                ViewUtil.hideKeyboard(getActivity());
                showProcessbar(true);
                // The dialog closes before the check, so after a rejected code the user starts
                // again from OK.
                dialog.dismiss();
                mDeviceNotActivatedPresenter.checkOTP(new OTPcheckcode(mMobilePhone, mOTPCode));
            }
        });

    }

    @Override
    public void changeDeviceSelect() {
        repalceFragment(new LocationFragment());
    }

    /**
     * Runs on a background Timer thread. Each tick decrements timeoutSendOTP and posts the text to
     * the UI thread; at zero the timer cancels itself, OK returns and the timeout text hides.
     */
    void startCountDown(){
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                if(timeoutSendOTP>0) {
                    timeoutSendOTP--;
                    // Ticks while the fragment has no activity still decrement the count but skip
                    // the UI update.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            btOK.setVisibility(View.GONE);
                            tvTimeout.setVisibility(View.VISIBLE);
                            // Example: 125 seconds left becomes 124, shown as "02:04" followed by
                            // the suffix.
                            tvTimeout.setText(String.format("%02d:%02d giây", (int) (timeoutSendOTP / 60), timeoutSendOTP % 60));
                        });
                    }
                }
                else
                {
                    timer.cancel();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            btOK.setVisibility(View.VISIBLE);
                            tvTimeout.setVisibility(View.GONE);
                        });
                    }
                }

            }
        };
        // A delay of 0 fires the first tick at once, so the first shown value is one less than the
        // loaded timeout.
        timer.scheduleAtFixedRate(task, 0, 1000);//1s
    }

    //verify otp
    @Override
    public void checkOTPError(String errorCode) {
        showProcessbar(false);
        showToast(Common.capitalizeString(errorCode));
    }

    @Override
    public void checkOTPCompleted(PayGpsApiResponse paygps) {
        showProcessbar(true);
        // A valid code leads straight to activating the selected device by its id. The progress
        // bar stays shown through the chain.
        mDeviceNotActivatedPresenter.activeDevice(mDeviceNotActivatedPresenter.getDataManager().getMixDeviceSelect().get_id());

    }

    @Override
    public void activeDeviceError(String errorCode) {
        showProcessbar(false);
        showToast(Common.capitalizeString(errorCode));
    }

    @Override
    public void activeDeviceCompleted(PayGpsApiResponse paygps) {
        showProcessbar(true);
        // Activation success moves on to refreshing the device's expiry date.
        mDeviceNotActivatedPresenter.getDeviceDateExp();
    }

    @Override
    public void getDeviceDateExpCompleted() {
        showProcessbar(true);
        // The number kept from the last click is saved last. The map reloads only after this step
        // succeeds.
        mDeviceNotActivatedPresenter.userPhoneUpdate(mMobilePhone);
    }

    @Override
    public void userPhoneUpdateCompleted() {
        showProcessbar(false);
        verifyDevice();
    }

    private void verifyDevice(){
        // Outside HomeActivity the chain ends without a reload.
        if(getActivity() instanceof HomeActivity)
            ((HomeActivity)getActivity()).reloadMapView();
    }

    @Override
    public void getOTPError(String errorCode) {
        showProcessbar(false);
        showToast(Common.capitalizeString(errorCode));
    }

    @Override
    public void getOTPCompleted(OTPgencodeApiResponse otpgencodeApiResponse) {
        showProcessbar(false);
        // On the OK path, the entry dialog opens only after the code request succeeds.
        showDialog_OTPConfirm();
    }
}
