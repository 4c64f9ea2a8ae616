/*
 * Dagger factory for InforPresenter: each get call asks the three providers for a Context, a
 * DataManager and a PreferencesHelper and passes them to the presenter's constructor, so every get
 * builds a new presenter.
 */
package hdv.iky.gpsv2.ui.infor;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class InforPresenter_Factory implements Factory<InforPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public InforPresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public InforPresenter get() {
    // The providers are read in constructor-parameter order; create serves callers that hold
    // providers, and newInstance serves callers that already hold the instances.
    return newInstance(contextProvider.get(), dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static InforPresenter_Factory create(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new InforPresenter_Factory(contextProvider, dataManagerProvider, preferencesHelperProvider);
  }

  public static InforPresenter newInstance(Context mContext, DataManager mDataManager,
      PreferencesHelper mPreferencesHelper) {
    return new InforPresenter(mContext, mDataManager, mPreferencesHelper);
  }
}
