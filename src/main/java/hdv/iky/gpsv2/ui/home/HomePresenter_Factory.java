/*
 * Supplies HomePresenter instances for Dagger. get asks both providers for their current values
 * and builds a new presenter each time. create builds the factory from providers, and newInstance
 * builds a presenter directly from plain arguments.
 */
package hdv.iky.gpsv2.ui.home;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public HomePresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public HomePresenter get() {
    // Every call builds a new presenter; no instance is cached here.
    return newInstance(contextProvider.get(), dataManagerProvider.get());
  }

  public static HomePresenter_Factory create(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    return new HomePresenter_Factory(contextProvider, dataManagerProvider);
  }

  public static HomePresenter newInstance(Context context, DataManager dataManager) {
    return new HomePresenter(context, dataManager);
  }
}
