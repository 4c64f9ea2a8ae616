/*
 * Builds DevicePresenter instances for Dagger from three providers: the application context,
 * DataManager and PreferencesHelper. get takes a value from each provider on every call and passes
 * them to newInstance, which calls the injectable constructor directly. create only wraps the
 * providers in a new factory.
 */
package hdv.iky.gpsv2.ui.device;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class DevicePresenter_Factory implements Factory<DevicePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public DevicePresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public DevicePresenter get() {
    // Each call asks every provider again, in the constructor's parameter order, and returns a new
    // presenter.
    return newInstance(contextProvider.get(), dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static DevicePresenter_Factory create(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new DevicePresenter_Factory(contextProvider, dataManagerProvider, preferencesHelperProvider);
  }

  public static DevicePresenter newInstance(Context context, DataManager dataManager,
      PreferencesHelper preferencesHelper) {
    return new DevicePresenter(context, dataManager, preferencesHelper);
  }
}
