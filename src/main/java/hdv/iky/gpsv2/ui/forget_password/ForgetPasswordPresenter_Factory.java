/*
 * Builds ForgetPasswordPresenter instances for injection. get pulls a Context and a DataManager
 * from their providers on each call and passes them to the presenter's constructor, so each call
 * makes a new presenter; newInstance does the same with values already in hand.
 */
package hdv.iky.gpsv2.ui.forget_password;

import android.content.Context;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;

import javax.inject.Provider;

public final class ForgetPasswordPresenter_Factory implements Factory<ForgetPasswordPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public ForgetPasswordPresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public ForgetPasswordPresenter get() {
    return newInstance(contextProvider.get(), mDataManagerProvider.get());
  }

  public static ForgetPasswordPresenter_Factory create(Provider<Context> contextProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new ForgetPasswordPresenter_Factory(contextProvider, mDataManagerProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies and need no providers.
   */
  public static ForgetPasswordPresenter newInstance(Context context, DataManager mDataManager) {
    return new ForgetPasswordPresenter(context, mDataManager);
  }
}
