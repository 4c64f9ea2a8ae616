/*
 * Builds UserInforPresenter instances for dependency injection. The factory keeps one Provider for
 * the Context and one for the DataManager. Each get() call asks both providers for a value and
 * passes them to the presenter constructor through newInstance.
 */
package hdv.iky.gpsv2.ui.user_infor;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;

import javax.inject.Provider;

public final class UserInforPresenter_Factory implements Factory<UserInforPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public UserInforPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public UserInforPresenter get() {
    return newInstance(contextProvider.get(), dataManagerProvider.get());
  }

  public static UserInforPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    return new UserInforPresenter_Factory(contextProvider, dataManagerProvider);
  }

  /**
   * Static, so a presenter can be built from ready values without any Provider.
   */
  public static UserInforPresenter newInstance(Context context, DataManager dataManager) {
    return new UserInforPresenter(context, dataManager);
  }
}
