/*
 * Shows the account menu inside HomeActivity: a fixed version label plus four tappable rows that
 * open the change-password, user-info and supplier screens or start logout. Dagger injects the
 * presenter in onCreate, the view is attached to it in onCreateView and detached in onDestroyView,
 * so presenter callbacks reach the fragment only while it is attached. Logout is a round trip: the
 * click asks the presenter to delete the push token, and whichever of the two InforMvpView
 * callbacks comes back hides the progress bar and calls logout, which clears session data,
 * finishes the host activity and opens LoginActivity.
 */
package hdv.iky.gpsv2.ui.infor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.base.BaseFragment;
import hdv.iky.gpsv2.ui.changepass.ChangePassFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.login.LoginActivity;
import hdv.iky.gpsv2.ui.user_infor.UserInforFragment;

import javax.inject.Inject;

public class InforFragment extends BaseFragment implements InforMvpView{

    private static final String TAG = InforFragment.class.getSimpleName();

    @Inject
    InforPresenter mInforPresenter;

    @BindView(R.id.tvVersionFragmentInfor)
    TextView tvVersion;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection has to happen here, before onCreateView dereferences mInforPresenter, and the
        // cast assumes the host is a BaseActivity.
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_infor, container, false);
        ButterKnife.bind(this, view);
        // Attaching right after binding lets deleteFCMToken results that arrive later call back
        // into this fragment.
        mInforPresenter.attachView(this);

        tvVersion.setText("Phiên bản: 1.71");

        // The tab bar, notification icon, progress bar and title belong to the host, so they are
        // changed only when the host is a HomeActivity.
        if (getActivity() instanceof HomeActivity){
            ((HomeActivity) getActivity()).showTabbar(true);
            ((HomeActivity) getActivity()).showNotificationIcon(true);
            ((HomeActivity) getActivity()).showProcessbar(false);
            ((HomeActivity) getActivity()).setTitle(getString(R.string.infor_title));
        }
        return view;
    }

    @Override
    public void onResume() {
        // Refreshes the host's notification counter each time this screen comes back to the
        // foreground.
        super.onResume();
        ((HomeActivity) getActivity()).updateNotifiCounter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mInforPresenter.detachView();
    }


    @OnClick(R.id.tvChangePassFragmentInfor)
    void OnClickedChangePassFragmentUser() {
        ((HomeActivity) getActivity()).addFragment(new ChangePassFragment());
    }

    @OnClick(R.id.tvUserInforFragmentInfor)
    void OnClicked_tvUserInforFragmentInfor() {
        ((HomeActivity) getActivity()).addFragment(new UserInforFragment());
    }


    @OnClick(R.id.tvSupplierInforFragmentInfor)
    void OnClicked_SupplierInfor(){
        ((HomeActivity) getActivity()).addFragment(new InforSupplierFragment());
    }


    @OnClick(R.id.tvLogoutFragmentInfor)
    void OnClickedLogoutFragmentUser() {
        // Remove the push token on the server first; logout follows either way
        showProcessbar(true);
        mInforPresenter.deleteFCMToken();

    }

    /**
     * Clears session data through the presenter, then closes the host activity and opens the login
     * screen from this fragment's context.
     */
    private void logout(){
        mInforPresenter.logout();
        getActivity().finish();
        LoginActivity.start(getContext());
    }

    /**
     * Both outcomes lead to logout, so a failed token removal on the server never stops the user
     * from signing out.
     */
    @Override
    public void deleteFCMTokenError() {
        showProcessbar(false);
        logout();
    }

    @Override
    public void deleteFCMTokenCompleted() {
        showProcessbar(false);
        logout();
    }
}
