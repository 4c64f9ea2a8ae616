/*
 * Builds ChangePwdPayPresenter from a DataManager provider and a PreferencesHelper provider. get()
 * takes one value from each and passes them to the constructor through newInstance. Each get()
 * therefore creates a new presenter, which reads the saved token from preferences again. The
 * static create and newInstance let callers build the factory or a presenter without this class's
 * instance state.
 */
package hdv.iky.gpsv2.ui.changepass_pay;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class ChangePwdPayPresenter_Factory implements Factory<ChangePwdPayPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ChangePwdPayPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ChangePwdPayPresenter get() {
    // Takes a fresh value from both providers on every call, and never caches the presenter.
    return newInstance(dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static ChangePwdPayPresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ChangePwdPayPresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }

  public static ChangePwdPayPresenter newInstance(
      DataManager dataManager, PreferencesHelper preferencesHelper) {
    return new ChangePwdPayPresenter(dataManager, preferencesHelper);
  }
}
