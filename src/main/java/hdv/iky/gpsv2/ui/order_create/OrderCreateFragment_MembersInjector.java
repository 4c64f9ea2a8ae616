/*
 * Assigns an OrderCreatePresenter taken from a Provider to an OrderCreateFragment, so the fragment
 * gets its presenter through Dagger member injection instead of building one itself.
 */
package hdv.iky.gpsv2.ui.order_create;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCreateFragment_MembersInjector implements MembersInjector<OrderCreateFragment> {
  private final Provider<OrderCreatePresenter> mOrderCreatePresenterProvider;

  public OrderCreateFragment_MembersInjector(Provider<OrderCreatePresenter> mOrderCreatePresenterProvider) {
    this.mOrderCreatePresenterProvider = mOrderCreatePresenterProvider;
  }

  public static MembersInjector<OrderCreateFragment> create(Provider<OrderCreatePresenter> mOrderCreatePresenterProvider) {
    return new OrderCreateFragment_MembersInjector(mOrderCreatePresenterProvider);
  }

  @Override
  public void injectMembers(OrderCreateFragment instance) {
    // Each injection calls get() again, so whether fragments share a presenter depends only on how
    // the Provider is bound.
    injectMOrderCreatePresenter(instance, mOrderCreatePresenterProvider.get());
  }

  public static void injectMOrderCreatePresenter(OrderCreateFragment instance,
      OrderCreatePresenter mOrderCreatePresenter) {
    // The field is written directly from another class, so mOrderCreatePresenter must stay
    // non-private and in this package.
    instance.mOrderCreatePresenter = mOrderCreatePresenter;
  }
}
