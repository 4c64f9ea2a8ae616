/*
 * Builds OrderCreateDetailPresenter instances from three Providers. get() pulls a Context, a
 * DataManager and a PreferencesHelper from their providers on every call and passes them to the
 * constructor, so each get() returns a newly constructed presenter. The static create and
 * newInstance methods offer the same steps without keeping an instance of the factory.
 */
package hdv.iky.gpsv2.ui.order_create_detail;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class OrderCreateDetailPresenter_Factory implements Factory<OrderCreateDetailPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public OrderCreateDetailPresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public OrderCreateDetailPresenter get() {
    // All three providers are asked again on each call, so the dependencies follow whatever
    // scoping those providers apply.
    return newInstance(contextProvider.get(), mDataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static OrderCreateDetailPresenter_Factory create(Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new OrderCreateDetailPresenter_Factory(contextProvider, mDataManagerProvider, preferencesHelperProvider);
  }

  /**
   * Builds a presenter from values already in hand, without going through any provider.
   */
  public static OrderCreateDetailPresenter newInstance(
      Context context,
      DataManager mDataManager,
      PreferencesHelper preferencesHelper) {
    return new OrderCreateDetailPresenter(context, mDataManager, preferencesHelper);
  }
}
