/*
 * Dagger MembersInjector for RegisterActivity. It keeps a Provider for RegisterPresenter, and
 * injectMembers takes one instance from it and writes that instance into the activity's
 * package-visible mRegisterPresenter field.
 */
package hdv.iky.gpsv2.ui.register;

import dagger.MembersInjector;

import javax.inject.Provider;

// This class is used for dependency injection to assign any required dependency to the object.
public final class RegisterActivity_MembersInjector
        implements MembersInjector<RegisterActivity> {
    private final Provider<RegisterPresenter> mRegisterPresenterProvider;



    public RegisterActivity_MembersInjector(Provider<RegisterPresenter> mRegisterPresenterProvider ) {
        this.mRegisterPresenterProvider = mRegisterPresenterProvider;


    }

    public static MembersInjector<RegisterActivity> create(Provider<RegisterPresenter> mRegisterPresenterProvider ) {
        return new RegisterActivity_MembersInjector(mRegisterPresenterProvider );
    }

    @Override
    public void injectMembers(RegisterActivity instance) {
        // Calls get() once per injection; whether that yields a new presenter depends on how the
        // provider is scoped.
        injectMRegisterPresenter(instance, mRegisterPresenterProvider.get());

    }

    public static void injectMRegisterPresenter(RegisterActivity instance, RegisterPresenter mRegisterPresenter) {
        instance.mRegisterPresenter = mRegisterPresenter;
    }


}
