/*
 * Screen for editing a device's license plate, driver and phone number, and for deleting the
 * device. onCreate injects the presenter. onCreateView attaches the view, takes the device from
 * the arguments, fills the fields and registers a watcher that shows Save after the user edits a
 * field. Delete always asks for the password first. Save asks for it only when
 * DataManager.isEntryPwd is true. The presenter reports results through updateDevice and the
 * success and error callbacks. A delete result sets isUpdate, and onDestroyView then asks
 * HomeActivity to refresh its device list.
 */
package hdv.iky.gpsv2.ui.device;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.Device;
import hdv.iky.gpsv2.data.model.DeviceUpdate;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.base.BaseFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.util.Common;
import hdv.iky.gpsv2.util.ViewUtil;

import javax.inject.Inject;

public class DeviceFragment extends BaseFragment implements
        DeviceMvpView, TextWatcher {
    private static final String TAG = "DeviceFragment";
    String mFirmwareVersion = "";
    /**
     * Set by either delete result and read in onDestroyView, so the home device list is refreshed
     * once when this screen closes.
     */
    boolean isUpdate = false;
    @Inject
    DevicePresenter mDevicePresenter;
    /**
     * These two callbacks run only after the password dialog accepts the password. They are
     * created in onCreateView, so they exist only once the view has been built.
     */
    DialogCallback dialogCallbackSave;
    DialogCallback dialogCallbackDelete;

    @BindView(R.id.etBSXFragmentDevice)
    TextInputEditText etBSX;
    @BindView(R.id.etDriverFragmentDevice)
    TextInputEditText etDriver;
    @BindView(R.id.etPhoneFragmentDevice)
    TextInputEditText etPhone;
    @BindView(R.id.btSaveFragmentDevice)
    Button btSave;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates with the container's context, so this fragment must be added into a container.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_device, container, false);
        ButterKnife.bind(this, view);
        mDevicePresenter.attachView(this);
        Bundle bundle = this.getArguments();
        // The device is read under MixDevice's simple class name. Without arguments, the presenter
        // keeps whatever device it already holds.
        if (bundle != null) {
            mDevicePresenter.setMixDevice((MixDevice) bundle.getSerializable(MixDevice.class.getSimpleName()));
        }

        if(getActivity() instanceof HomeActivity){
            ((HomeActivity)getActivity()).showTabbar(false);
            ((HomeActivity)getActivity()).setTitle("Quản lý xe: "+mDevicePresenter.getLicense());
        }
        // Save stays hidden until the user edits a field.
        showButtonSaveInfor(false);
        etBSX.setText(mDevicePresenter.getLicense());
        etDriver.setText(mDevicePresenter.getDriver());
        etPhone.setText(mDevicePresenter.getPhoneNumber());

        // The watchers are added after the initial fill, so filling the fields does not trigger
        // onTextChanged.
        etDriver.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
        etBSX.addTextChangedListener(this);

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
                deleteDevice();
            }

            @Override
            public void onError() {

            }
        };
        return view;
    }


    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView ");
        mDevicePresenter.detachView();
        // Runs after detachView, so the presenter no longer holds this view while HomeActivity
        // refreshes.
        if(isUpdate) {
            if (getActivity() instanceof HomeActivity)
                ((HomeActivity) getActivity()).refreshDevice();
            isUpdate = false;
        }
        super.onDestroyView();

    }


    @Override
    public void showToast(String message) {
        ((HomeActivity)getActivity()).showToast(message);
    }

    /**
     * Shows a message dialog with only an OK button, which dismisses it; the Cancel button is
     * hidden.
     */
    public void showDialog(String message){
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_message, null);
        final TextView tvContent = view.findViewById(R.id.tvContent);
        final Button btOK = view.findViewById(R.id.btOK);
        final Button btCancel = view.findViewById(R.id.btCancel);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The window background is made transparent so that only the inflated layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvContent.setText(message);
        btCancel.setVisibility(View.GONE);
        dialog.show();
        btOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void updateDevice() {
        ViewUtil.updateText_EditText(etBSX, mDevicePresenter.getMixDevice().getLicense_plate());
        ViewUtil.updateText_EditText(etDriver, mDevicePresenter.getMixDevice().getDriver());
        ViewUtil.updateText_EditText(etPhone, mDevicePresenter.getMixDevice().getPhone_number());
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setTitle("Quản lý xe: "+mDevicePresenter.getMixDevice().getLicense());
        }
    }

    @Override
    public void deleteDeviceSuccessful() {
        showProcessbar(false);
        isUpdate = true;
        popBackFragment();
    }
    @Override
    public void deleteDeviceError(String message) {
        showProcessbar(false);
        // Error and success both leave the screen and mark the device list for refresh. An error
        // is told first.
        showToast(TextUtils.isEmpty(message) ? getString(R.string.delete_device_error) : message);
        isUpdate = true;
        popBackFragment();
    }

    @OnClick(R.id.btCloseFragmentDevice)
    void OnClicked_Close(){
        if(getActivity() != null) ViewUtil.hideKeyboard(getActivity());
        popBackFragment();
    }

    @OnClick(R.id.btSaveFragmentDevice)
   void OnClickedSave(){
        // With password entry enabled, Save runs only from dialogCallbackSave after the password
        // matches; otherwise it runs at once.
        if(mDevicePresenter.getDataManager().isEntryPwd()){
            showDialog_PwdConfirm(dialogCallbackSave);
        }else
        Save();
    }

    /**
     * Checks the fields in order: plate not empty, phone not empty, phone a valid Vietnamese
     * mobile number, driver not empty, then device id present. The first failure shows a toast and
     * returns. For example, the phone "abc" passes the empty check but fails the mobile number
     * check, which shows phone_number_error.
     */
    void Save(){
       // The Save button is hidden before validation, so after a failed check it comes back only
       // with the next edit.
       showButtonSaveInfor(false);
       ViewUtil.hideSoftKeyboard(getActivity());
        // Clearing focus means any later text change does not count as a user edit in
        // onTextChanged.
        viewClearFocus();
        if(etBSX.getText() == null || etBSX.getText().toString().isEmpty()){
            showToast("Biển số xe không hợp lệ");
            return;
        }
        if(etPhone.getText() == null || etPhone.getText().toString().isEmpty()){
            showToast(getString(R.string.phone_number_error));
            return;
        }
        if (!Common.isValidVietnameseMobileNumber(etPhone.getText().toString())) {
            showToast(getString(R.string.phone_number_error));
            return;
        }
        if(etDriver.getText() == null || etDriver.getText().toString().isEmpty()){
            showToast("Tên lái xe không hợp lệ");
            return;
        }

        if (mDevicePresenter.getMixDevice() == null || TextUtils.isEmpty(mDevicePresenter.getMixDevice().get_id())) {
            showToast(getString(R.string.device_invalid));
            return;
        }

        // Copies the edited values into the presenter's Device and sends them as a DeviceUpdate
        // under the MixDevice id. The result arrives in userDeviceUpdateSuccessful or
        // userDeviceUpdateError.
        Device mDevice = mDevicePresenter.getDevice();
        mDevice.setDriver(etDriver.getText().toString());
        mDevice.setPhone_number(etPhone.getText().toString());
        mDevice.setLicense_plate(etBSX.getText().toString());
        showProcessbar(true);
        mDevicePresenter.userDeviceUpdate(mDevicePresenter.getMixDevice().get_id(), new DeviceUpdate(mDevice));
    }

    @Override
    public void userDeviceUpdateError(String message) {
        showProcessbar(false);
        // An empty or null message from the server falls back to the update_infor_error string.
        if (TextUtils.isEmpty(message)) {
            showToast(getString(R.string.update_infor_error));
        } else {
            showToast(message);
        }
    }

    @Override
    public void userDeviceUpdateSuccessful() {
        showProcessbar(false);
        showToast(getString(R.string.update_success));
    }


    @OnClick(R.id.ibRefreshFragmentDevice)
    void OnClicked_Refresh(){
        viewClearFocus();
        if(getActivity() instanceof HomeActivity){
            ((HomeActivity) getActivity()).showProcessbar(true);
            ((HomeActivity) getActivity()).refreshDevice();
        }
    }

    @OnClick(R.id.btDeleteFragmentDevice)
    void OnClicked_Delete(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_message, null);
        final TextView tvContent = view.findViewById(R.id.tvContent);
        final Button btOK = view.findViewById(R.id.btOK);
        final Button btCancel = view.findViewById(R.id.btCancel);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvContent.setText("Tất cả thông tin về thiết bị này sẽ bị xóa khỏi điện thoại, bạn có chắc chắn muốn thực hiện thao tác này?");
        dialog.show();
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showDialog_PwdConfirm(dialogCallbackDelete);
            }
        });
        dialog.show();
    }

    /**
     * Reads the id from the presenter's MixDevice, which must be set. The result arrives in
     * deleteDeviceSuccessful or deleteDeviceError.
     */
    void deleteDevice(){
        showProcessbar(true);
        mDevicePresenter.userDeviceDelete(mDevicePresenter.getMixDevice().get_id());
    }

    @OnClick(R.id.layoutParentFragmentDevice)
    void OnClicked_LayoutParent(){
        if(getActivity() != null) ViewUtil.hideSoftKeyboard(getActivity());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reacts only while one of the three fields has focus, so text set by code while no field
        // is focused does not reveal Save.
        if (etDriver.hasFocus() || etPhone.hasFocus() || etBSX.hasFocus()) {
            showButtonSaveInfor(true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
    void viewClearFocus(){
        if (etPhone.hasFocus()) {
            etPhone.clearFocus();
        }
        if (etDriver.hasFocus()) {
            etDriver.clearFocus();
        }
        if (etBSX.hasFocus()) {
            etBSX.clearFocus();
        }
    }
    void showButtonSaveInfor(boolean isShow){
        btSave.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
    /**
     * Compares the entered text with the presenter's stored user password, treating null text as
     * "". On a match the dialog closes and the callback runs; otherwise the dialog stays open and
     * shows password_wrong as helper text.
     */
    private void showDialog_PwdConfirm( final DialogCallback dialogCallback) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_pwd_confirm, null);
        final Button btOK = view.findViewById(R.id.btOK);
        final Button btClose = view.findViewById(R.id.btClose);
        final TextInputEditText etPassword = view.findViewById(R.id.etPassword);
        final TextInputLayout etPasswordLayout = view.findViewById(R.id.etPasswordLayout);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = etPassword.getText()!=null?etPassword.getText().toString():"";
                if(password.equals(mDevicePresenter.getUserPassword())){
                    dialog.dismiss();
                    if(dialogCallback != null){
                        // Renews the password-entry timeout before the action runs, and only when
                        // there is a callback to run.
                        mDevicePresenter.getDataManager().feedEntryPwdTimeout();
                        dialogCallback.onSuccess();
                    }
                }else {
                    etPasswordLayout.setHelperText(getString(R.string.password_wrong));

                }
            }
        });
    }


    /**
     * Writes nothing to the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

}
