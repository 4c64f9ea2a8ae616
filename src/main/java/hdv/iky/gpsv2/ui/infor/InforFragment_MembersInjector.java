/*
 * Implements Dagger's MembersInjector for InforFragment: injectMembers takes an InforPresenter
 * from the provider on each call and writes it straight into the package-visible mInforPresenter
 * field, which is why that field is not private.
 */
package hdv.iky.gpsv2.ui.infor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InforFragment_MembersInjector implements MembersInjector<InforFragment> {
  private final Provider<InforPresenter> mInforPresenterProvider;

  public InforFragment_MembersInjector(Provider<InforPresenter> mInforPresenterProvider) {
    this.mInforPresenterProvider = mInforPresenterProvider;
  }

  public static MembersInjector<InforFragment> create(
      Provider<InforPresenter> mInforPresenterProvider) {
    return new InforFragment_MembersInjector(mInforPresenterProvider);
  }

  @Override
  public void injectMembers(InforFragment instance) {
    injectMInforPresenter(instance, mInforPresenterProvider.get());
  }

  /**
   * Static, so a caller that already holds a presenter can set the field without building this
   * injector.
   */
  public static void injectMInforPresenter(
      InforFragment instance, InforPresenter mInforPresenter) {
    instance.mInforPresenter = mInforPresenter;
  }
}
