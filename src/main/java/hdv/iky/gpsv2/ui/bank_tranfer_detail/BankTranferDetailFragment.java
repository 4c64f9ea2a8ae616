/*
 * Fragment that injects itself through the host activity's component in onCreate. In onCreateView
 * it inflates its layout, attaches itself to the presenter and fills four text views with labelled
 * bank details. The presenter stays attached exactly as long as the view exists, because
 * onDestroyView detaches it. A view created again, for example when the fragment comes back from
 * the back stack, attaches again.
 */
package hdv.iky.gpsv2.ui.bank_tranfer_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.remote.IKYGPSPayApi;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.base.BaseFragment;

import javax.inject.Inject;

/**
 * Shows the supplier's bank account for payment by transfer (the constants of IKYGPSPayApi).
 */
public class BankTranferDetailFragment extends BaseFragment implements BankTranferDetailMvpView {

    @Inject
    BankTranferDetailPresenter mBankTranferDetailPresenter;
    @Inject
    PreferencesHelper preferencesHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity must extend BaseActivity or the cast below throws; injecting here sets
        // the fields before onCreateView uses the presenter.
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_bank_tranfer_detail, container, false);
        mBankTranferDetailPresenter.attachView(this);

        ((TextView) view.findViewById(R.id.tv_bank_name)).setText("Ngân hàng: " + IKYGPSPayApi.bankName);
        ((TextView) view.findViewById(R.id.tv_bank_account_number)).setText("Số tài khoản: " + IKYGPSPayApi.bankAccountNumber);
        ((TextView) view.findViewById(R.id.tv_bank_account)).setText("Chủ tài khoản: " + IKYGPSPayApi.bankAccount);
        ((TextView) view.findViewById(R.id.tv_bank_branch)).setText("Chi nhánh: " + IKYGPSPayApi.bankBranch);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here stops the presenter from holding a view that is being destroyed.
        mBankTranferDetailPresenter.detachView();
    }
}
