/*
 * Sets HomeActivity's injected mHomePresenter field from a Dagger provider.
 */
package hdv.iky.gpsv2.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity>
{
    private final Provider<HomePresenter> mHomePresenterProvider;

    public HomeActivity_MembersInjector(Provider<HomePresenter> mHomePresenterProvider)
    {
        this.mHomePresenterProvider = mHomePresenterProvider;
    }

    public static MembersInjector<HomeActivity> create(Provider<HomePresenter> mHomePresenterProvider)
    {
        return new HomeActivity_MembersInjector(mHomePresenterProvider);
    }

    @Override
    public void injectMembers(HomeActivity instance)
    {
        // The provider is asked again on each injection, so the presenter's scope decides whether
        // instances are shared.
        injectMHomePresenter(instance, mHomePresenterProvider.get());
    }

    public static void injectMHomePresenter(HomeActivity instance, HomePresenter mHomePresenter)
    {
        // Writes the field directly, which is why mHomePresenter cannot be private.
        instance.mHomePresenter = mHomePresenter;
    }
}
