/*
 * Injects the map presenter and preferences helper into a MapFragment from two providers.
 * injectMembers takes one value from each provider per call and writes it straight into the
 * fragment's fields, presenter first. The static inject methods do the same single-field
 * assignments and can also be called on their own.
 */
package hdv.iky.gpsv2.ui.map;

import dagger.MembersInjector;

import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<MapPresenter> mMapPresenterProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MapFragment_MembersInjector(
      Provider<MapPresenter> mMapPresenterProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.mMapPresenterProvider = mMapPresenterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<MapFragment> create(
      Provider<MapPresenter> mMapPresenterProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MapFragment_MembersInjector(mMapPresenterProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // Each get call may give a new or a shared instance, depending on how the provider is bound.
    injectMMapPresenter(instance, mMapPresenterProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Writes the package-visible field directly and makes no null check on either argument.
   */
  public static void injectMMapPresenter(MapFragment instance, MapPresenter mMapPresenter) {
    instance.mMapPresenter = mMapPresenter;
  }

  public static void injectPreferencesHelper(
      MapFragment instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
