/*
 * Fills the fragment's package-visible mUserPhonePresenter field, asking the Provider for a value
 * once per injectMembers call. The static injectMUserPhonePresenter sets the field directly from
 * an existing presenter.
 */
package hdv.iky.gpsv2.ui.user_phone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPhoneFragment_MembersInjector implements MembersInjector<UserPhoneFragment> {
  private final Provider<UserPhonePresenter> mUserPhonePresenterProvider;

  public UserPhoneFragment_MembersInjector(
      Provider<UserPhonePresenter> mUserPhonePresenterProvider) {
    this.mUserPhonePresenterProvider = mUserPhonePresenterProvider;
  }

  public static MembersInjector<UserPhoneFragment> create(
      Provider<UserPhonePresenter> mUserPhonePresenterProvider) {
    return new UserPhoneFragment_MembersInjector(mUserPhonePresenterProvider);
  }

  @Override
  public void injectMembers(UserPhoneFragment instance) {
    injectMUserPhonePresenter(instance, mUserPhonePresenterProvider.get());
  }

  public static void injectMUserPhonePresenter(UserPhoneFragment instance,
      UserPhonePresenter mUserPhonePresenter) {
    // This is a direct field write, so the fragment field must stay non-private.
    instance.mUserPhonePresenter = mUserPhonePresenter;
  }
}
