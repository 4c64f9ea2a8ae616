/*
 * Fills the presenter field of ChangePwdPayActivity from a Provider. injectMembers takes one value
 * from the provider per call and assigns it through the static helper, which writes the
 * package-private field directly; this is why that field cannot be private.
 */
package hdv.iky.gpsv2.ui.changepass_pay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePwdPayActivity_MembersInjector
        implements MembersInjector<ChangePwdPayActivity> {
    private final Provider<ChangePwdPayPresenter> mChangePwdPayPresenterProvider;

    public ChangePwdPayActivity_MembersInjector(
            Provider<ChangePwdPayPresenter> mChangePwdPayPresenterProvider) {
        this.mChangePwdPayPresenterProvider = mChangePwdPayPresenterProvider;
    }

    @Override
    public void injectMembers(ChangePwdPayActivity instance) {
        // Whether this is a new presenter or a shared one depends on the provider's scope.
        injectMChangePwdPayPresenter(instance, mChangePwdPayPresenterProvider.get());
    }

    public static MembersInjector<ChangePwdPayActivity> create(
            Provider<ChangePwdPayPresenter> mChangePwdPayPresenterProvider) {
        return new ChangePwdPayActivity_MembersInjector(mChangePwdPayPresenterProvider);
    }

    public static void injectMChangePwdPayPresenter(
            ChangePwdPayActivity instance, ChangePwdPayPresenter mChangePwdPayPresenter) {
        instance.mChangePwdPayPresenter = mChangePwdPayPresenter;
    }
}
