/*
 * Builds OrderHistoryDetailPresenter instances from three providers. get() pulls a context, a
 * DataManager and a PreferencesHelper and passes them to the constructor through newInstance, so
 * each get() yields a new presenter. create is the static entry point for wiring the providers,
 * and newInstance builds a presenter from dependencies already in hand.
 */
package hdv.iky.gpsv2.ui.order_history_detail;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class OrderHistoryDetailPresenter_Factory implements Factory<OrderHistoryDetailPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public OrderHistoryDetailPresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public OrderHistoryDetailPresenter get() {
    // The providers are queried in constructor-argument order. The PreferencesHelper is used right
    // away, because the constructor reads the token from it.
    return newInstance(contextProvider.get(), mDataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static OrderHistoryDetailPresenter_Factory create(Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new OrderHistoryDetailPresenter_Factory(contextProvider, mDataManagerProvider, preferencesHelperProvider);
  }

  public static OrderHistoryDetailPresenter newInstance(Context context, DataManager dataManager,
      PreferencesHelper preferencesHelper) {
    return new OrderHistoryDetailPresenter(context, dataManager, preferencesHelper);
  }
}
