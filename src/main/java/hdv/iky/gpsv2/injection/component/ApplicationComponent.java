/*
 * Declares the singleton-scoped root component built from ApplicationModule, whose provision
 * methods are the only application-wide objects a dependent component such as ActivityComponent
 * can reach.
 */
package hdv.iky.gpsv2.injection.component;

import android.app.Application;
import android.content.Context;

import dagger.Component;

import hdv.iky.gpsv2.SupervisorApplication;
import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;
import hdv.iky.gpsv2.data.remote.IKYGPSPayService;
import hdv.iky.gpsv2.data.remote.IKYGPSService;
import hdv.iky.gpsv2.injection.ApplicationContext;
import hdv.iky.gpsv2.injection.module.ApplicationModule;

import javax.inject.Singleton;

/**
 * This component provides application-wide singleton dependencies.
 *
 * @see ApplicationModule
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    /**
     * The generated implementation has an empty body, since the application class has no injected
     * members for it to fill.
     */
    void inject(SupervisorApplication ribotApplication);

    @ApplicationContext
    Context context();

    Application application();

    DataManager dataManager();

    PreferencesHelper preferencesHelper();

    IKYGPSService ikyGpsService();

    IKYGPSPayService ikyGpsPayService();

}
