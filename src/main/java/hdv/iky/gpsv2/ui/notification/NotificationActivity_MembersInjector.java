/*
 * Writes the activity's presenter field. injectMembers fetches one NotificationPresenter from the
 * provider per call and passes it to the static setter, which assigns the package-private field.
 * create wraps a provider in a new injector.
 */
package hdv.iky.gpsv2.ui.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<NotificationPresenter> mNotificationPresenterProvider;

  public NotificationActivity_MembersInjector(
      Provider<NotificationPresenter> mNotificationPresenterProvider) {
    this.mNotificationPresenterProvider = mNotificationPresenterProvider;
  }

  public static MembersInjector<NotificationActivity> create(
      Provider<NotificationPresenter> mNotificationPresenterProvider) {
    return new NotificationActivity_MembersInjector(mNotificationPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    // Each injection asks the provider again; whether it returns a shared presenter depends on the
    // provider's scope.
    injectMNotificationPresenter(instance, mNotificationPresenterProvider.get());
  }

  public static void injectMNotificationPresenter(NotificationActivity instance,
      NotificationPresenter mNotificationPresenter) {
    instance.mNotificationPresenter = mNotificationPresenter;
  }
}
