/*
 * Binds TimeDialogFragment's four text fields from a view tree and sends clicks on them, and on
 * the View button, to its onClicked method. Each lookup requires the view to exist and, for the
 * fields, to cast to TextView; otherwise the library throws with the description given. The bound
 * views are kept so that unbind can remove their click listeners. unbind may run only once,
 * because a second call throws IllegalStateException.
 */
package hdv.iky.gpsv2.ui.map;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hdv.iky.gpsv2.R;

public class TimeDialogFragment_ViewBinding implements Unbinder {
  private TimeDialogFragment target;

  private View tvFromDateView;

  private View tvFromTimeView;

  private View tvToDateView;

  private View tvToTimeView;

  private View btViewView;

  public TimeDialogFragment_ViewBinding(final TimeDialogFragment target, View source) {
    this.target = target;

    View view;
    // Clicks go through DebouncingOnClickListener, which drops a click that comes right after an
    // earlier one, so a quick double tap reaches onClicked once.
    view = Utils.findRequiredView(source, R.id.tvFromDate, "field 'tvFromDate' and method 'onClicked'");
    target.tvFromDate = Utils.castView(view, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
    tvFromDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFromTime, "field 'tvFromTime' and method 'onClicked'");
    target.tvFromTime = Utils.castView(view, R.id.tvFromTime, "field 'tvFromTime'", TextView.class);
    tvFromTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToDate, "field 'tvToDate' and method 'onClicked'");
    target.tvToDate = Utils.castView(view, R.id.tvToDate, "field 'tvToDate'", TextView.class);
    tvToDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToTime, "field 'tvToTime' and method 'onClicked'");
    target.tvToTime = Utils.castView(view, R.id.tvToTime, "field 'tvToTime'", TextView.class);
    tvToTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    // The button has no field in the fragment, so it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.btView, "method 'onClicked'");
    btViewView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest, so a repeat call fails at the check above instead of
    // running the cleanup again.
    this.target = null;

    target.tvFromDate = null;
    target.tvFromTime = null;
    target.tvToDate = null;
    target.tvToTime = null;

    // The listeners capture target, so they are removed to stop the views keeping the fragment
    // reachable.
    tvFromDateView.setOnClickListener(null);
    tvFromDateView = null;
    tvFromTimeView.setOnClickListener(null);
    tvFromTimeView = null;
    tvToDateView.setOnClickListener(null);
    tvToDateView = null;
    tvToTimeView.setOnClickListener(null);
    tvToTimeView = null;
    btViewView.setOnClickListener(null);
    btViewView = null;
  }
}
