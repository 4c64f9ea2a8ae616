/*
 * Builds MoMoRespPresenter instances for injection. get takes one value from each of the three
 * providers, in constructor order, and passes them to newInstance, which calls the constructor.
 * The static create and newInstance let callers build either a factory or a presenter directly.
 */
package hdv.iky.gpsv2.ui.momo_resp;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoMoRespPresenter_Factory implements Factory<MoMoRespPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MoMoRespPresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public MoMoRespPresenter get() {
    // Nothing is cached here, so each call to get constructs a new presenter from fresh provider
    // values.
    return newInstance(contextProvider.get(), mDataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static MoMoRespPresenter_Factory create(Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MoMoRespPresenter_Factory(contextProvider, mDataManagerProvider, preferencesHelperProvider);
  }

  public static MoMoRespPresenter newInstance(Context context, DataManager dataManager,
      PreferencesHelper preferencesHelper) {
    return new MoMoRespPresenter(context, dataManager, preferencesHelper);
  }
}
