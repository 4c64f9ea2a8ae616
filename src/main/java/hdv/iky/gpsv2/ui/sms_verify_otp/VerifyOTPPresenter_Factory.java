/*
 * Dagger factory for VerifyOTPPresenter. It holds a provider for the DataManager and one for the
 * PreferencesHelper, and get() pulls one value from each and passes both to newInstance, which
 * calls the presenter constructor directly.
 */
package hdv.iky.gpsv2.ui.sms_verify_otp;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class VerifyOTPPresenter_Factory implements Factory<VerifyOTPPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public VerifyOTPPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * No caching happens here, so each call builds a new presenter; whether the two dependencies are
   * shared between presenters is up to the providers.
   */
  @Override
  public VerifyOTPPresenter get() {
    return newInstance(dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  /**
   * Only wraps the providers: nothing is resolved until get() is first called.
   */
  public static VerifyOTPPresenter_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new VerifyOTPPresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }

  public static VerifyOTPPresenter newInstance(DataManager dataManager,
      PreferencesHelper preferencesHelper) {
    return new VerifyOTPPresenter(dataManager, preferencesHelper);
  }
}
