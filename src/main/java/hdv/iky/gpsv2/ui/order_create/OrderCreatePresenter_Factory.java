/*
 * Builds OrderCreatePresenter for Dagger. It holds one Provider per constructor argument, and on
 * each get() it takes a value from each provider and passes the three to the constructor. create
 * wraps the providers into a factory, and newInstance constructs a presenter from ready values
 * without providers.
 */
package hdv.iky.gpsv2.ui.order_create;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class OrderCreatePresenter_Factory implements Factory<OrderCreatePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public OrderCreatePresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public OrderCreatePresenter get() {
    // Arguments are fetched in constructor order: context, data manager, then preferences. Each
    // call constructs a new presenter, so any sharing must come from scoping around this factory.
    return newInstance(contextProvider.get(), mDataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static OrderCreatePresenter_Factory create(Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new OrderCreatePresenter_Factory(contextProvider, mDataManagerProvider, preferencesHelperProvider);
  }

  public static OrderCreatePresenter newInstance(Context context, DataManager dataManager,
      PreferencesHelper preferencesHelper) {
    // The constructor reads the token from preferencesHelper, so preferences must be usable before
    // this runs.
    return new OrderCreatePresenter(context, dataManager, preferencesHelper);
  }
}
