/*
 * Dagger Factory for RegisterPresenter. It keeps Providers for DataManager and PreferencesHelper,
 * and get() takes one of each and builds the presenter through newInstance, which calls the
 * @Inject constructor. create and newInstance are static entry points, so callers need no instance
 * of the factory.
 */
package hdv.iky.gpsv2.ui.register;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
    private final Provider<DataManager> dataManagerProvider;



    private final Provider<PreferencesHelper> preferencesHelperProvider;

    public RegisterPresenter_Factory(
            Provider<DataManager> dataManagerProvider ,  Provider<PreferencesHelper> preferencesHelperProvider) {
        this.dataManagerProvider = dataManagerProvider;

        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    @Override
    public RegisterPresenter get() {
        // Builds a new presenter on every call; this factory does no caching.
        return newInstance(dataManagerProvider.get(), preferencesHelperProvider.get());
    }

    public static RegisterPresenter_Factory create(
            Provider<DataManager> dataManagerProvider ,  Provider<PreferencesHelper> preferencesHelperProvider) {
        return new RegisterPresenter_Factory(dataManagerProvider,  preferencesHelperProvider);
    }


    public static RegisterPresenter newInstance(
            DataManager dataManager ,  PreferencesHelper preferencesHelper) {
        return new RegisterPresenter(dataManager, preferencesHelper);
    }
}
