package hdv.iky.gpsv2.ui.base;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.ui.device_expired.DeviceExpiredFragment;
import hdv.iky.gpsv2.ui.device_not_activated.DeviceNotActivatedFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;

/**
 * Parent of the app's screens. Screens open over one another in the container this fragment sits
 * in, on the back stack, so closing one shows the screen below again with its view rebuilt.
 */
public class BaseFragment extends Fragment {

    /**
     * The screen shown over this one while the chosen device is not activated / has expired.
     */
    private Fragment mCoverDeviceActivated;
    private Fragment mCoverDeviceExpired;

    public interface DialogCallback {
        void onSuccess();

        void onError();
    }

    public void showToast(String message) {
        if (getContext() != null)
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showProcessbar(boolean show) {
        if (getActivity() instanceof HomeActivity)
            ((HomeActivity) getActivity()).showProcessbar(show);
    }

    /*************************************** Navigation ***************************************/

    public void addFragment(Fragment fragment) {
        getParentFragmentManager().beginTransaction()
                .replace(getId(), fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Puts fragment in this screen's place: a screen opened over another gives way to it on the
     * back stack; a bottom screen (a tab or a cover) is swapped for it with the back stack cleared.
     */
    public void repalceFragment(Fragment fragment) {
        FragmentManager fm = getParentFragmentManager();
        int containerId = getId();
        if (fm.getBackStackEntryCount() > 0 && fm.findFragmentById(containerId) == this) {
            HomeActivity home = getActivity() instanceof HomeActivity ? (HomeActivity) getActivity() : null;
            fm.popBackStackImmediate();
            // The pop gives the screen below its view back, and it shows the overlay for a load whose
            // answer the replace drops: hide it, and replace at once so no answer comes in between.
            if (home != null) home.showProcessbar(false);
            fm.beginTransaction().replace(containerId, fragment).addToBackStack(null).commitAllowingStateLoss();
            fm.executePendingTransactions();
        } else {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
            if (getActivity() instanceof HomeActivity)
                ((HomeActivity) getActivity()).checkTab(fragment);
        }
    }

    public void popBackFragment() {
        getParentFragmentManager().popBackStack();
    }

    public void closeFragment() {
        popBackFragment();
    }

    /*************************************** Dialog ***************************************/

    public void showDialogNotify(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_message_notify, null);
        TextView tvContent = view.findViewById(R.id.tvContent);
        Button btClose = view.findViewById(R.id.btClose);

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvContent.setText(message);
        dialog.show();
        btClose.setOnClickListener(v -> dialog.dismiss());
    }

    /*************************************** Device covers ***************************************/

    public void showCoverDeviceActivated() {
        if (mCoverDeviceActivated == null)
            mCoverDeviceActivated = showCover(new DeviceNotActivatedFragment());
    }

    public void hideCoverDeviceActivated() {
        hideCover(mCoverDeviceActivated);
        mCoverDeviceActivated = null;
    }

    public void showCoverDeviceExpired() {
        if (mCoverDeviceExpired == null)
            mCoverDeviceExpired = showCover(new DeviceExpiredFragment());
    }

    public void hideCoverDeviceExpired() {
        hideCover(mCoverDeviceExpired);
        mCoverDeviceExpired = null;
    }

    /**
     * The cover goes into this screen's container, over this screen, off the back stack.
     */
    private Fragment showCover(Fragment cover) {
        getParentFragmentManager().beginTransaction().add(getId(), cover).commitAllowingStateLoss();
        return cover;
    }

    private void hideCover(Fragment cover) {
        if (cover != null && isAdded())
            getParentFragmentManager().beginTransaction().remove(cover).commitAllowingStateLoss();
    }
}
