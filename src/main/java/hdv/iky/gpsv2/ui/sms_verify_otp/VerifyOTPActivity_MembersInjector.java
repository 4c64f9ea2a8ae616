/*
 * Assigns the presenter field of VerifyOTPActivity from a Provider of VerifyOTPPresenter. The
 * activity's onCreate calls activityComponent().inject(this), and that fills the field before
 * attachView uses it.
 */
package hdv.iky.gpsv2.ui.sms_verify_otp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyOTPActivity_MembersInjector
    implements MembersInjector<VerifyOTPActivity> {
  private final Provider<VerifyOTPPresenter> mVerifyOTPPresenterProvider;

  public VerifyOTPActivity_MembersInjector(
      Provider<VerifyOTPPresenter> mVerifyOTPPresenterProvider) {
    this.mVerifyOTPPresenterProvider = mVerifyOTPPresenterProvider;
  }

  public static MembersInjector<VerifyOTPActivity> create(
      Provider<VerifyOTPPresenter> mVerifyOTPPresenterProvider) {
    return new VerifyOTPActivity_MembersInjector(mVerifyOTPPresenterProvider);
  }

  @Override
  public void injectMembers(VerifyOTPActivity instance) {
    injectMVerifyOTPPresenter(instance, mVerifyOTPPresenterProvider.get());
  }

  public static void injectMVerifyOTPPresenter(VerifyOTPActivity instance,
      VerifyOTPPresenter mVerifyOTPPresenter) {
    // The field is package-private, so this class in the same package can set it directly.
    instance.mVerifyOTPPresenter = mVerifyOTPPresenter;
  }
}
