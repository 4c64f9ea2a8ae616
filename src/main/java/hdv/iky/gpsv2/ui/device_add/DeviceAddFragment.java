/*
 * Screen for adding a device to the user's account by its IMEI. Save checks that an IMEI was
 * typed, shows the progress bar and asks DeviceAddPresenter for that device's details.
 * getDeviceInforCompleted shows the details in a confirmation dialog, and confirming builds a
 * UserDeviceCreate from the returned device and asks the presenter to create it.
 * createDeviceSuccessful pops this fragment, while errors hide the progress bar and show a toast
 * when a message is given. The presenter is injected in onCreate, attached once the views are
 * bound in onCreateView, and detached in onDestroyView.
 */
package hdv.iky.gpsv2.ui.device_add;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.Device;
import hdv.iky.gpsv2.data.model.DeviceInforResponse;
import hdv.iky.gpsv2.data.model.UserDeviceCreate;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.base.BaseFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.util.ViewUtil;

import javax.inject.Inject;

public class DeviceAddFragment extends BaseFragment implements DeviceAddMvpView {
	/**
	 * Set by injection in onCreate, before onCreateView uses it.
	 */
	@Inject
	DeviceAddPresenter mDeviceAddPresenter;

	@BindView(R.id.etBSXFragmentDeviceAdd)
	EditText etBSX;

	@BindView(R.id.etIMEIFragmentDeviceAdd)
	TextInputEditText etIMEI;

	@BindView(R.id.etDriverFragmentDeviceAdd)
	EditText etDriver;

	@BindView(R.id.etPhoneFragmentDeviceAdd)
	EditText etPhone;

	@BindView(R.id.btSaveFragmentDeviceAdd)
	Button btSave;
	private static final String TAG = "DeviceFragment";

	public DeviceAddFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((BaseActivity) getActivity()).activityComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates with the container's context and dereferences container, so this fragment must
		// be added into a parent view.
		View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_device_add_v2, container, false);
		ButterKnife.bind(this, view);
		// Attached only after the views are bound, so callbacks that touch etIMEI or the other
		// fields find them set.
		mDeviceAddPresenter.attachView(this);

		// Hiding the tab bar and setting the title happen only inside HomeActivity; other hosts
		// are left as they are.
		if (getActivity() instanceof HomeActivity) {
			((HomeActivity) getActivity()).showTabbar(false);
			((HomeActivity) getActivity()).setTitle("Thêm thiết bị mới");
		}

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	@Override
	public void onDestroyView() {
		Log.d(TAG, "onDestroyView ");
		// Pairs with attachView in onCreateView, so each new view creation attaches exactly once
		// more.
		mDeviceAddPresenter.detachView();
		super.onDestroyView();
	}

	@Override
	public void showToast(String message) {
		((HomeActivity) getActivity()).showToast(message);
	}

	@Override
	public void showDialog(String message) {
		// Builds a one-button message dialog from dialog_message: the cancel button is hidden and
		// OK only dismisses it.
		final AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
		final View alert_view = this.getLayoutInflater().inflate(R.layout.dialog_message, null);
		final TextView tvContent = alert_view.findViewById(R.id.tvContent);

		final Button btOK = alert_view.findViewById(R.id.btOK);
		final Button btCancel = alert_view.findViewById(R.id.btCancel);
		alert.setView(alert_view);

		final AlertDialog dialog = alert.create();
		// getWindow is available once create has run, and the transparent background lets the
		// custom layout's own shape show.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
	public void createDeviceSuccessful() {
		showProcessbar(false);
		// Leaving the screen is the only success signal; no toast is shown.
		popBackFragment();
	}

	@Override
	public void createDeviceError(String message) {
		showProcessbar(false);
		// A null or empty message hides the progress bar without a toast.
		if (message != null && !message.isEmpty()) {
			showToast(message);
		}
	}

	@Override
	public void showProcessbar(boolean show) {
		if (getActivity() instanceof HomeActivity) {
			((HomeActivity) getActivity()).showProcessbar(show);
		}
	}

	@OnClick(R.id.btCloseFragmentDeviceAdd)
	void OnClickedClose() {
		closeFragment();
	}

	@OnClick(R.id.btSaveFragmentDeviceAdd)
	void OnClickedSave() {
		ViewUtil.hideSoftKeyboard(getActivity());
		viewClearFocus();

		// Only the IMEI is read here; plate, driver and phone come from the server's device record
		// later, in userAddDevice.
		String imei = etIMEI.getText().toString();
		if (imei.isEmpty()) {
			showToast("Vui lòng nhập số IMEI thiết bị");
			return;
		}

		showProcessbar(true);
		// The progress bar stays up until getDeviceInforCompleted or getDeviceInforError hides it.
		mDeviceAddPresenter.getDeviceInfor(imei);
	}

	void OnClickedSave_bk() {
		ViewUtil.hideSoftKeyboard(getActivity());
		viewClearFocus();

		String bsx = etBSX.getText().toString();
		if (bsx.isEmpty()) {
			showToast("Vui lòng nhập biển số xe");
			return;
		}
		String phone = etPhone.getText().toString();
		if (phone.isEmpty()) {
			showToast("Vui lòng nhập số điện thoại thiết bị");
			return;
		}
		String driver = etDriver.getText().toString();
		if (driver.isEmpty()) {
			showToast("Vui lòng nhập tên lái xe");
			return;
		}

		String imei = etIMEI.getText().toString();
		if (imei.isEmpty()) {
			showToast("Vui lòng nhập số IMEI thiết bị");
			return;
		}

		UserDeviceCreate userDeviceCreate = new UserDeviceCreate();
		userDeviceCreate.setDriver(etDriver.getText().toString());
		userDeviceCreate.setPhone_number(etPhone.getText().toString());
		userDeviceCreate.setLicense_plate(etBSX.getText().toString());
		userDeviceCreate.setImei(etIMEI.getText().toString());

		mDeviceAddPresenter.userDeviceCreate(userDeviceCreate);
	}

	@OnClick(R.id.layoutParentFragmentDevice)
	void OnClicked_LayoutParent() {
		ViewUtil.hideSoftKeyboard(getActivity());
	}

	/**
	 * Clears focus from the phone, driver and plate fields; etIMEI is not checked and keeps its
	 * focus.
	 */
	void viewClearFocus() {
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

	@Override
	public void getDeviceInforCompleted(DeviceInforResponse deviceInforResponse) {
		// A response without a device counts as invalid data: the bar is hidden and the
		// data_invalid string is shown as a toast.
		if (deviceInforResponse != null && deviceInforResponse.getDevice() != null) {
			showProcessbar(false);
			showDialogDeviceInfor(deviceInforResponse);
		} else {
			showProcessbar(false);
			showToast(getString(R.string.data_invalid));
		}
	}

	/**
	 * A null device does nothing and leaves the progress bar as it is. Otherwise every field of
	 * the request is copied from the server's device, so whatever the user typed for plate, driver
	 * and phone is not sent.
	 */
	void userAddDevice(Device device) {
		if (device == null) {
			return;
		}
		showProcessbar(true);
		UserDeviceCreate userDeviceCreate = new UserDeviceCreate();
		userDeviceCreate.setDevice_category_id(device.getDevice_category_id());
		userDeviceCreate.setVehicle_category_id(device.getVehicle_category_id());
		userDeviceCreate.setDriver(device.getDriver());
		userDeviceCreate.setPhone_number(device.getPhone_number());
		userDeviceCreate.setLicense_plate(device.getLicense_plate());
		userDeviceCreate.setImei(device.getImei());
		mDeviceAddPresenter.userDeviceCreate(userDeviceCreate);
	}

	@Override
	public void getDeviceInforError(String message) {
		showProcessbar(false);
		// Hides the progress bar; an empty message adds no toast.
		if (!message.isEmpty()) {
			showToast(message);
		}
	}

	private void showDialogDeviceInfor(DeviceInforResponse deviceInforResponse) {
		// Returns without showing a dialog when there is no device.
		if (deviceInforResponse == null || deviceInforResponse.getDevice() == null) {
			return;
		}
		final AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
		final View alert_view = this.getLayoutInflater().inflate(R.layout.dialog_device_infor, null);
		final TextView tvLicensePlate = alert_view.findViewById(R.id.tvLicensePlate);
		final TextView tvPhone = alert_view.findViewById(R.id.tvPhone);
		final TextView tvDriver = alert_view.findViewById(R.id.tvDriver);
		final TextView tvIMEI = alert_view.findViewById(R.id.tvIMEI);

		final Button btOK = alert_view.findViewById(R.id.btOK);
		final Button btCancel = alert_view.findViewById(R.id.btCancel);
		alert.setView(alert_view);

		final AlertDialog dialog = alert.create();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		// Fills the four text views from the returned device before the dialog is shown.
		tvDriver.setText(deviceInforResponse.getDevice().getDriverString());
		tvLicensePlate.setText(deviceInforResponse.getDevice().getLicensePlateString());
		tvPhone.setText(deviceInforResponse.getDevice().getPhoneNumberString());
		tvIMEI.setText(deviceInforResponse.getDevice().getIMEIString());

		dialog.show();
		// Listeners are set after show. OK dismisses the dialog and starts the create request with
		// the same device; Cancel only dismisses it, and the progress bar is already hidden by
		// then.
		btOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				// go to add device
				userAddDevice(deviceInforResponse.getDevice());
			}
		});

		btCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

	}
}
