/*
 * Adapts ApplicationModule's pay service method to Dagger's Factory interface: get and the static
 * helper both call the module and reject a null result. The factory itself caches nothing;
 * DaggerApplicationComponent wraps it to get a single instance.
 */
package hdv.iky.gpsv2.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hdv.iky.gpsv2.data.remote.IKYGPSPayService;

public final class ApplicationModule_ProvideIKYGPSPayServiceFactory implements Factory<IKYGPSPayService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideIKYGPSPayServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IKYGPSPayService get() {
    return provideIKYGPSPayService(module);
  }

  public static ApplicationModule_ProvideIKYGPSPayServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideIKYGPSPayServiceFactory(module);
  }

  public static IKYGPSPayService provideIKYGPSPayService(ApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideIKYGPSPayService());
  }
}
