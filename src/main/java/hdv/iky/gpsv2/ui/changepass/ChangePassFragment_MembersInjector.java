/*
 * Fills the fragment's package-private presenter field. injectMembers pulls a value from the
 * provider on each call and hands it to the static helper. The helper assigns the field directly,
 * so callers that already hold a presenter can inject it without a provider.
 */
package hdv.iky.gpsv2.ui.changepass;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePassFragment_MembersInjector implements MembersInjector<ChangePassFragment>
{
    private final Provider<ChangePassPresenter> mChangePassPresenterProvider;

    public ChangePassFragment_MembersInjector(Provider<ChangePassPresenter> mChangePassPresenterProvider)
    {
        this.mChangePassPresenterProvider = mChangePassPresenterProvider;
    }

    public static MembersInjector<ChangePassFragment> create(Provider<ChangePassPresenter> mChangePassPresenterProvider)
    {
        return new ChangePassFragment_MembersInjector(mChangePassPresenterProvider);
    }

    @Override
    public void injectMembers(ChangePassFragment instance)
    {
        injectMChangePassPresenter(instance, mChangePassPresenterProvider.get());
    }

    public static void injectMChangePassPresenter(ChangePassFragment instance, ChangePassPresenter mChangePassPresenter)
    {
        instance.mChangePassPresenter = mChangePassPresenter;
    }
}
