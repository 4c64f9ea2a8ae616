/*
 * Lets the user pick a start and end date and time, converts both to Unix seconds, and passes them
 * to a listener. The four text views are the only state: the pickers write formatted text into
 * them, and the View button parses that text back, always in GMT+7 whatever the device zone. The
 * fields open as today 00:00 to today 23:59. If no listener was set through
 * setOnViewCruiseListener, the range is dropped and the dialog still closes.
 */
package hdv.iky.gpsv2.ui.map;

import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hdv.iky.gpsv2.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeDialogFragment extends DialogFragment {
  private static final String TAG = "TimeDialogFragment";
  /**
   * May be null; it is checked before use.
   */
  OnViewCruiseListener onViewCruiseListener;
  @BindView(R.id.tvFromDate)
  TextView tvFromDate;
  @BindView(R.id.tvFromTime)
  TextView tvFromTime;
  @BindView(R.id.tvToDate)
  TextView tvToDate;
  @BindView(R.id.tvToTime)
  TextView tvToTime;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_timedialog, container, false);
    ButterKnife.bind(this, view);
    // Dates are shown in the same day/month/year pattern that string2Date uses, so the text parses
    // back.
    tvFromDate.setText(date2DateString(new Date()));
    tvToDate.setText(date2DateString(new Date()));
    tvFromTime.setText("00:00");
    tvToTime.setText("23:59");
    return view;

  }

  public interface OnViewCruiseListener {
    void OnClicked(int start, int end);
  }

  @OnClick({R.id.tvFromDate, R.id.tvFromTime, R.id.tvToDate, R.id.tvToTime, R.id.btView})
  public void onClicked(View v) {
    // Each picker opens at the current date and time, not at the value already shown in its field.
    Calendar mcurrentTime = Calendar.getInstance();
    final int year = mcurrentTime.get(Calendar.YEAR);
    final int month = mcurrentTime.get(Calendar.MONTH);
    final int day = mcurrentTime.get(Calendar.DAY_OF_MONTH);
    final int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
    final int min = mcurrentTime.get(Calendar.MINUTE);
    switch (v.getId()) {
      case R.id.tvFromDate:
        DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), (datepicker, selectedyear, selectedmonth, selectedday) -> {
          Calendar mcurrentDate = Calendar.getInstance();
          mcurrentDate.set(selectedyear, selectedmonth, selectedday);
          tvFromDate.setText(date2DateString(mcurrentDate.getTime()));
        }, year, month, day);
        mDatePicker.show();
        break;
      case R.id.tvFromTime:
        TimePickerDialog mTimePicker1 = new TimePickerDialog(getActivity(), (timePicker, selectedHour, selectedMinute) -> {
          Calendar mcurrentTime1 = Calendar.getInstance();
          // The picked hour and minute are set on today's date, but only HH:mm is written to the
          // field, so the date part has no effect.
          mcurrentTime1.set(year, month, day, selectedHour, selectedMinute);
          tvFromTime.setText(date2TimeString(mcurrentTime1.getTime()));
        }, hour, min, DateFormat.is24HourFormat(getActivity()));
        mTimePicker1.show();
        break;
      case R.id.tvToDate:
        DatePickerDialog mDatePicker1 = new DatePickerDialog(getActivity(), (datepicker, selectedyear, selectedmonth, selectedday) -> {
          Calendar mcurrentDate = Calendar.getInstance();
          mcurrentDate.set(selectedyear, selectedmonth, selectedday);
          tvToDate.setText(date2DateString(mcurrentDate.getTime()));
        }, year, month, day);
        mDatePicker1.show();
        break;
      case R.id.tvToTime:
        TimePickerDialog mTimePicker = new TimePickerDialog(getActivity(), (timePicker, selectedHour, selectedMinute) -> {
          Calendar mcurrentTime1 = Calendar.getInstance();
          mcurrentTime1.set(year, month, day, selectedHour, selectedMinute);
          tvToTime.setText(date2TimeString(mcurrentTime1.getTime()));
        }, hour, min, DateFormat.is24HourFormat(getActivity()));
        mTimePicker.show();
        break;
      case R.id.btView:
        // Date and time are joined with a hyphen to match the dd/MM/yyy-HH:mm parse pattern; a
        // field that will not parse gives -1.
        int start = string2Date(tvFromDate.getText().toString() + "-" + tvFromTime.getText().toString());
        int end = string2Date(tvToDate.getText().toString() + "-" + tvToTime.getText().toString());
        Log.d(TAG, start + "onClicked " + end);
        if (onViewCruiseListener != null) {
          onViewCruiseListener.OnClicked(start, end);
        }
        // The dialog closes even when no listener is set or a parse failed.
        dismiss();
        break;
    }
  }

  private String date2DateString(Date date) {
    // Must stay the same pattern as the date half of string2Date's pattern, or the View button can
    // no longer parse the text.
    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyy");
    return format.format(date);
  }

  private String date2TimeString(Date date) {
    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
    return format.format(date);
  }

  private int string2Date(String date) {
    Log.d(TAG, "string2Date " + date);
    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyy-HH:mm");
    // A fixed zone makes the same text give the same seconds on any device: a time of 00:00 gives
    // that day's UTC midnight minus 25200 seconds, since GMT+7 is seven hours ahead.
    format.setTimeZone(TimeZone.getTimeZone("GMT+7"));
    try {
      Date d = format.parse(date);
      // Milliseconds are divided by 1000 and cast to int; on a ParseException the method falls
      // through to -1.
      return (int) (d.getTime() / 1000);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return -1;
  }

  public void setOnViewCruiseListener(OnViewCruiseListener onViewCruiseListener) {
    this.onViewCruiseListener = onViewCruiseListener;
  }
}
