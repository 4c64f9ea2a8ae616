/*
 * Wires a CruiseFragment to its inflated layout. The constructor finds each required view in the
 * source view, stores it in the fragment's fields and attaches click listeners that call the
 * fragment's seven OnClicked_ handlers. The clickable views are also kept here, so that unbind can
 * detach their listeners and then clear the fragment's view fields. Construction must come first,
 * and unbind can run only once for each binding.
 */
package hdv.iky.gpsv2.ui.cruise;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hdv.iky.gpsv2.R;

public class CruiseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and a null value means the bindings are
   * already cleared.
   */
  private CruiseFragment target;

  /**
   * This field and the six like it below keep each clickable view only so that unbind can remove
   * its listener. The fragment has a field only for the play button.
   */
  private View ibPlayView;

  private View btnMapTypeView;

  private View ibDetailView;

  private View bt1HView;

  private View bt8HView;

  private View bt24HView;

  private View btOptionView;

  public CruiseFragment_ViewBinding(final CruiseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the source layout or the view is not of
    // the given class; the quoted text names the field in that error message.
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
    target.tvFromTime = Utils.findRequiredViewAsType(source, R.id.tvFromTime, "field 'tvFromTime'", TextView.class);
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tvToDate, "field 'tvToDate'", TextView.class);
    target.tvToTime = Utils.findRequiredViewAsType(source, R.id.tvToTime, "field 'tvToTime'", TextView.class);
    target.tvTotalDistance = Utils.findRequiredViewAsType(source, R.id.tvTotalDistance, "field 'tvTotalDistance'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.rvHistoryLocation = Utils.findRequiredViewAsType(source, R.id.rvHistoryLocation, "field 'rvHistoryLocation'", RecyclerView.class);
    target.flCover = Utils.findRequiredViewAsType(source, R.id.flCover, "field 'flCover'", RelativeLayout.class);
    // The play button is both a field and a click target, so it is looked up once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.ibPlay, "field 'ibPlay' and method 'OnClicked_Play'");
    target.ibPlay = Utils.castView(view, R.id.ibPlay, "field 'ibPlay'", ImageButton.class);
    ibPlayView = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables itself on the next
    // main-thread message, so a quick double tap reaches OnClicked_Play once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_Play();
      }
    });
    // This button has no fragment field, so only its click is wired. The id is spelled as the
    // layout declares it.
    view = Utils.findRequiredView(source, R.id.btn_map_tyle, "method 'OnClicked_MapTyle'");
    btnMapTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_MapTyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibDetail, "method 'OnClicked_Detail'");
    ibDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_Detail();
      }
    });
    // The 1H, 8H and 24H buttons each call their own handler; the fragment decides what each one
    // does.
    view = Utils.findRequiredView(source, R.id.bt1HFragmentCruise, "method 'OnClicked_1HFragmentCruise'");
    bt1HView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_1HFragmentCruise();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt8HFragmentCruise, "method 'OnClicked_8HFragmentCruise'");
    bt8HView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_8HFragmentCruise();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt24HFragmentCruise, "method 'OnClicked_24HFragmentCruise'");
    bt24HView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_24HFragmentCruise();
      }
    });
    view = Utils.findRequiredView(source, R.id.btOptionFragmentCruise, "method 'OnClicked_OptionFragmentCruise'");
    btOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_OptionFragmentCruise();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is set to
    // null.
    CruiseFragment target = this.target;
    // A second call to unbind, or a call after the fields were cleared, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFromDate = null;
    target.tvFromTime = null;
    target.tvToDate = null;
    target.tvToTime = null;
    target.tvTotalDistance = null;
    target.tvTotalTime = null;
    target.rvHistoryLocation = null;
    target.flCover = null;
    target.ibPlay = null;

    // Listeners are removed so that the views can no longer call into the fragment after the
    // fields are cleared.
    ibPlayView.setOnClickListener(null);
    ibPlayView = null;
    btnMapTypeView.setOnClickListener(null);
    btnMapTypeView = null;
    ibDetailView.setOnClickListener(null);
    ibDetailView = null;
    bt1HView.setOnClickListener(null);
    bt1HView = null;
    bt8HView.setOnClickListener(null);
    bt8HView = null;
    bt24HView.setOnClickListener(null);
    bt24HView = null;
    btOptionView.setOnClickListener(null);
    btOptionView = null;
  }
}
