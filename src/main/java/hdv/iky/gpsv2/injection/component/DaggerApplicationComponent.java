/*
 * Implements ApplicationComponent by wiring factory providers once at construction and answering
 * each provision method from them. Callers go through Builder, which demands an ApplicationModule,
 * and the constructor then runs initialize to build the provider graph. Services, preferences and
 * the data manager are memoized, so each is created once per component on first request, while
 * context and application are fetched from the module on every call.
 */
package hdv.iky.gpsv2.injection.component;

import android.app.Application;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import hdv.iky.gpsv2.SupervisorApplication;
import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.DataManager_Factory;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.local.PreferencesHelper_Factory;
import hdv.iky.gpsv2.data.remote.IKYGPSPayService;
import hdv.iky.gpsv2.data.remote.IKYGPSService;
import hdv.iky.gpsv2.injection.module.ApplicationModule;
import hdv.iky.gpsv2.injection.module.ApplicationModule_ProvideApplicationFactory;
import hdv.iky.gpsv2.injection.module.ApplicationModule_ProvideContextFactory;
import hdv.iky.gpsv2.injection.module.ApplicationModule_ProvideIKYGPSPayServiceFactory;
import hdv.iky.gpsv2.injection.module.ApplicationModule_ProvideRibotServiceFactory;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideContextProvider;

  private Provider<IKYGPSService> provideRibotServiceProvider;

  private Provider<IKYGPSPayService> provideIKYGPSPayServiceProvider;

  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<DataManager> dataManagerProvider;

  /**
   * Kept for the provision methods that call the module directly instead of going through a
   * provider.
   */
  private final ApplicationModule applicationModule;

  private DaggerApplicationComponent(ApplicationModule applicationModule) {
    this.applicationModule = applicationModule;
    initialize(applicationModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must exist before a later factory captures it, so moving the data
   * manager line up would hand it null providers.
   */
  private void initialize(ApplicationModule module) {
    // Not wrapped in DoubleCheck, so every get asks the module again.
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(module);
    // DoubleCheck caches the first result, giving one service instance per component.
    this.provideRibotServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideRibotServiceFactory.create(module));
    this.provideIKYGPSPayServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideIKYGPSPayServiceFactory.create(module));
    this.preferencesHelperProvider = DoubleCheck.provider(PreferencesHelper_Factory.create(provideContextProvider));
    this.dataManagerProvider = DoubleCheck.provider(DataManager_Factory.create(provideContextProvider, provideRibotServiceProvider, provideIKYGPSPayServiceProvider, preferencesHelperProvider));
  }

  @Override
  public void inject(SupervisorApplication ribotApplication) {
  }

  @Override
  public Context context() {
    // Bypasses provideContextProvider and calls the module directly each time.
    return ApplicationModule_ProvideContextFactory.provideContext(applicationModule);
  }

  @Override
  public Application application() {
    return ApplicationModule_ProvideApplicationFactory.provideApplication(applicationModule);
  }

  @Override
  public DataManager dataManager() {
    // The first call builds the data manager from context, both services and preferences; later
    // calls return that same instance.
    return dataManagerProvider.get();
  }

  @Override
  public PreferencesHelper preferencesHelper() {
    return preferencesHelperProvider.get();
  }

  @Override
  public IKYGPSService ikyGpsService() {
    return provideRibotServiceProvider.get();
  }

  @Override
  public IKYGPSPayService ikyGpsPayService() {
    return provideIKYGPSPayServiceProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException when applicationModule was never set.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module is rejected here with a NullPointerException rather than surfacing later in
      // build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
