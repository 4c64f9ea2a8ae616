/*
 * Builds DeviceExpiredPresenter instances. get draws a Context and a DataManager from their
 * providers on every call and passes them to the constructor. newInstance does the same with
 * values the caller already has.
 */
package hdv.iky.gpsv2.ui.device_expired;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;

import javax.inject.Provider;

public final class DeviceExpiredPresenter_Factory implements Factory<DeviceExpiredPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public DeviceExpiredPresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public DeviceExpiredPresenter get() {
    // Each call constructs a new presenter object from freshly provided dependencies.
    return newInstance(contextProvider.get(), mDataManagerProvider.get());
  }

  public static DeviceExpiredPresenter_Factory create(Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new DeviceExpiredPresenter_Factory(contextProvider, mDataManagerProvider);
  }

  public static DeviceExpiredPresenter newInstance(Context context, DataManager mDataManager) {
    return new DeviceExpiredPresenter(context, mDataManager);
  }
}
