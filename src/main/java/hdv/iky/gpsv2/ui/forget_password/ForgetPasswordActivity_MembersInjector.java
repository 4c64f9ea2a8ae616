/*
 * Sets the activity's injected presenter field from a Provider: injectMembers asks the provider
 * for a presenter on every call and hands it to the static setter, which writes the
 * package-private field directly.
 */
package hdv.iky.gpsv2.ui.forget_password;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordActivity_MembersInjector
    implements MembersInjector<ForgetPasswordActivity> {
  private final Provider<ForgetPasswordPresenter> mForgetPasswordPresenterProvider;

  public ForgetPasswordActivity_MembersInjector(
      Provider<ForgetPasswordPresenter> mForgetPasswordPresenterProvider) {
    this.mForgetPasswordPresenterProvider = mForgetPasswordPresenterProvider;
  }

  public static MembersInjector<ForgetPasswordActivity> create(
      Provider<ForgetPasswordPresenter> mForgetPasswordPresenterProvider) {
    return new ForgetPasswordActivity_MembersInjector(mForgetPasswordPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    injectMForgetPasswordPresenter(instance, mForgetPasswordPresenterProvider.get());
  }

  /**
   * Static so the field can be set from a presenter that is already built, with no provider
   * involved.
   */
  public static void injectMForgetPasswordPresenter(ForgetPasswordActivity instance,
      ForgetPasswordPresenter mForgetPasswordPresenter) {
    instance.mForgetPasswordPresenter = mForgetPasswordPresenter;
  }
}
