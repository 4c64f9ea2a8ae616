/*
 * Connects OrderFragment to its layout. The constructor finds the RecyclerView and the bt_giahan
 * button in the given view and fails if either is missing. It then routes button clicks to
 * buttonGiaHanClick. unbind undoes this and works only once.
 */
package hdv.iky.gpsv2.ui.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hdv.iky.gpsv2.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View btGiahanView;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    target.mRecyclerViewOrder = Utils.findRequiredViewAsType(source, R.id.rcv_order_fragment_order, "field 'mRecyclerViewOrder'", RecyclerView.class);
    View view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled, so
    // one tap opens one create screen.
    view = Utils.findRequiredView(source, R.id.bt_giahan, "method 'buttonGiaHanClick'");
    btGiahanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonGiaHanClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // Clearing target first marks the bindings as released, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewOrder = null;

    // Removing the listener stops the button from holding a reference to the fragment after the
    // view is torn down.
    btGiahanView.setOnClickListener(null);
    btGiahanView = null;
  }
}
