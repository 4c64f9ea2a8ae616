/*
 * Supplies a UserInforFragment with its UserInforPresenter. injectMembers takes one value from the
 * provider on each call and writes it straight into the fragment's mUserInforPresenter field, so
 * the fragment has its presenter before it first uses it.
 */
package hdv.iky.gpsv2.ui.user_infor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInforFragment_MembersInjector implements MembersInjector<UserInforFragment> {
  private final Provider<UserInforPresenter> mUserInforPresenterProvider;

  public UserInforFragment_MembersInjector(Provider<UserInforPresenter> mUserInforPresenterProvider) {
    this.mUserInforPresenterProvider = mUserInforPresenterProvider;
  }

  /**
   * Static factory that wraps the given provider without calling it, so no presenter exists until
   * injectMembers runs.
   */
  public static MembersInjector<UserInforFragment> create(
      Provider<UserInforPresenter> mUserInforPresenterProvider) {
    return new UserInforFragment_MembersInjector(mUserInforPresenterProvider);
  }

  @Override
  public void injectMembers(UserInforFragment instance) {
    injectMUserInforPresenter(instance, mUserInforPresenterProvider.get());
  }

  public static void injectMUserInforPresenter(UserInforFragment instance,
      UserInforPresenter mUserInforPresenter) {
    instance.mUserInforPresenter = mUserInforPresenter;
  }
}
