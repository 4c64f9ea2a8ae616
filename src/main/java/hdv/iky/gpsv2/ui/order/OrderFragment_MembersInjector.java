/*
 * Puts the presenter into OrderFragment. The constructor and create only keep the provider. A
 * value is fetched only when injectMembers runs, and it is then written straight into the
 * fragment's package-visible mOderPresenter field.
 */
package hdv.iky.gpsv2.ui.order;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderFragment_MembersInjector
        implements MembersInjector<OrderFragment> {
    private final Provider<OrderPresenter> mOderPresenterProvider;

    public OrderFragment_MembersInjector(
            Provider<OrderPresenter> mOderPresenterProvider) {
        this.mOderPresenterProvider = mOderPresenterProvider;
    }

    public static MembersInjector<OrderFragment> create(
            Provider<OrderPresenter> mOderPresenterProvider) {
        return new OrderFragment_MembersInjector(mOderPresenterProvider);
    }

    @Override
    public void injectMembers(OrderFragment instance) {
        // Each call asks the provider again. Whether fragments share one presenter depends on how
        // the provider is scoped.
        injectMOderPresenter(instance, mOderPresenterProvider.get());
    }

    public static void injectMOderPresenter(
            OrderFragment instance, OrderPresenter mOderPresenter) {
        // A direct field write works because the field is not private and both classes share a
        // package.
        instance.mOderPresenter = mOderPresenter;
    }
}
