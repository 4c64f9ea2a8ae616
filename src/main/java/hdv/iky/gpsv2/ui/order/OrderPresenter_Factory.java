/*
 * Builds OrderPresenter instances from three providers. get pulls a context, a data manager and a
 * preferences helper from the providers on every call and passes them to the presenter's
 * constructor. newInstance does the same from plain values. create is the constructor behind a
 * static method, and it fetches nothing until get is called.
 */
package hdv.iky.gpsv2.ui.order;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class OrderPresenter_Factory implements Factory<OrderPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public OrderPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public OrderPresenter get() {
    // Every call makes a new presenter. That presenter reads the saved token at the moment it is
    // built.
    return newInstance(contextProvider.get(), mDataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static OrderPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new OrderPresenter_Factory(contextProvider, mDataManagerProvider, preferencesHelperProvider);
  }

  public static OrderPresenter newInstance(Context context, DataManager dataManager, PreferencesHelper preferencesHelper) {
    return new OrderPresenter(context, dataManager, preferencesHelper);
  }
}
