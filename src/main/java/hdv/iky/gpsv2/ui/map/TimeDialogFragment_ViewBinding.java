package hdv.iky.gpsv2.ui.map;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hdv.iky.gpsv2.R;

/**
 * Binds the four labels and the view button to TimeDialogFragment. All five clicks go to
 * onClicked(View), which switches on the view id.
 */
public class TimeDialogFragment_ViewBinding implements Unbinder {
  private TimeDialogFragment target;

  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  public TimeDialogFragment_ViewBinding(final TimeDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at bind time if the layout lacks the id, so the layout must keep all
    // five ids.
    view = Utils.findRequiredView(source, R.id.tvFromDate, "field 'tvFromDate' and method 'onClicked'");
    target.tvFromDate = Utils.castView(view, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
    viewSource = view;
    // The debouncing listener swallows repeated clicks in quick succession, so a double tap opens
    // one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFromTime, "field 'tvFromTime' and method 'onClicked'");
    target.tvFromTime = Utils.castView(view, R.id.tvFromTime, "field 'tvFromTime'", TextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToDate, "field 'tvToDate' and method 'onClicked'");
    target.tvToDate = Utils.castView(view, R.id.tvToDate, "field 'tvToDate'", TextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToTime, "field 'tvToTime' and method 'onClicked'");
    target.tvToTime = Utils.castView(view, R.id.tvToTime, "field 'tvToTime'", TextView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    // The button gets a click binding only and has no field.
    view = Utils.findRequiredView(source, R.id.btView, "method 'onClicked'");
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TimeDialogFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFromDate = null;
    target.tvFromTime = null;
    target.tvToDate = null;
    target.tvToTime = null;

    // Removing the listeners stops the views from holding a reference back to the fragment.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
  }
}
