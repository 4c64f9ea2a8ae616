/*
 * Builds MapPresenter instances for dependency injection. Each get takes one context, data manager
 * and preferences helper from its providers and constructs a new presenter, whose constructor
 * immediately reads the token and user from preferences. create wraps three providers, and
 * newInstance calls the constructor directly with values that are already resolved.
 */
package hdv.iky.gpsv2.ui.map;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class MapPresenter_Factory implements Factory<MapPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MapPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public MapPresenter get() {
    return newInstance(
        contextProvider.get(), dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static MapPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MapPresenter_Factory(
        contextProvider, dataManagerProvider, preferencesHelperProvider);
  }

  public static MapPresenter newInstance(
      Context context, DataManager dataManager, PreferencesHelper preferencesHelper) {
    return new MapPresenter(context, dataManager, preferencesHelper);
  }
}
