/*
 * Dagger module that hands out the one Application object under two bindings, Application and the
 * @ApplicationContext-qualified Context, and builds both remote service clients from it. The two
 * service methods are @Singleton, so a component with that scope calls each of them once and
 * reuses the client it returns.
 */
package hdv.iky.gpsv2.injection.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import hdv.iky.gpsv2.data.remote.IKYGPSPayService;
import hdv.iky.gpsv2.data.remote.IKYGPSService;
import hdv.iky.gpsv2.injection.ApplicationContext;

import javax.inject.Singleton;

/**
 * Provides application-level dependencies.
 */
@Module
public class ApplicationModule {
    protected final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        // This is the Application, not an Activity, so holding this Context does not keep any
        // screen alive.
        return mApplication;
    }

    @Provides
    @Singleton
    IKYGPSService provideRibotService() {
        return IKYGPSService.Factory.makeIKYGPSService(mApplication);
    }

    @Provides
    @Singleton
    IKYGPSPayService provideIKYGPSPayService() {
        return IKYGPSPayService.Factory.makeIKYGPSPayService(mApplication);
    }
}
