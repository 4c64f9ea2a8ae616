/*
 * Drives the home screen's data. It loads user info, the device list and each device's expiry
 * through DataManager on a new thread, then reports to the attached view on the main thread.
 * getDevices saves the fetched list and then decides which device stays selected.
 * getDeviceDateExpList works from the list DataManager already holds, so it reflects devices only
 * after they are stored. attachView registers with EventBus so incoming push messages refresh the
 * unread counter, and detachView unregisters. Each callback checks isViewAttached, because results
 * can arrive after the view has gone.
 */
package hdv.iky.gpsv2.ui.home;

import android.content.Context;
import android.util.Log;

import hdv.iky.gpsv2.data.BusEvent;
import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.model.Device;
import hdv.iky.gpsv2.data.model.DeviceExpiryResponse;
import hdv.iky.gpsv2.data.model.FCMMessage;
import hdv.iky.gpsv2.data.model.FCMToken;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.data.model.PayDevice;
import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.data.model.User;
import hdv.iky.gpsv2.data.model.UserInfor;
import hdv.iky.gpsv2.injection.ApplicationContext;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<HomeMvpView> {
  private static final String TAG = "HomePresenter";

  private final Context context;
  /**
   * Counts expiry responses in the current getDeviceDateExpList run; it is reset to zero at each
   * start and is only logged.
   */
  int observableCounter = 0;
  /**
   * token and user are read from preferences once, in the constructor; later preference changes do
   * not reach these fields.
   */
  Token token;
  User user;
  DataManager mDataManager;
  UserInfor mUserInfor;
  List<PayDevice> mPayDevices;
  /**
   * Holds the last list emitted by getDevices until onCompleted saves it.
   */
  List<Device> mDevices;
  FCMToken mFCMToken;

  @Inject
  public HomePresenter(@ApplicationContext Context context, DataManager dataManager) {
    this.context = context;
    this.mDataManager = dataManager;

    token = mDataManager.getPreferencesHelper().getToken();
    user = mDataManager.getPreferencesHelper().getUser();
  }

  @Override
  public void attachView(HomeMvpView mvpView) {
    super.attachView(mvpView);
    // Pairs with unregister in detachView; while registered, the default bus holds this presenter
    // and delivers events to onMessageEvent.
    EventBus.getDefault().register(this);
  }

  @Override
  public void detachView() {
    super.detachView();
    EventBus.getDefault().unregister(this);
  }

  public void setDevice(Device device) {
    // Wraps the plain Device so DataManager always stores the selection as a MixDevice.
    MixDevice mixDevice = new MixDevice(device);
    mDataManager.setMixDevice(mixDevice);
  }

  public void setMixDevice(MixDevice device) {
    mDataManager.setMixDevice(device);
  }

  public List<Device> getDeviceList() {
    return mDataManager.getDeviceList();
  }

  public List<MixDevice> getMixDeviceList() {
    return mDataManager.getMixDeviceList();
  }

  public DataManager getDataManager() {
    return mDataManager;
  }

  public void getDevices() {
    // The request runs on a fresh thread for each call, and results come back on the main thread,
    // where the view may be touched.
    mDataManager.getDevices()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<List<Device>>() {
              @Override
              public void onCompleted() {
                Log.d(TAG, "call onCompleted");
                // onNext only records the list and saving waits for completion, so a stream that
                // errors saves nothing; if several lists arrive, only the last is saved.
                mDataManager.saveTrackingDevices(mDevices);
                // Reads back the list DataManager now holds, so the selection is checked against
                // what was stored.
                Device_In_List(mDataManager.getDeviceList());
                if (isViewAttached()) {
                  getMvpView().updateRoomDevice(mDataManager.getMixDeviceList());
                  getMvpView().getDevicesCompleted();
                }
              }

              @Override
              public void onError(Throwable e) {
                e.printStackTrace();
                if (isViewAttached()) {
                  getMvpView().getDevicesError();
                }
              }

              @Override
              public void onNext(List<Device> devices) {
                mDevices = devices;
              }
            });

  }

  public FCMToken getFCMToken() {
    mFCMToken = mDataManager.getPreferencesHelper().getFCMToken();
    return mFCMToken;
  }

  public void setFCMToken(FCMToken fcmToken) {
    mFCMToken = fcmToken;
    mDataManager.getPreferencesHelper().setFCMToken(fcmToken);
  }

  public void getDeviceDateExpList() {
    // An empty stored list creates no requests, and the merged stream then completes at once.
    List<Device> devices = mDataManager.getDeviceList();
    List<Observable<DeviceExpiryResponse>> observableList = new ArrayList<>();

    for (Device device : devices) {
      // One expiry request is built per device id; all of them are merged below.
      Observable<DeviceExpiryResponse> observable = mDataManager.getDeviceExpiry("null", device.get_id());
      observableList.add(observable);
    }
    Log.d(TAG, "getDeviceDateExpList -> observableList " + observableList.size());
    observableCounter = 0;
    mPayDevices = new ArrayList<>();

    // mergeDelayError lets every request finish before reporting an error, so one failing device
    // does not stop the others' updates; when an error is reported, onCompleted is not called.
    Observable.mergeDelayError(observableList)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<DeviceExpiryResponse>() {
              @Override
              public void onCompleted() {
                if (isViewAttached()) {
                  getMvpView().getDeviceDateExpListCompleted();
                }
              }

              @Override
              public void onError(Throwable e) {
                if (isViewAttached()) {
                  getMvpView().getDeviceDateExpListError();
                }
              }

              @Override
              public void onNext(DeviceExpiryResponse response) {
                // A response without expiry data is skipped but still counted.
                if (response.getDeviceExpiry() != null) {
                  mDataManager.updatePayDevice(response.getDeviceExpiry());
                }
                observableCounter++;
                Log.d(TAG, "getDeviceDateExpList -> onNext " + observableCounter);
              }
            });


  }

  public void getUserInfor() {
    UserInfor userInfor = mDataManager.getPreferencesHelper().getUserInfor();
    // Fetches only when no user info is stored; otherwise the method returns without calling the
    // view.
    if(userInfor == null) {
      // The request uses the authorization value of the token currently stored in preferences.
      mDataManager.LoginedUserInfo(mDataManager.getPreferencesHelper().getToken().getAuthorization())
              .subscribeOn(Schedulers.newThread())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<UserInfor>() {
                @Override
                public void onCompleted() {
                  Log.d(TAG, "getUserInfor onCompleted");
                  if (isViewAttached()) {
                    // Passes mUserInfor as set by onNext; if nothing was emitted, it still holds
                    // whatever an earlier run left, possibly null.
                    getMvpView().getUserInforCompleted(mUserInfor);
                  }

                }

                @Override
                public void onError(Throwable e) {
                  if (isViewAttached()) {
                    getMvpView().getUserInforError();
                  }
                }

                @Override
                public void onNext(UserInfor userInfor) {
                  mUserInfor = userInfor;

                  // Storing the info makes later getUserInfor calls skip the request and lets
                  // regStoredFCMToken find the oid.
                  mDataManager.getPreferencesHelper().setUserInfo(mUserInfor);

                }
              });
    }


  }

  /**
   * Registers the stored push token for the stored user's oid; returns false, asking nothing,
   * while no user id is stored.
   */
  public boolean regStoredFCMToken() {
    UserInfor userInfor = mDataManager.getPreferencesHelper().getUserInfor();
    if (userInfor == null || userInfor.getSub() == null || userInfor.getSub().getOid() == null)
      return false;
    // The oid goes in as the first argument of regFCMToken and the stored push token as the
    // second.
    regFCMToken(userInfor.getSub().getOid(), getFCMToken().getToken());
    return true;
  }

  public void regFCMToken(String token, String deviceName) {
    // Both arguments must be non-null; an empty one ends the call without a request.
    if (token.isEmpty() || deviceName.isEmpty()) return;

    mDataManager.regFCMToken(token, deviceName)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<PayGpsApiResponse>() {
              @Override
              public void onCompleted() {
                Log.d(TAG, "regFCMToken onCompleted");

              }

              @Override
              public void onError(Throwable e) {
                e.printStackTrace();
              }

              @Override
              public void onNext(PayGpsApiResponse payGpsApiResponse) {
                // Only a result with kq equal to 1 marks the token as updated and saves it; any
                // other value or an error leaves the stored token unchanged.
                if (payGpsApiResponse != null && payGpsApiResponse.getKq() == 1) {
                  // mFCMToken is the instance last set by setFCMToken or read by getFCMToken.
                  mFCMToken.setUpdated(true);
                  mDataManager.getPreferencesHelper().setFCMToken(mFCMToken);
                }
              }
            });

  }

  /*
   * Kiem tra xem device đã selected có nằm trong list các device khong
   *
   * */
  private void Device_In_List(List<Device> mDevices) {
    // With no devices, the selection is replaced by a wrapper of null before the return below.
    if (mDevices == null || mDevices.size() == 0) setDevice(null);
    MixDevice mixDevice = mDataManager.getPreferencesHelper().getMixDevice();
    if (mDevices == null || mDevices.size() <= 0) {
      return;
    } else if (mixDevice == null) {  // chua co device duoc select
      setDevice(mDevices.get(0));
      return;
    } else {
      // Example: with a stored selection of id B and a list [A, B], the fresh B record replaces
      // the stored one; if no id matches, the first device is chosen instead.
      for (int i = 0; i < mDevices.size(); i++) {
        if (mixDevice.get_id().equals(mDevices.get(i).get_id())) {
          setDevice(mDevices.get(i)); // replace again, update new device infor
          return;
        }
      }

      setDevice(mDevices.get(0));  //JUST replace another in mDevice
    }
  }

  /**
   * Returns the index in roomDevices whose id equals the stored selection's id, or -1 when nothing
   * is selected, the list is null or empty, or no id matches; for example, selection B in [A, B,
   * C] gives 1.
   */
  public int getDeviceIndex_InRoomDeviceList(List<MixDevice> roomDevices) {
    MixDevice mixDevice = mDataManager.getPreferencesHelper().getMixDevice();

    if (mixDevice == null) {
      Log.d(TAG, "device is null");
      return -1;
    }

    Log.d(TAG, "device.get_id " + mixDevice.get_id());

    if (roomDevices == null || roomDevices.size() <= 0) {
      return -1;
    } else {

      for (int i = 0; i < roomDevices.size(); i++) {
        if (mixDevice.get_id().equals(roomDevices.get(i).get_id())) {
          Log.d(TAG, "getDeviceIndex " + i);
          return i;
        }
      }
    }
    return -1;
  }

  public String getLicense() {
    MixDevice mixDevice = mDataManager.getPreferencesHelper().getMixDevice();
    // Returns an empty string when no device is selected.
    if (mixDevice == null) return "";
    else return mixDevice.getLicensePlateTitle();
  }

  public int getFCMMessageCount() {
    // Counts unread messages in the local database on the calling thread, which is the main thread
    // when called from onMessageEvent.
    List<FCMMessage> messages = mDataManager.getAppDatabase().fcmMessageDAO().getAllUnRead();
    if (messages != null) {
      return messages.size();
    }
    return 0;
  }


  /*
   * Event Bus
   * */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(BusEvent.EventFCMMessageReceived event) {
    // Delivered on the main thread per the annotation, so the view can be updated directly; the
    // count is re-read from the database instead of being incremented.
    if (isViewAttached()) {
      getMvpView().refreshNotificationCounter(getFCMMessageCount());
    }
  }
}
