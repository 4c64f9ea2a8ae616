/*
 * Supplies NotificationPresenter for injection. get takes one DataManager from the provider and
 * passes it to newInstance, which calls the constructor, so each get yields a new presenter.
 * create builds the factory around a provider.
 */
package hdv.iky.gpsv2.ui.notification;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NotificationPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NotificationPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static NotificationPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NotificationPresenter_Factory(dataManagerProvider);
  }

  public static NotificationPresenter newInstance(DataManager dataManager) {
    return new NotificationPresenter(dataManager);
  }
}
