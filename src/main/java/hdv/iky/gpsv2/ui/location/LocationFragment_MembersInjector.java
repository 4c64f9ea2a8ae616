/*
 * Fills LocationFragment's mLocationPresenter from a Provider. Each injectMembers call takes a new
 * get() from the provider, and the field must be non-private for the direct assignment in
 * injectMLocationPresenter.
 */
package hdv.iky.gpsv2.ui.location;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationFragment_MembersInjector implements MembersInjector<LocationFragment> {
  private final Provider<LocationPresenter> mLocationPresenterProvider;

  public LocationFragment_MembersInjector(Provider<LocationPresenter> mLocationPresenterProvider) {
    this.mLocationPresenterProvider = mLocationPresenterProvider;
  }

  public static MembersInjector<LocationFragment> create(
      Provider<LocationPresenter> mLocationPresenterProvider) {
    return new LocationFragment_MembersInjector(mLocationPresenterProvider);
  }

  @Override
  public void injectMembers(LocationFragment instance) {
    // Whether get() returns a shared or new presenter depends on the provider's scope.
    injectMLocationPresenter(instance, mLocationPresenterProvider.get());
  }

  public static void injectMLocationPresenter(
      LocationFragment instance, LocationPresenter mLocationPresenter) {
    instance.mLocationPresenter = mLocationPresenter;
  }
}
