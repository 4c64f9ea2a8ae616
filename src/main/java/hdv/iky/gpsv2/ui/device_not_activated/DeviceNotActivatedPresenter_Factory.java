/*
 * Supplies DeviceNotActivatedPresenter instances to the dependency injector. It pulls a Context, a
 * DataManager and a PreferencesHelper from its three providers and passes them to the presenter
 * constructor. create builds the factory from those providers, get resolves them, and newInstance
 * does the construction, so newInstance can also be called directly with ready values.
 */
package hdv.iky.gpsv2.ui.device_not_activated;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class DeviceNotActivatedPresenter_Factory implements Factory<DeviceNotActivatedPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public DeviceNotActivatedPresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Resolves each provider again on every call and returns a new presenter each time; the factory
   * itself caches nothing.
   */
  @Override
  public DeviceNotActivatedPresenter get() {
    return newInstance(contextProvider.get(), mDataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static DeviceNotActivatedPresenter_Factory create(Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new DeviceNotActivatedPresenter_Factory(contextProvider, mDataManagerProvider, preferencesHelperProvider);
  }

  public static DeviceNotActivatedPresenter newInstance(Context context,
      DataManager dataManager, PreferencesHelper preferencesHelper) {
    return new DeviceNotActivatedPresenter(context, dataManager, preferencesHelper);
  }
}
