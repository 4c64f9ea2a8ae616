/*
 * Writes a presenter into the fragment's package-visible presenter field. injectMembers asks the
 * provider for a presenter on each call and assigns it through the static helper, which can also
 * be called directly with a presenter already in hand.
 */
package hdv.iky.gpsv2.ui.order_history_detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderHistoryDetailFragment_MembersInjector implements MembersInjector<OrderHistoryDetailFragment> {
  private final Provider<OrderHistoryDetailPresenter> mOrderDetailPresenterProvider;

  public OrderHistoryDetailFragment_MembersInjector(
      Provider<OrderHistoryDetailPresenter> mOrderDetailPresenterProvider) {
    this.mOrderDetailPresenterProvider = mOrderDetailPresenterProvider;
  }

  public static MembersInjector<OrderHistoryDetailFragment> create(
      Provider<OrderHistoryDetailPresenter> mOrderDetailPresenterProvider) {
    return new OrderHistoryDetailFragment_MembersInjector(mOrderDetailPresenterProvider);
  }

  @Override
  public void injectMembers(OrderHistoryDetailFragment instance) {
    // A new get() runs on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    injectMOrderDetailPresenter(instance, mOrderDetailPresenterProvider.get());
  }

  public static void injectMOrderDetailPresenter(OrderHistoryDetailFragment instance,
      OrderHistoryDetailPresenter mOrderDetailPresenter) {
    instance.mOrderDetailPresenter = mOrderDetailPresenter;
  }
}
