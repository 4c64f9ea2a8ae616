/*
 * Dagger injector that fills CruiseFragment's @Inject field: injectMembers asks the provider for a
 * presenter on each call and assigns it straight to mCruisePresenter, which is why that field is
 * package-private rather than private.
 */
package hdv.iky.gpsv2.ui.cruise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CruiseFragment_MembersInjector implements MembersInjector<CruiseFragment> {
  private final Provider<CruisePresenter> mCruisePresenterProvider;

  public CruiseFragment_MembersInjector(Provider<CruisePresenter> mCruisePresenterProvider) {
    this.mCruisePresenterProvider = mCruisePresenterProvider;
  }

  public static MembersInjector<CruiseFragment> create(
      Provider<CruisePresenter> mCruisePresenterProvider) {
    return new CruiseFragment_MembersInjector(mCruisePresenterProvider);
  }

  @Override
  public void injectMembers(CruiseFragment instance) {
    injectMCruisePresenter(instance, mCruisePresenterProvider.get());
  }

  public static void injectMCruisePresenter(CruiseFragment instance,
      CruisePresenter mCruisePresenter) {
    instance.mCruisePresenter = mCruisePresenter;
  }
}
