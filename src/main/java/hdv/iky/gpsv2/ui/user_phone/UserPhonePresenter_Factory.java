/*
 * Builds UserPhonePresenter objects for Dagger. The factory holds one provider per constructor
 * argument. Each get() call pulls a value from every provider and passes the three values to
 * newInstance, which calls the presenter constructor. create() is the static way to build the
 * factory from its providers. newInstance can also be called directly when the context, data
 * manager and preferences helper are already at hand. Nothing is cached here, so whether
 * presenters are shared depends only on how the providers are scoped.
 */
package hdv.iky.gpsv2.ui.user_phone;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class UserPhonePresenter_Factory implements Factory<UserPhonePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public UserPhonePresenter_Factory(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public UserPhonePresenter get() {
    // Values are taken in the constructor's order: context, then data manager, then preferences
    // helper.
    return newInstance(
        contextProvider.get(), dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static UserPhonePresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new UserPhonePresenter_Factory(
        contextProvider, dataManagerProvider, preferencesHelperProvider);
  }

  public static UserPhonePresenter newInstance(
      Context context, DataManager mDataManager, PreferencesHelper preferencesHelper) {
    return new UserPhonePresenter(context, mDataManager, preferencesHelper);
  }
}
