/*
 * Dagger factory for LoginPresenter. Each get call asks the provider for a DataManager and passes
 * it through newInstance to the constructor, so every call returns a new presenter; create only
 * wraps the provider.
 */
package hdv.iky.gpsv2.ui.login;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public LoginPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new LoginPresenter_Factory(dataManagerProvider);
  }

  public static LoginPresenter newInstance(DataManager dataManager) {
    return new LoginPresenter(dataManager);
  }
}
