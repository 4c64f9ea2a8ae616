/*
 * Shows and edits up to three user phone numbers for one device, passed as a MixDevice in the
 * fragment arguments. On view creation the fragment binds its views and attaches itself to the
 * injected UserPhonePresenter. It then fills the fields from the presenter's cached numbers and
 * starts a GPRS read, and the presenter answers through UserPhoneMvpView to refresh the fields or
 * report errors. Saving validates the numbers, may first ask for the account password, and sends
 * an update only when the numbers differ from the stored ones. Progress and toasts go through the
 * host HomeActivity.
 */
package hdv.iky.gpsv2.ui.user_phone;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.ErrorFromServer;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.data.model.UserPhone;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.base.BaseFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.util.Common;
import hdv.iky.gpsv2.util.ViewUtil;

import javax.inject.Inject;

public class UserPhoneFragment extends BaseFragment implements UserPhoneMvpView, TextWatcher {
    private static final String TAG = "UserPhoneFragment";


    @BindView(R.id.etUserPhone1FragmentUserPhone)
    EditText etUserPhone1;
    @BindView(R.id.etUserPhone2FragmentUserPhone)
    EditText etUserPhone2;
    @BindView(R.id.etUserPhone3FragmentUserPhone)
    EditText etUserPhone3;


    @Inject
    UserPhonePresenter mUserPhonePresenter;
    /**
     * Null when no arguments or no entry were passed; the presenter calls then show a
     * device-invalid toast and send no request.
     */
    MixDevice mixDevice;

    public UserPhoneFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must finish here, before onCreateView uses mUserPhonePresenter, and the host
        // must be a BaseActivity or the cast throws.
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_user_phone, container, false);

        ButterKnife.bind(this, view);
        // Attached before the GPRS read so the presenter can report back; onDestroyView detaches
        // it again.
        mUserPhonePresenter.attachView(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key is the simple class name, "MixDevice", so the caller must store the device
            // under that same key.
            mixDevice = (MixDevice) bundle.getSerializable(MixDevice.class.getSimpleName());
        }
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showTabbar(false);
            ((HomeActivity) getActivity()).setTitle("Quản lý xe: " + (mixDevice != null ? mixDevice.getLicense_plate() : ""));
        }

        showButtonSaveInfor(false);
        // The read is asynchronous, so the fields first get whatever numbers the presenter already
        // caches (a new UserPhone on a fresh presenter); updateDevice replaces them when the reply
        // arrives.
        mUserPhonePresenter.getUserPhoneViaGPRS(mixDevice);
        etUserPhone1.setText(mUserPhonePresenter.getUserPhone1());
        etUserPhone2.setText(mUserPhonePresenter.getUserPhone2());
        etUserPhone3.setText(mUserPhonePresenter.getUserPhone3());

        // Listeners are added after the initial setText calls, so filling the fields is not
        // treated as an edit.
        etUserPhone1.addTextChangedListener(this);
        etUserPhone2.addTextChangedListener(this);
        etUserPhone3.addTextChangedListener(this);
        return view;
    }




    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView ");
        // Detaching also unregisters the presenter from EventBus, so no callbacks reach this view
        // after its views are gone.
        mUserPhonePresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showToast(String message) {
        ((HomeActivity) getActivity()).showToast(message);
    }

    @Override
    public void showDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_message_notify, null);
        TextView tvContent = view.findViewById(R.id.tvContent);
        Button btClose = view.findViewById(R.id.btClose);

        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvContent.setText(message);
        dialog.show();

        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void updateDevice() {
        ViewUtil.updateText_EditText(etUserPhone1, mUserPhonePresenter.getUserPhone1());
        ViewUtil.updateText_EditText(etUserPhone2, mUserPhonePresenter.getUserPhone2());
        ViewUtil.updateText_EditText(etUserPhone3, mUserPhonePresenter.getUserPhone3());

        showProcessbar(false);
    }

    @Override
    public void getUserPhoneSuccessful() {
        showProcessbar(false);
        updateDevice();
    }

    @Override
    public void showProcessbar(boolean isShow) {
        // Only a HomeActivity host shows the bar; any other host ignores the request.
        if (getActivity() instanceof HomeActivity)
            ((HomeActivity) getActivity()).showProcessbar(isShow);
    }

    @Override
    public void showProcessbar(boolean isShow, String content) {
        if (getActivity() instanceof HomeActivity)
            ((HomeActivity) getActivity()).showProcessbar(isShow, content);
    }

    @OnClick(R.id.btCloseFragmentUserPhone)
    void OnClickedClose() {
        closeFragment();
    }

    @OnClick(R.id.btSaveFragmentUserPhone)
    void OnClickedSave() {
        // When the data manager reports that a password entry is needed, saving waits for the
        // password dialog.
        if (mUserPhonePresenter.getDataManager().isEntryPwd()) {
            showDialog_PwdConfirm();
        } else Save();
    }

    /**
     * Phone 1 is required, while phones 2 and 3 may be empty, and each filled field must pass
     * isValidVietnameseMobileNumber. The first failing field shows its toast and stops the save.
     * For example, a valid phone 1 with an invalid phone 3 reports only phone 3.
     */
    void Save() {
        // With the focus cleared here, later text updates from the reply do not pass the focus
        // check in onTextChanged.
        showButtonSaveInfor(false);
        ViewUtil.hideSoftKeyboard(getActivity());
        viewClearFocus();

        if (etUserPhone1.getText().toString().isEmpty()) {
            showToast(getString(R.string.register_error_input_phone));
            return;
        } else {
            if (!Common.isValidVietnameseMobileNumber(etUserPhone1.getText().toString())) {
                showToast(getString(R.string.user_phone_1_invalid));
                return;
            }
        }
        if (!etUserPhone2.getText().toString().isEmpty()) {
            if (!Common.isValidVietnameseMobileNumber(etUserPhone2.getText().toString())) {
                showToast(getString(R.string.user_phone_2_invalid));
                return;
            }
        }

        if (!etUserPhone3.getText().toString().isEmpty()) {
            if (!Common.isValidVietnameseMobileNumber(etUserPhone3.getText().toString())) {
                showToast(getString(R.string.user_phone_3_invalid));
                return;
            }

        }

        UserPhone userPhone = new UserPhone();
        userPhone.setPhone1(etUserPhone1.getText().toString());
        userPhone.setPhone2(etUserPhone2.getText().toString());
        userPhone.setPhone3(etUserPhone3.getText().toString());

        // Unchanged numbers skip the request and report success at once. getUserPhone reloads the
        // presenter's cache from preferences before the compare.
        if (!UserPhone.compare(userPhone, mUserPhonePresenter.getUserPhone())) {
            mUserPhonePresenter.userPhoneUpdate(mixDevice, userPhone);
        } else showToast(getString(R.string.update_success));

    }

    /**
     * A password equal to the stored user's password dismisses the dialog, calls
     * feedEntryPwdTimeout and saves. A mismatch keeps the dialog open and shows a helper text.
     */
    private void showDialog_PwdConfirm() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final View view = getLayoutInflater().inflate(R.layout.dialog_pwd_confirm, null);

        Button btOK = view.findViewById(R.id.btOK);
        Button btClose = view.findViewById(R.id.btClose);
        TextInputEditText etPassword = view.findViewById(R.id.etPassword);
        TextInputLayout etPasswordLayout = view.findViewById(R.id.etPasswordLayout);

        builder.setView(view);
        AlertDialog dialog = builder.create();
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
                if (etPassword.getText().toString().equals(mUserPhonePresenter.getPreferencesHelper().getUser().getPassword())) {
                    dialog.dismiss();
                    mUserPhonePresenter.getDataManager().feedEntryPwdTimeout();
                    Save();
                } else {
                    etPasswordLayout.setHelperText(getString(R.string.password_wrong));
                }
            }
        });
    }

    @OnClick(R.id.ibRefreshUserPhoneFragmentUserPhone)
    void OnClicked_Refresh() {
        viewClearFocus();
        showProcessbar(true);
        mUserPhonePresenter.getUserPhoneViaGPRS(mixDevice);
    }

    @OnClick(R.id.layoutParentFragmentDevice)
    void OnClicked_LayoutParent() {
        ViewUtil.hideSoftKeyboard(getActivity());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only changes made while one field has focus count as user edits, so text set by code
        // after viewClearFocus does not show the save button.
        if (etUserPhone1.hasFocus() || etUserPhone2.hasFocus() || etUserPhone3.hasFocus()) {
            showButtonSaveInfor(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    void showButtonSaveInfor(boolean isShow) {
    }

    void viewClearFocus() {
        if (etUserPhone1.hasFocus()) etUserPhone1.clearFocus();
        if (etUserPhone2.hasFocus()) etUserPhone2.clearFocus();
        if (etUserPhone3.hasFocus()) etUserPhone3.clearFocus();
    }

    @Override
    public void userPhoneGetError(ErrorFromServer error) {
        // Status 404 shows a dialog with the device-offline text; every other status shows the
        // server message as a toast.
        if (error.getStatus() == 404) {
            showDialog(getString(R.string.device_not_online));
        } else showToast(error.getMessage());
    }
}
