package co.taltevio.juridischloket.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import co.taltevio.juridischloket.helpers.JLDateHelper;
import co.taltevio.juridischloket.helpers.PreferencesHelper;

import java.util.Calendar;
import java.util.Locale;

/**
 * Settings are kept in static fields, so each getInstance call replaces the field, context and
 * mode used by any instance still showing.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public static final String PICKED_DATE = "pickedDate";

    /**
     * Makes sure onDateSet acts at most once per instance.
     */
    private boolean handled = false;

    private static DatePickerFragment instance;

    /**
     * the date field in wherever
     */
    private static TextView dateField;

    /**
     * the activity context
     */
    private static Context context;

    /**
     * indicates whether dialog should set date for appointment or for record
     */
    private static int pickerMode;

    /**
     * the date picked for a record
     */
    private static Calendar selectedDate;

    private static Calendar reminderDate;

    /**
     * Get an instance of DatePickerFragment
     *
     * @param dateField  the date field in wherever
     * @param context    the activity context
     * @param pickerMode indicates whether dialog should set date for appointment or for record
     * @return DatePickerFragment  an instance of DatePickerFragment
     */
    public static DatePickerFragment getInstance(TextView dateField, Context context, int pickerMode) {
        DatePickerFragment.dateField = dateField;
        DatePickerFragment.context = context;
        DatePickerFragment.pickerMode = pickerMode;
        instance = new DatePickerFragment();
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // After a rotation the system recreates this fragment: the dialog takes the new activity,
        // and the field that of the new screen under the same id.
        context = getActivity();
        if (savedInstanceState != null && dateField != null) {
            dateField = (TextView) getActivity().findViewById(dateField.getId());
        }

        // The picker always opens on today's date.
        return new DatePickerDialog(context, this, year, month, day);
    }

    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // A repeated onDateSet call on the same instance is ignored.
        if (!handled) {
            handled = true;
            Calendar pickedDate;
            Calendar keptDate;
            // appointment date modes use the stored date, the rest the reminder date
            if (pickerMode == 1003 || pickerMode == 1005) {
                pickedDate = JLDateHelper.getDate();
            } else {
                pickedDate = JLDateHelper.getReminderDate();
            }
            if (pickedDate == null) {
                pickedDate = Calendar.getInstance();
            }
            // Only the calendar date is replaced; the time of day from the stored date stays.
            pickedDate.set(year, monthOfYear, dayOfMonth);
            keptDate = Calendar.getInstance();
            // A result earlier than now is replaced by the current moment, e.g. picking today with
            // a stored time already passed gives now.
            if (pickedDate.compareTo(keptDate) >= 0) {
                keptDate = pickedDate;
            }
            // The text shows the date kept, so a past pick shows today.
            dayOfMonth = keptDate.get(Calendar.DAY_OF_MONTH);
            year = keptDate.get(Calendar.YEAR);
            String dayOfWeek = keptDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, new Locale("nl"));
            String day = String.valueOf(dayOfMonth);
            String month = keptDate.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("nl"));
            if (day.length() == 1) {
                // Adds a leading zero by string concatenation, so day 5 becomes "05".
                day = 0 + day;
            }
            String date;
            // Modes 1005 and 1007 go on to a time picker in mode 1006 or 1008; 1002 only stores
            // the result; any other mode does nothing.
            switch (pickerMode) {
                case 1003:
                    date = dayOfWeek + " " + day + " " + month + " " + year;
                    dateField.setText(date);
                    JLDateHelper.setDate(keptDate);
                    break;
                case 1005:
                    date = dayOfWeek + " " + day + " " + month;
                    JLDateHelper.setDate(keptDate);
                    dateField.setText(date);
                    TimePickerFragment.getInstance(dateField, getActivity(), 1006).show(getActivity().getSupportFragmentManager(), "timePicker");
                    break;
                case 1007:
                    date = dayOfWeek + " " + day + " " + month;
                    JLDateHelper.setReminderDate(keptDate);
                    dateField.setText(date);
                    TimePickerFragment.getInstance(dateField, getActivity(), 1008).show(getActivity().getSupportFragmentManager(), "timePicker");
                    break;
                case 1002:
                    // The trailing space is part of the text saved under PICKED_DATE.
                    date = dayOfWeek + " " + day + " " + month + " " + year + " ";
                    reminderDate = keptDate;
                    PreferencesHelper.saveStringToPreferences(context, date, PICKED_DATE);
                    selectedDate = reminderDate;
                    break;
            }
        }
    }

    /**
     * Both getters return null until a date has been picked in mode 1002.
     */
    public static Calendar getDate() {
        return selectedDate;
    }

    public static Calendar getReminderDate() {
        return reminderDate;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
