/*
 * Presenter for the cruise screen. It reads the currently selected MixDevice from DataManager to
 * give a license title and an expiry check, and it exposes the DataManager itself. attachView and
 * detachView only delegate to BasePresenter.
 */
package hdv.iky.gpsv2.ui.cruise;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import javax.inject.Inject;

public class CruisePresenter extends BasePresenter<CruiseMvpView>  {
    DataManager mDataManager;

    @Inject
    public CruisePresenter(DataManager dataManager, PreferencesHelper preferencesHelper ) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(CruiseMvpView mvpView) {
        super.attachView(mvpView);
    }
    @Override
    public void detachView() {
        super.detachView();
    }


   public MixDevice getDevice(){
        return  mDataManager.getMixDeviceSelect();
    }

    /**
     * With no device selected the title falls back to "IKY".
     */
    public String getLicense() {
        MixDevice mixDevice = mDataManager.getMixDeviceSelect();
        if (mixDevice == null) return "IKY";
        return mixDevice.getLicensePlateTitle();
    }
    /**
     * No selected device counts as not expired. Otherwise DataManager checks expiry by the
     * device's _id.
     */
    public boolean checkDeviceExpired(){
        MixDevice mixDevice = mDataManager.getMixDeviceSelect();
        if (mixDevice == null) return  false;
        boolean isExpired = mDataManager.checkRoomDeviceExpired(mixDevice.get_id());
        return isExpired;
    }


    public DataManager getDataManager() {
        return mDataManager;
    }
}
