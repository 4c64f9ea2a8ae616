/*
 * Creates ChangePassPresenter instances for injection. Each get call pulls a DataManager and a
 * PreferencesHelper from their providers and builds a new presenter, so this factory caches
 * nothing. create wraps the two providers in a factory. newInstance calls the constructor
 * directly, for callers that already hold both dependencies.
 */
package hdv.iky.gpsv2.ui.changepass;

import dagger.internal.Factory;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class ChangePassPresenter_Factory implements Factory<ChangePassPresenter>
{
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;

    public ChangePassPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider)
    {
        this.dataManagerProvider = dataManagerProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    @Override
    public ChangePassPresenter get()
    {
        return newInstance(dataManagerProvider.get(), preferencesHelperProvider.get());
    }

    public static ChangePassPresenter_Factory create(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper>
            preferencesHelperProvider)
    {
        return new ChangePassPresenter_Factory(dataManagerProvider, preferencesHelperProvider);
    }

    public static ChangePassPresenter newInstance(DataManager dataManagerer, PreferencesHelper preferencesHelper)
    {
        return new ChangePassPresenter(dataManagerer, preferencesHelper);
    }
}
