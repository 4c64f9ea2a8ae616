/*
 * Dagger factory for LocationPresenter. Each get() pulls a fresh Context, DataManager and
 * PreferencesHelper from the three providers and passes them to the constructor, so every call
 * makes a new presenter unless a caller caches it. create() only wraps the providers, and
 * newInstance() builds from plain values without providers.
 */
package hdv.iky.gpsv2.ui.location;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class LocationPresenter_Factory implements Factory<LocationPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public LocationPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public LocationPresenter get() {
    // Providers are queried on each call, not stored at construction, so scoped or lazily built
    // dependencies resolve when the presenter is actually needed.
    return newInstance(
        contextProvider.get(), dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static LocationPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new LocationPresenter_Factory(
        contextProvider, dataManagerProvider, preferencesHelperProvider);
  }

  public static LocationPresenter newInstance(
      Context context, DataManager dataManager, PreferencesHelper preferencesHelper) {
    return new LocationPresenter(context, dataManager, preferencesHelper);
  }
}
