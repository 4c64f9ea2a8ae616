/*
 * Creates CruisePresenter instances for dependency injection. get asks both providers for a value
 * on every call and passes them to newInstance. create wraps the providers, and newInstance builds
 * a presenter directly from values that are already resolved.
 */
package hdv.iky.gpsv2.ui.cruise;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class CruisePresenter_Factory implements Factory<CruisePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public CruisePresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public CruisePresenter get() {
    // Each call gets fresh values from both providers. Whether those are shared instances depends
    // on how the providers are scoped.
    return newInstance(dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static CruisePresenter_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new CruisePresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }

  /**
   * Builds the presenter directly from concrete values, with no provider involved.
   */
  public static CruisePresenter newInstance(DataManager dataManager,
      PreferencesHelper preferencesHelper) {
    return new CruisePresenter(dataManager, preferencesHelper);
  }
}
