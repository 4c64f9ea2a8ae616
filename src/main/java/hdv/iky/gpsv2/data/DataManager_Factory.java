/*
 * Builds DataManager instances from four javax.inject Providers, one for each constructor
 * argument. The static create method wraps given providers in a factory. get asks each provider
 * for a value on every call and passes the results to newInstance. newInstance is the only place
 * that calls the DataManager constructor, so a change to the constructor's signature must be
 * matched here.
 */
package hdv.iky.gpsv2.data;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.remote.IKYGPSPayService;
import hdv.iky.gpsv2.data.remote.IKYGPSService;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<Context> contextProvider;

  private final Provider<IKYGPSService> mIKYGPSServiceProvider;

  private final Provider<IKYGPSPayService> mIKYGPSPayServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public DataManager_Factory(
      Provider<Context> contextProvider,
      Provider<IKYGPSService> mIKYGPSServiceProvider,
      Provider<IKYGPSPayService> mIKYGPSPayServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.mIKYGPSServiceProvider = mIKYGPSServiceProvider;
    this.mIKYGPSPayServiceProvider = mIKYGPSPayServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public DataManager get() {
    // Builds a new DataManager on each call. It holds no instance of its own.
    return newInstance(contextProvider.get(), mIKYGPSServiceProvider.get(), mIKYGPSPayServiceProvider.get(), preferencesHelperProvider.get());
  }

  public static DataManager_Factory create(
      Provider<Context> contextProvider,
      Provider<IKYGPSService> mIKYGPSServiceProvider,
      Provider<IKYGPSPayService> mIKYGPSPayServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new DataManager_Factory(contextProvider, mIKYGPSServiceProvider, mIKYGPSPayServiceProvider, preferencesHelperProvider);
  }

  public static DataManager newInstance(Context context, IKYGPSService ikygpsService, IKYGPSPayService ikygpsPayService, PreferencesHelper preferencesHelper) {
    return new DataManager(context, ikygpsService, ikygpsPayService, preferencesHelper);
  }
}
