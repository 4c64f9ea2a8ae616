/*
 * Drives the map screen: it reads the stored auth token and the selected device, fetches either
 * the device's current position or a history route through the data manager, and pushes the
 * results to the attached view. Each request runs on a new thread and is delivered on the Android
 * main thread, and view calls made after a response are checked with isViewAttached because the
 * screen may detach first. When the stored token is missing or invalid, a token request is sent
 * instead and the original request is not repeated. Two shared handlers read HTTP error bodies as
 * server errors; the token handler also logs the user out on a bad-credentials message.
 */
package hdv.iky.gpsv2.ui.map;

import android.content.Context;
import android.util.Log;

import hdv.iky.gpsv2.data.BusEvent;
import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.model.ErrorFromServer;
import hdv.iky.gpsv2.data.model.Location;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.data.model.User;
import hdv.iky.gpsv2.injection.ApplicationContext;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MapPresenter extends BasePresenter<MapMvpView> {
    private static final String TAG = "MapPresenter";
    DataManager mDataManager;
    Context mContext;
    private final PreferencesHelper preferencesHelper;

    /**
     * Re-read from preferences at the start of each fetch, so a token stored after construction is
     * picked up.
     */
    Token mToken;
    User user;
    /**
     * Holds the latest value emitted by the current-location request; it is cleared before each
     * request and read in onCompleted.
     */
    Location mLocation;

    @Override
    public void attachView(MapMvpView mvpView) {
        super.attachView(mvpView);
        // attachView and detachView must alternate, because the default bus rejects registering
        // the same subscriber twice and otherwise keeps a reference to this presenter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Inject
    public MapPresenter(@ApplicationContext Context context,
                        DataManager dataManager,
                        PreferencesHelper preferencesHelper) {
        this.mContext = context;
        this.mDataManager = dataManager;
        this.preferencesHelper = preferencesHelper;
        // mToken is refreshed by each fetch, but user keeps this first value in the code shown.
        mToken = this.preferencesHelper.getToken();
        user = this.preferencesHelper.getUser();
    }

    public boolean isDeviceValid() {
        return mDataManager.getMixDeviceSelect() != null;
    }

    public String getLicense() {
        MixDevice mixDeviceSelect = mDataManager.getMixDeviceSelect();
        // With no selected device the fixed text "IKY" is returned in place of a plate title.
        if (mixDeviceSelect == null) {
            return "IKY";
        }
        return mixDeviceSelect.getLicensePlateTitle();
    }

    /**
     * start and end are passed unchanged to historyLocation, and a non-empty result is thinned by
     * filterLocations before updateCruiseLocation; a null or empty list gives a toast instead.
     */
    public void getCruiseLocation(int start, int end, boolean zoom) {
        MixDevice mixDeviceSelect = mDataManager.getMixDeviceSelect();
        mToken = this.preferencesHelper.getToken();
        // Without a selected device or device id there is nothing to query, so the progress bar is
        // hidden and no request is sent.
        if (mixDeviceSelect == null || (mixDeviceSelect.get_id() == null)) {
            getMvpView().showProcessbar(false);
            return;
        }
        if (isViewAttached()) {
            getMvpView().showProcessbar(true);
        }
        // Only a valid token lets the history be fetched; otherwise just a token request is made,
        // and the route has to be requested again after it succeeds.
        if (mToken != null && mToken.isValid()) {
            mDataManager.historyLocation(mToken.getAuthorization(), mixDeviceSelect.get_id(), start, end)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(listResponse -> {
                        if (isViewAttached()) {
                            getMvpView().showProcessbar(false);
                            if (listResponse == null || listResponse.size() == 0) {
                                getMvpView().showToast("Không có lịch sử di chuyển");
                            } else {
                                getMvpView().updateCruiseLocation(filterLocations(listResponse), zoom);
                            }
                        }
                    },errorHandle);
        } else {
            mDataManager.getToken()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The token response is only logged and the progress bar hidden; this
                        // branch never sends the history request.
                        Log.d(TAG, "login " + response);
                        if (isViewAttached()) {
                            getMvpView().showProcessbar(false);
                        }
                    },getTokenErrorHandle);
        }
    }

    /**
     * The checks run in the order token, device, expiry, so a missing token triggers a token
     * request even when no device is selected.
     */
    public void getCurLocation() {
        MixDevice device = mDataManager.getMixDeviceSelect();
        mToken = this.preferencesHelper.getToken();
        if (mToken == null || !mToken.isValid()) {
            mDataManager.getToken()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        Log.d(TAG, "login " + response);
                        if (isViewAttached()) {
                            getMvpView().showProcessbar(false);
                        }
                    },getTokenErrorHandle);
            return;
        }
        if (device == null || device.isEmpty()) {
            Log.d(TAG, "device is null");
            if (isViewAttached()) {
                getMvpView().showProcessbar(false);
            }
            return;
        }
        // When checkRoomDeviceExpired returns true no request is sent; only the progress bar is
        // hidden.
        if (mDataManager.checkRoomDeviceExpired(device.get_id())) {
            if (isViewAttached()) {
                getMvpView().showProcessbar(false);
            }
            return;
        }
        // Cleared so that a request which completes without emitting leaves null, and onCompleted
        // then logs instead of showing an earlier position.
        mLocation = null;
        mDataManager.curLocation(mToken.getAuthorization(), device.get_id())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Location>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getMvpView().showProcessbar(false);
                            if (mLocation != null) {
                                Log.d(TAG, "getCurLocation---> " + mLocation.get_id() + " / " + mLocation.getTime());
                                getMvpView().updateCurLocation(mLocation);
                            } else {
                                Log.d(TAG, "location is null");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getMvpView().showProcessbar(false);
                        }
                        // Only a 401 whose message contains the bad-credentials text reaches the
                        // view as unauthorized; other HTTP errors and unreadable bodies are only
                        // logged.
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            try {
                                ErrorFromServer error = ErrorFromServer.objectFromData(
                                        httpException.response().errorBody().string());
                                Log.d(TAG, "HttpException. " + error.getMessage());
                                if (error.getStatus() == 401 && error.getMessage().contains("Invalid username and password combination") && isViewAttached()) {
                                    getMvpView().unauthorized();
                                }
                            } catch (IOException ex) {
                                Log.d(TAG, "IOException. " + ex.getMessage());
                            }
                        } else {
                            Log.d(TAG, "Exception -> " + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Location location) {
                        mLocation = location;
                    }
                });
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    /**
     * Error handler for the history request: it hides the progress bar and logs the server message
     * or exception text, with no other call to the view.
     */
    Action1<Throwable> errorHandle = (e) -> {
        if (isViewAttached()) {
            getMvpView().showProcessbar(false);
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                ErrorFromServer error = ErrorFromServer.objectFromData(
                        httpException.response().errorBody().string());
                Log.d(TAG, "HttpException. " + error.getMessage());
            } catch (IOException ex) {
                Log.d(TAG, "IOException. " + ex.getMessage());
            }
        } else {
            Log.d(TAG, "Exception -> " + e.getMessage());
        }
    };

    /**
     * Runs when a token request fails. Everything after the stack trace touches the view only
     * while one is attached, and that includes the data manager logout, so with no view attached
     * nothing is cleared. Non-HTTP errors only print a stack trace.
     */
    Action1<Throwable> getTokenErrorHandle = (e) -> {
      e.printStackTrace();
        if (isViewAttached()) {
            getMvpView().showProcessbar(false);
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                ErrorFromServer error = ErrorFromServer.objectFromData(
                        httpException.response().errorBody().string());
                if (isViewAttached()) {
                    // This branch needs an exact match, unlike the contains check in
                    // getCurLocation's handler; on a match a fixed toast is shown, the session is
                    // cleared and the view logs out, while any other message is shown as a toast
                    // as it is.
                    if(error.getMessage().equals("Invalid username and password combination")){
                        getMvpView().showToast("Tài khoản hoặc mật khẩu không chính xác");
                        mDataManager.logout();
                        getMvpView().logout();
                    }else {
                        getMvpView().showToast(error.getMessage());
                    }

                }

            } catch (IOException ex) {
              ex.printStackTrace();
                Log.d(TAG, "IOException" + ex.getMessage());
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDevice(BusEvent.EventDevice eventDevice) {
    }

    /**
     * Keeps the first and last points and every non-parking point, and reduces each run of
     * consecutive parking points to its first point. For statuses STOP, PARKING, PARKING, STOP the
     * result is indices 0, 1 and 3: index 1 differs from the previous STOP and is kept, index 2
     * repeats PARKING and is dropped, and index 3 is last. The starting preStatus never affects
     * the result, because index 0 is always kept and then replaces it.
     */
    List<Location> filterLocations(List<Location> locations) {
        if (locations == null || locations.size() <= 0) {
            return new ArrayList<>();
        }
        List<Location> filterLocations = new ArrayList<>();
        int preStatus = Location.BIKE_STATUS_STOP;
        for (int i = 0; i < locations.size(); i++) {
            Location location = locations.get(i);
            int status = location.getIntStatus();
            if (i == 0) {
                filterLocations.add(location);
            } else if (i == locations.size() - 1) {
                filterLocations.add(location);
            } else if (status == Location.BIKE_STATUS_PARKING) {
                if (status != preStatus) {
                    filterLocations.add(location);
                }
            } else {
                filterLocations.add(location);
            }
            preStatus = status;
        }
        return filterLocations;
    }
}
