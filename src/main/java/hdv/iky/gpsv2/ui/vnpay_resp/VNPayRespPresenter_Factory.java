/*
 * Builds VNPayRespPresenter objects for Dagger. Each get() pulls a context, data manager and
 * preferences helper from the three providers and passes them to newInstance, which calls the
 * constructor. create() wraps given providers in a new factory. Nothing is cached here, so each
 * get() yields a new presenter that reads the stored token again during construction. Any sharing
 * comes from how the providers are scoped.
 */
package hdv.iky.gpsv2.ui.vnpay_resp;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class VNPayRespPresenter_Factory implements Factory<VNPayRespPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public VNPayRespPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public VNPayRespPresenter get() {
    // The arguments follow the constructor's order: context, then data manager, then preferences
    // helper.
    return newInstance(
        contextProvider.get(), mDataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static VNPayRespPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new VNPayRespPresenter_Factory(
        contextProvider, mDataManagerProvider, preferencesHelperProvider);
  }

  public static VNPayRespPresenter newInstance(
      Context context, DataManager mDataManager, PreferencesHelper preferencesHelper) {
    return new VNPayRespPresenter(context, mDataManager, preferencesHelper);
  }
}
