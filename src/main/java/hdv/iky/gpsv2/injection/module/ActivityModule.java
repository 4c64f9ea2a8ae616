package hdv.iky.gpsv2.injection.module;

import dagger.Module;

/**
 * Module of ActivityComponent. Activities and fragments get their bindings from
 * ApplicationComponent, so it provides none.
 */
@Module
public class ActivityModule {
}
