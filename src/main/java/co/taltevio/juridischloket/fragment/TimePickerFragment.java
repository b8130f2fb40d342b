/*
 * Shows a 24-hour TimePickerDialog that starts at the current time, then writes the chosen time
 * into a TextView and into the date state in JLDateHelper. getInstance stores the view, the
 * context, the picker type and the view's current text in static fields, so only the latest call's
 * values apply and they outlive any single fragment. The picker type selects the case: 1002 and
 * 1008 set a reminder time, 1004 and 1006 set the time of the main date, and 1006 and 1008 replace
 * a time already past with the current time. Any other type changes no text or date.
 */
package co.taltevio.juridischloket.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;
import android.widget.TimePicker;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.JLDateHelper;
import co.taltevio.juridischloket.helpers.PreferencesHelper;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private static Context context;
    private static TextView textView;
    private static int pickerType;
    private static TimePickerFragment instance;
    private static Calendar reminderDate;
    private static Calendar date;
    private static String dateText;
    /**
     * An instance field, so each fragment handles at most one onTimeSet and ignores any later
     * calls.
     */
    private boolean timeHandled = false;

    // Passing arguments to a Fragment
    public static TimePickerFragment getInstance(TextView v, Context c, int p) {
        textView = v;
        // The text is captured when the picker is created; cases 1006 and 1008 put it in front of
        // the new time.
        dateText = textView.getText().toString();
        context = c;
        pickerType = p;
        instance = new TimePickerFragment();
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // After a rotation the system recreates this fragment: the dialog takes the new activity,
        // and the view that of the new screen under the same id.
        context = getActivity();
        // The view is looked up again by id only when restoring saved state, and only if a view
        // was set earlier.
        if (savedInstanceState != null && textView != null) {
            textView = (TextView) getActivity().findViewById(textView.getId());
        }

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(context, this, hour, minute, true);
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {

        if (!timeHandled) {
            timeHandled = true;
            // The date string stored earlier under DatePickerFragment.PICKED_DATE, or "" if none
            // was stored.
            String text = PreferencesHelper.getStringFromPreferences(context, DatePickerFragment.PICKED_DATE, "");

            switch (pickerType) {
                case 1002:

                    String reminder = context.getResources().getString(R.string.reminder);
                    // Minutes below 10 get a leading zero while the hour does not, so hour 9 and
                    // minute 5 show "9:05" rather than "9:5".
                    if (minute < 10) {
                        textView.setText(text + " " + reminder + " " + hour + ":0" + minute);
                    } else {
                        textView.setText(text + " " + reminder + " " + hour + ":" + minute);
                    }
                    Resources res = context.getResources();
                    Drawable drawable = res.getDrawable(R.drawable.ic_reminder_red_small);
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    reminderDate = DatePickerFragment.getReminderDate();  // upisuje reminder dan
                    reminderDate.set(Calendar.HOUR_OF_DAY, hour);  // upisuje reminder vrijeme
                    reminderDate.set(Calendar.MINUTE, minute);
                    // The reminder with the new hour and minute goes back to JLDateHelper.
                    JLDateHelper.setReminderDate(reminderDate);

                    break;

                case 1004:

                    if (minute < 10)
                        textView.setText(hour + ":0" + minute);
                    else
                        textView.setText(hour + ":" + minute);

                    date = JLDateHelper.getDate();
                    // With no date stored yet, today's date receives the picked time.
                    if (date == null)
                        date = Calendar.getInstance();
                    date.set(Calendar.HOUR_OF_DAY, hour);
                    date.set(Calendar.MINUTE, minute);

                    JLDateHelper.setDate(date);

                    break;

                case 1006:

                    Calendar detailDate = JLDateHelper.getDate();
                    detailDate.set(Calendar.HOUR_OF_DAY, hour);
                    detailDate.set(Calendar.MINUTE, minute);
                    // A picked time earlier than now is replaced by the current hour and minute;
                    // for example, picking 09:15 at 14:30 on today's date yields 14:30. On a later
                    // date no change is made.
                    Calendar now = Calendar.getInstance();
                    if (detailDate.compareTo(now) < 0) { // a time in the past falls back to now
                        hour = now.get(Calendar.HOUR_OF_DAY);
                        detailDate.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
                        minute = now.get(Calendar.MINUTE);
                        detailDate.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
                    }

                    if (minute < 10) {
                        textView.setText(dateText + " om " + hour + ":0" + minute);
                    } else {
                        textView.setText(dateText + " om " + hour + ":" + minute);
                    }

                    // A picked time is shown in blue with the event icon.
                    textView.setTextColor(getActivity().getResources().getColor(R.color.base_blue));
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_event, 0, 0, 0);
                    JLDateHelper.setDate(detailDate);
                    break;

                case 1008:

                    Calendar detailReminder = JLDateHelper.getReminderDate();
                    detailReminder.set(Calendar.HOUR_OF_DAY, hour);
                    detailReminder.set(Calendar.MINUTE, minute);
                    now = Calendar.getInstance();
                    // Same rule as case 1006, applied to the reminder: a time already past becomes
                    // the current hour and minute.
                    if (detailReminder.compareTo(now) < 0) { // a time in the past falls back to now
                        hour = now.get(Calendar.HOUR_OF_DAY);
                        detailReminder.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
                        minute = now.get(Calendar.MINUTE);
                        detailReminder.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
                    }
                    if (minute < 10) {
                        textView.setText(dateText + " om " + hour + ":0" + minute);
                    } else {
                        textView.setText(dateText + " om " + hour + ":" + minute);
                    }
                    textView.setTextColor(getActivity().getResources().getColor(R.color.base_blue));
                    // The reminder shows in blue with the blue reminder icon.
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reminder_blue, 0, 0, 0);
                    JLDateHelper.setReminderDate(detailReminder);
                    break;
            }
        }
    }
}
