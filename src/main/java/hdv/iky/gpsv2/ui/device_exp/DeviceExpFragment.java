/*
 * Shows the user's tracked devices with their expiry data in a searchable list, and sends taps on
 * each row to other screens. onCreateView attaches the presenter, builds the list and starts a
 * two-step load. The device list is fetched first; when the presenter reports success, the
 * fragment asks it for each device's expiry and then reloads the adapter from the presenter's
 * merged list. The search box filters the adapter as the text changes. The add button opens the
 * add screen either directly or after a password dialog, depending on the data manager.
 */
package hdv.iky.gpsv2.ui.device_exp;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toolbar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.base.BaseFragment;
import hdv.iky.gpsv2.ui.device.DeviceFragment;
import hdv.iky.gpsv2.ui.device_add.DeviceAddFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.order.OrderFragment;
import hdv.iky.gpsv2.ui.order_create.OrderCreateFragment;
import hdv.iky.gpsv2.ui.user_phone.UserPhoneFragment;

import java.util.List;

import javax.inject.Inject;

public class DeviceExpFragment extends BaseFragment implements DeviceExpMvpView{
    private static final String TAG = "DeviceExpFragment";

    @Inject
    DeviceExpPresenter mDeviceExpPresenter;

    @BindView(R.id.rcv_device_fragment_device_exp)
    RecyclerView mRecyclerView;
    /**
     * Created in initRcv, which runs after attachView; until then it is null, which is why the
     * view callbacks below check it before calling setData.
     */
    private DeviceExpAdapter mDeviceExpAdapter;
    private SearchView searchView;
    Toolbar toolbar;
    private MenuItem menuItem;

    /**
     * Runs once the password dialog accepts the typed password: onSuccess opens the add screen and
     * onError does nothing.
     */
    DialogCallback dialogCallbackAddDevice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent().inject(this);
        // Without this, onCreateOptionsMenu, which adds the search item, would not be called for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_device_exp, container, false);
        ButterKnife.bind(this, rootView);
        // attachView immediately pushes the cached device list to updateRoomDeviceList, but the
        // adapter does not exist yet, so that first push is dropped and initRcv loads the same
        // cached list instead.
        mDeviceExpPresenter.attachView(this);

        // The host-screen settings apply only when the host is a HomeActivity; any other host
        // keeps its own title and icons.
        if (getActivity() instanceof HomeActivity){
            ((HomeActivity)getActivity()).showTabbar(true);
            ((HomeActivity)getActivity()).showOrderIcon(false);
            ((HomeActivity)getActivity()).showNotificationIcon(false);
            ((HomeActivity)getActivity()).setTitle("Danh sách thiết bị");
            ((HomeActivity)getActivity()).showNotificationIcon(false);
            ((HomeActivity)getActivity()).setBtnActionTitle(getString(R.string.add_new));

        }
        initRcv();
        // The bar stays visible through both load steps and is hidden by the callback that ends
        // the chain: getDeviceListError or getDeviceDateExpListCompleted.
        showProcessbar(true);
        mDeviceExpPresenter.getDeviceList();

        dialogCallbackAddDevice = new DialogCallback() {
            @Override
            public void onSuccess() {
                addFragment(new DeviceAddFragment());
            }

            @Override
            public void onError() {

            }
        };

        return rootView;
    }

    @Override
    public void onStart() {

        super.onStart();

        // onStart, onStop and onResume all hide the notification icon, so it stays hidden
        // whichever lifecycle step the host went through.
        if (getActivity() instanceof HomeActivity) ((HomeActivity) getActivity()).showNotificationIcon(false);

    }

    @Override
    public void onStop() { super.onStop(); if (getActivity() instanceof HomeActivity) ((HomeActivity) getActivity()).showNotificationIcon(false);}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After detaching, presenter callbacks that arrive late find no attached view and skip
        // their view calls, so no list update reaches a destroyed view.
        mDeviceExpPresenter.detachView();
        // Restores the host for the screen that comes back: the title is shown again and the
        // notification icon returns.
        if (getActivity() instanceof HomeActivity){
            ((HomeActivity)getActivity()).showOrderIcon(false);
            ((HomeActivity)getActivity()).showTitle(true);
            ((HomeActivity)getActivity()).showNotificationIcon(true);
        }
    }

    private void showTitle(boolean isShow) {
        if (getActivity() instanceof HomeActivity) ((HomeActivity)getActivity()).showTitle(isShow);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof HomeActivity){
            ((HomeActivity) getActivity()).updateNotifiCounter();
            ((HomeActivity)getActivity()).showNotificationIcon( false);
        }

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_item, menu);
        MenuItem item = menu.findItem(R.id.search_action);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        // If menu_search_item has no search_action, no expand listener is set and searchView keeps
        // its previous value; when that is null the setup block below is skipped.
        if (null != item) {
            searchView = (SearchView) item.getActionView();

            item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    // Expanding and collapsing the search item toggle the host title through
                    // showTitle, which does nothing when the host is not a HomeActivity.
                    showTitle(true);
                    return false;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    showTitle(false);
                    return false;

                }
            });
        }

        if (null != searchView) {
            // Links the view to the host activity's searchable configuration; a max width of
            // Integer.MAX_VALUE lets the expanded box use the full toolbar width.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setMaxWidth(Integer.MAX_VALUE);

            // listening to search query text change
            searchView.setQueryHint("Tìm kiếm...");
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String query) {
                    // filter recycler view when query
                    Log.d(TAG,"onQueryTextChange " + query);
                    // Filtering runs on every keystroke, including the empty string when the box
                    // is cleared; what an empty query matches is decided by the adapter's filter.
                    mDeviceExpAdapter.getFilter().filter(query);
                    if (query.isEmpty()){
                    }
                    return true;

                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    Log.d(TAG,"onQueryTextSubmit " + query);
                    // Returning false leaves submission to the SearchView's default handling; the
                    // list is already filtered by onQueryTextChange.
                    return false;
                }
            });
        }
        super.onCreateOptionsMenu(menu, inflater);
    }





    @Override
    public void updateRoomDeviceList(List<MixDevice> mixDeviceRoomList) {
        showProcessbar(false);
        if (mDeviceExpAdapter != null){
            mDeviceExpAdapter.setData(mixDeviceRoomList);
        }
    }

    @Override
    public void getDeviceListError(String message) {
        showProcessbar(false);
        // The presenter's getDeviceList passes an empty message on error, so on that path the bar
        // is hidden and no toast appears.
        if (!TextUtils.isEmpty(message)) showToast(message);
    }

    @Override
    public void getDeviceDateExpListSuccessful() {
        showProcessbar(false);

    }

    @Override
    public void getDeviceDateExpListCompleted() {
        showProcessbar(false);
        if (mDeviceExpAdapter != null){
            // Reads the list from the presenter again instead of taking it as an argument, so the
            // adapter shows whatever the data manager holds after the expiry updates, even when
            // some expiry requests failed.
            mDeviceExpAdapter.setData(mDeviceExpPresenter.getMixDeviceList());
        }
    }

    @Override
    public void getDeviceListSuccessful() {
        // Keeps the bar up because the second load step starts right away.
        showProcessbar(true);
        mDeviceExpPresenter.getDeviceDateExpList();

    }


    void initRcv(){
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(getContext());
        mlayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mlayoutManager);
        mDeviceExpAdapter = new DeviceExpAdapter(getContext());
        // Each row listener wraps the tapped MixDevice in a Bundle under the key
        // MixDevice.class.getSimpleName(), i.e. "MixDevice", and the target fragments must read it
        // with that key. Only the user-phone listener uses the base addFragment; the other three
        // go through HomeActivity and do nothing on any other host.
        mDeviceExpAdapter.setmMoreClickListener(new DeviceExpAdapter.ItemClickListener() {
            @Override
            public void onItemClick(MixDevice mixDevice, int position) {
                OrderFragment fragment = new OrderFragment();
                Bundle args = new Bundle();
                args.putSerializable(MixDevice.class.getSimpleName(), mixDevice);
                fragment.setArguments(args);

                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity)getActivity()).hideKeyboard(getView());
                    ((HomeActivity)getActivity()).addFragment(fragment);
                }

            }
        });

        mDeviceExpAdapter.setEditClickListener(new DeviceExpAdapter.ItemClickListener() {
            @Override
            public void onItemClick(MixDevice mixDevice, int position) {
                DeviceFragment deviceFragment = new DeviceFragment();
                Bundle args = new Bundle();
                args.putSerializable(MixDevice.class.getSimpleName(), mixDevice);
                deviceFragment.setArguments(args);

                if (getActivity() instanceof HomeActivity) ((HomeActivity)getActivity()).addFragment(deviceFragment);
            }
        });

        mDeviceExpAdapter.setNewOrderClickListener(new DeviceExpAdapter.ItemClickListener() {
            @Override
            public void onItemClick(MixDevice mixDevice, int position) {
                OrderCreateFragment fragment = new OrderCreateFragment();
                Bundle args = new Bundle();
                args.putSerializable(MixDevice.class.getSimpleName(), mixDevice);
                fragment.setArguments(args);
                if (getActivity() instanceof HomeActivity) ((HomeActivity)getActivity()).addFragment(fragment);
            }
        });

        mDeviceExpAdapter.setUserPhoneClickListener(new DeviceExpAdapter.ItemClickListener() {
            @Override
            public void onItemClick(MixDevice mixDevice, int position) {
                UserPhoneFragment fragment = new UserPhoneFragment();
                Bundle args = new Bundle();
                args.putSerializable(MixDevice.class.getSimpleName(), mixDevice);
                fragment.setArguments(args);
                addFragment(fragment);
            }
        });

        mRecyclerView.setAdapter(mDeviceExpAdapter);
        // Loads the cached list now so rows are visible while the network load runs.
        mDeviceExpAdapter.setData(mDeviceExpPresenter.getMixDeviceList());

    }

    @OnClick(R.id.btAdd)
    void OnClicked_AddDevice(){
        // When isEntryPwd is true, the password dialog gates the add screen; otherwise the screen
        // opens at once.
        if (mDeviceExpPresenter.getDataManager().isEntryPwd()){
            showDialog_PwdConfirm(dialogCallbackAddDevice);
        } else {
            addFragment(new DeviceAddFragment());
        }
    }


    private void showDialog_PwdConfirm(DialogCallback dialogCallback) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_pwd_confirm, null);
        Button btOK = view.findViewById(R.id.btOK);
        Button btClose = view.findViewById(R.id.btClose);
        TextInputEditText etPassword = view.findViewById(R.id.etPassword);
        TextInputLayout etPasswordLayout = view.findViewById(R.id.etPasswordLayout);
        builder.setView(view);
        final android.app.AlertDialog dialog = builder.create();
        // The transparent window background lets the dialog layout's own background show instead
        // of the default frame.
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
                // Compares the typed text with the stored user password exactly, case and spaces
                // included; on a match, feedEntryPwdTimeout is called on the data manager before
                // the dialog closes and the callback runs.
                if (etPassword.getText().toString().equals(mDeviceExpPresenter.getUserPassword())) {
                    mDeviceExpPresenter.getDataManager().feedEntryPwdTimeout();
                    dialog.dismiss();
                    if (dialogCallback != null) dialogCallback.onSuccess();
                } else {
                    // A wrong password keeps the dialog open with a helper message, so the user
                    // can try again or close it.
                    etPasswordLayout.setHelperText(getString(R.string.password_wrong));

                }
            }
        });
    }



}
