package hdv.iky.gpsv2.ui.bank_tranfer_detail;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import javax.inject.Inject;

/**
 * Holds the data manager and preferences for the bank transfer screen, which only shows fixed
 * bank details and makes no calls.
 */
public class BankTranferDetailPresenter extends BasePresenter<BankTranferDetailMvpView> {

    DataManager mDataManager;
    PreferencesHelper preferencesHelper;

    @Inject
    public BankTranferDetailPresenter(DataManager dataManager, PreferencesHelper preferencesHelper) {
        this.mDataManager = dataManager;
        this.preferencesHelper = preferencesHelper;
    }
}
