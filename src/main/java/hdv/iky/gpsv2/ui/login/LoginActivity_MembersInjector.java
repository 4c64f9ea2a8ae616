/*
 * Sets LoginActivity's injected mLoginPresenter field from a Dagger provider.
 */
package hdv.iky.gpsv2.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity>
{
    private final Provider<LoginPresenter> mLoginPresenterProvider;

    public LoginActivity_MembersInjector(Provider<LoginPresenter> mLoginPresenterProvider)
    {
        this.mLoginPresenterProvider = mLoginPresenterProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> mLoginPresenterProvider)
    {
        return new LoginActivity_MembersInjector(mLoginPresenterProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance)
    {
        // The provider is asked again on each injection, so the presenter's scope decides whether
        // instances are shared.
        injectMLoginPresenter(instance, mLoginPresenterProvider.get());
    }

    public static void injectMLoginPresenter(LoginActivity instance, LoginPresenter mLoginPresenter)
    {
        // Writes the field directly, which is why mLoginPresenter cannot be private.
        instance.mLoginPresenter = mLoginPresenter;
    }
}
