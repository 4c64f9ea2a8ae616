/*
 * Builds DeviceAddPresenter for Dagger from three providers, one for each constructor argument:
 * context, DataManager and PreferencesHelper.
 */
package hdv.iky.gpsv2.ui.device_add;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class DeviceAddPresenter_Factory implements Factory<DeviceAddPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public DeviceAddPresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Asks each provider for a value on every call, so each get constructs a new presenter instead
   * of reusing an earlier one.
   */
  @Override
  public DeviceAddPresenter get() {
    return newInstance(contextProvider.get(), dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static DeviceAddPresenter_Factory create(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new DeviceAddPresenter_Factory(contextProvider, dataManagerProvider, preferencesHelperProvider);
  }

  /**
   * Constructs the presenter directly from ready values, without going through the providers.
   */
  public static DeviceAddPresenter newInstance(Context context, DataManager dataManager,
      PreferencesHelper preferencesHelper) {
    return new DeviceAddPresenter(context, dataManager, preferencesHelper);
  }
}
