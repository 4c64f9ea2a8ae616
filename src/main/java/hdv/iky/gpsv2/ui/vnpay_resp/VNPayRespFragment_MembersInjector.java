/*
 * Fills the presenter field of VNPayRespFragment. injectMembers takes a presenter from the
 * provider and hands it to the static injectMVNPayRespPresenter, which writes the package-visible
 * field directly.
 */
package hdv.iky.gpsv2.ui.vnpay_resp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VNPayRespFragment_MembersInjector implements MembersInjector<VNPayRespFragment> {
  private final Provider<VNPayRespPresenter> mVNPayRespPresenterProvider;

  public VNPayRespFragment_MembersInjector(
      Provider<VNPayRespPresenter> mVNPayRespPresenterProvider) {
    this.mVNPayRespPresenterProvider = mVNPayRespPresenterProvider;
  }

  public static MembersInjector<VNPayRespFragment> create(
      Provider<VNPayRespPresenter> mVNPayRespPresenterProvider) {
    return new VNPayRespFragment_MembersInjector(mVNPayRespPresenterProvider);
  }

  @Override
  public void injectMembers(VNPayRespFragment instance) {
    // get() is called once per injected fragment, so each instance receives whatever the provider
    // yields at that moment.
    injectMVNPayRespPresenter(instance, mVNPayRespPresenterProvider.get());
  }

  public static void injectMVNPayRespPresenter(VNPayRespFragment instance,
      VNPayRespPresenter mVNPayRespPresenter) {
    instance.mVNPayRespPresenter = mVNPayRespPresenter;
  }
}
