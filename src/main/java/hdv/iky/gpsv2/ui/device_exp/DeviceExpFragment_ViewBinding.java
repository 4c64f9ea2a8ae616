/*
 * Connects DeviceExpFragment to its inflated layout. The constructor looks up the recycler view
 * and the add button, failing if either id is missing, and routes button clicks through a
 * debouncing listener to OnClicked_AddDevice. unbind clears those references and removes the click
 * listener.
 */
package hdv.iky.gpsv2.ui.device_exp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hdv.iky.gpsv2.R;

public class DeviceExpFragment_ViewBinding implements Unbinder {
  private DeviceExpFragment target;

  private View view7f090067;

  public DeviceExpFragment_ViewBinding(final DeviceExpFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_device_fragment_device_exp, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btAdd, "method 'OnClicked_AddDevice'");
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClicked_AddDevice();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceExpFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f090067.setOnClickListener(null);
    view7f090067 = null;
  }
}
