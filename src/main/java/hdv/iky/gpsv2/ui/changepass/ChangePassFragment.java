/*
 * Lets the user change their password in two server steps. The button handler checks the three
 * input fields in order and compares the old password with the stored user's password before it
 * asks the presenter to send the change. When the change succeeds, the view starts a second
 * request that revokes the access token. Only after that completes does it delete the token, save
 * the new password into the stored user and pop the fragment. The presenter is injected in
 * onCreate, attached in onCreateView and detached in onDestroyView.
 */
package hdv.iky.gpsv2.ui.changepass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.User;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.base.BaseFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.util.ViewUtil;

import javax.inject.Inject;

public class ChangePassFragment extends BaseFragment implements ChangePassMvpView {
    @Inject
    ChangePassPresenter mChangePassPresenter;
    @BindView(R.id.etOldPass)
    TextInputEditText etOldPass;
    @BindView(R.id.etNewPass)
    TextInputEditText etNewPass;
    @BindView(R.id.etConfirmPass)
    TextInputEditText etConfirmPass;
    @BindView(R.id.llProcessbar)
    LinearLayout llProcessBar;
    /**
     * Holds the new password from a valid submit until revokeAccessTokenCompleted writes it into
     * the saved user. It is null before any valid submit.
     */
    String newPwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the container's context, so this assumes a non-null container.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_change_pass, container, false);

        ButterKnife.bind(this, view);
        mChangePassPresenter.attachView(this);

        // The tab bar is hidden and the title set only when the host is HomeActivity; any other
        // host keeps its own chrome.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showTabbar(false);
            ((HomeActivity) getActivity()).setTitle("Đổi mật khẩu");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mChangePassPresenter.detachView();
    }

    public void showProcessBar(boolean show) {
        if (show)
            llProcessBar.setVisibility(View.VISIBLE);
        else
            llProcessBar.setVisibility(View.GONE);
    }

    @Override
    public void changePassCompleted() {
        // The progress bar stays visible because the token revocation request follows straight
        // away.
        showProcessBar(true);
        mChangePassPresenter.revokeAccessToken();
    }

    @Override
    public void changePassError(String message) {
        showProcessBar(false);
        showToast(message);
    }

    @Override
    public void revokeAccessTokenCompleted() {
        // The token is deleted and the password updated only after the server has revoked the
        // token. An error in either step leaves local data unchanged.
        mChangePassPresenter.getDataManager().deleteToken();
        showProcessBar(false);
        showToast(getString(R.string.change_pass_success));
        // Reads the stored user, replaces its password with newPwd and writes it back. A later
        // submit then compares the old-password field against the new value.
        User user = mChangePassPresenter.getDataManager().getPreferencesHelper().getUser();
        user.setPassword(newPwd);
        mChangePassPresenter.getDataManager().getPreferencesHelper().setUser(user);
        popBackFragment();
    }

    @Override
    public void revokeAccessTokenError(String message) {
        showProcessBar(false);
        showToast(message);
    }

    @OnClick(R.id.btChangePass)
    public void OnClicked(View v) {
        switch (v.getId()) {
            case R.id.btChangePass:
                ViewUtil.hideSoftKeyboard(getActivity());
                // The checks run in a fixed order: old empty, old wrong, new empty, confirm empty,
                // new and confirm different. The first failure shows a toast and stops. For
                // example, a correct old password with new "abc" and confirm "abd" fails only the
                // last check, so no request is sent.
                if (TextUtils.isEmpty(etOldPass.getText())) {
                    showToast("Chưa nhập mật khẩu cũ");
                } else {
                    if (!etOldPass.getText().toString().equals(mChangePassPresenter.getDataManager().getPreferencesHelper().getUser()
                            .getPassword())) {
                        showToast(getString(R.string.old_password_wrong));
                    } else {
                        if (TextUtils.isEmpty(etNewPass.getText())) {
                            showToast("Chưa nhập mật khẩu mới");
                        } else {
                            if (TextUtils.isEmpty(etConfirmPass.getText())) {
                                showToast("Chưa xác nhận mật khẩu mới");
                            } else {
                                // TextUtils.equals compares the character content of the two
                                // editables, not their object identity.
                                if (!TextUtils.equals(etNewPass.getText(), etConfirmPass.getText()))
                                    showToast("Mật khẩu mới không giống nhau");
                                else {
                                    showProcessBar(true);
                                    newPwd = etNewPass.getText().toString();
                                    mChangePassPresenter.changePass(etOldPass.getText().toString(), etNewPass.getText()
                                            .toString(), etConfirmPass.getText().toString());
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @OnClick(R.id.btClose)
    public void OnClicked_Close(View v) {
        // Closing leaves without sending any request or changing stored data.
        popBackFragment();
    }
}
