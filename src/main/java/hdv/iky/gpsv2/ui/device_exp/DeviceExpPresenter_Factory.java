/*
 * Builds a DeviceExpPresenter from a context provider and a data manager provider. get() asks both
 * providers each time and makes a new presenter, while the static create and newInstance let
 * callers build the factory or the presenter without an existing instance.
 */
package hdv.iky.gpsv2.ui.device_exp;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;

import javax.inject.Provider;

public final class DeviceExpPresenter_Factory implements Factory<DeviceExpPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public DeviceExpPresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public DeviceExpPresenter get() {
    // Calling get twice yields two separate presenters.
    return newInstance(contextProvider.get(), mDataManagerProvider.get());
  }

  public static DeviceExpPresenter_Factory create(Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new DeviceExpPresenter_Factory(contextProvider, mDataManagerProvider);
  }

  public static DeviceExpPresenter newInstance(Context context, DataManager dataManager) {
    return new DeviceExpPresenter(context, dataManager);
  }
}
