/*
 * Adapts ApplicationModule's provideRibotService to Dagger's Factory interface, yielding the
 * IKYGPSService binding. Each get asks the module anew; caching comes from the DoubleCheck wrapper
 * in DaggerApplicationComponent.
 */
package hdv.iky.gpsv2.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hdv.iky.gpsv2.data.remote.IKYGPSService;

public final class ApplicationModule_ProvideRibotServiceFactory implements Factory<IKYGPSService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRibotServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IKYGPSService get() {
    return provideRibotService(module);
  }

  public static ApplicationModule_ProvideRibotServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRibotServiceFactory(module);
  }

  public static IKYGPSService provideRibotService(ApplicationModule module) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.provideRibotService());
  }
}
