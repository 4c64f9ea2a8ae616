/*
 * Sets the fragment's presenter field from a Provider. Each injectMembers call asks the provider
 * for a presenter and writes it into the given fragment.
 */
package hdv.iky.gpsv2.ui.order_create_detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCreateDetailFragment_MembersInjector implements MembersInjector<OrderCreateDetailFragment> {
  private final Provider<OrderCreateDetailPresenter> mOrderDetailPresenterProvider;

  public OrderCreateDetailFragment_MembersInjector(
      Provider<OrderCreateDetailPresenter> mOrderDetailPresenterProvider) {
    this.mOrderDetailPresenterProvider = mOrderDetailPresenterProvider;
  }

  public static MembersInjector<OrderCreateDetailFragment> create(
      Provider<OrderCreateDetailPresenter> mOrderDetailPresenterProvider) {
    return new OrderCreateDetailFragment_MembersInjector(mOrderDetailPresenterProvider);
  }

  @Override
  public void injectMembers(OrderCreateDetailFragment instance) {
    injectMOrderDetailPresenter(instance, mOrderDetailPresenterProvider.get());
  }

  /**
   * Writes straight into the fragment's field, so that field must stay non-private for this class
   * in the same package to reach it.
   */
  public static void injectMOrderDetailPresenter(OrderCreateDetailFragment instance,
      OrderCreateDetailPresenter mOrderDetailPresenter) {
    instance.mOrderDetailPresenter = mOrderDetailPresenter;
  }
}
