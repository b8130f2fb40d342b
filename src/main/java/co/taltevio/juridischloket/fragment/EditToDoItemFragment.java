package co.taltevio.juridischloket.fragment;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.EventBusHelper.FragmentIsFocusedEvent;
import co.taltevio.juridischloket.helpers.JLDateHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.ToDoItem;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Locale;

import unnamed.AlarmClickListener;
import unnamed.DeadlineClickListener;
import unnamed.ExtraClickListener;
import unnamed.TitleDialogDismissListener;

public class EditToDoItemFragment extends Fragment {
    private View rootView;
    /**
     * Item being edited, read from the arguments in onCreate; onCreateView dereferences it without
     * a check, so it must be non-null by then.
     */
    private ToDoItem todoItem;
    private EditText titleField, noteField;
    private TextView deadlineView, alarmView, extraView;
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;
    private Context appContext;

    /**
     * Tag sent in the FragmentIsFocusedEvent posted from onStart.
     */
    public static final String FRAGMENT_TAG  = "EditToDoFragment";

    // Accessor used by the delete listener
    public static ToDoItem getTodoItem(EditToDoItemFragment fragment) {
        return fragment.todoItem;
    }

    public static EditToDoItemFragment getInstance(ToDoItem todoItem) {
        EditToDoItemFragment fragment = new EditToDoItemFragment();

        Bundle args = new Bundle();
        args.putSerializable("todoItem", todoItem);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            todoItem = (ToDoItem) args.getSerializable("todoItem");
        }
        JLHelper.setCallBackStack(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_edit_todo_item, null);

        titleField = (EditText) rootView.findViewById(R.id.title_edit_text);
        titleField.setText(todoItem.getTitle());

        deadlineView = (TextView) rootView.findViewById(R.id.todo_date_button);
        if (todoItem.isDateSet()) {
            Calendar deadline = todoItem.getDeadline();
            // Seeds the shared date with the stored deadline. Saving reads JLDateHelper.getDate()
            // whenever this view has text, so without this an unchanged deadline would not be
            // written back as it is.
            JLDateHelper.setDate(deadline);
            String day = deadline.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, new Locale("nl"));
            // Only the first character is upper-cased, so a lower-case name such as "maandag"
            // becomes "Maandag".
            day = day.substring(0, 1).toUpperCase() + day.substring(1);

            String date = Integer.toString(deadline.get(Calendar.DAY_OF_MONTH));

            String month = deadline.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("nl"));
            month = month.substring(0 ,1).toUpperCase() + month.substring(1);

            String hour;
            // Minutes below 10 get a leading zero; hours are never padded, so 9:05 gives "9:05"
            // and 14:30 gives "14:30".
            if (deadline.get(Calendar.MINUTE) < 10) {
                hour = Integer.toString(deadline.get(Calendar.HOUR_OF_DAY)) + ":0" + Integer.toString(deadline.get(Calendar.MINUTE));
            } else {
                hour = Integer.toString(deadline.get(Calendar.HOUR_OF_DAY)) + ":" + Integer.toString(deadline.get(Calendar.MINUTE));
            }

            // Pads a one-digit day, so the 3rd of March at 9:05 on a Monday renders as "Maandag 03
            // Maart om 9:05".
            if(date.length() == 1) {
                date = "0" + date;
            }

            //todo this needs to be changed for non-Dutch locale
            deadlineView.setText(day + " " + date + " " + month + " om " + hour);
            deadlineView.setTextColor(getActivity().getResources().getColor(R.color.bluePrimary));
            deadlineView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calendar_blue, 0, 0, 0);
            deadlineView.setCompoundDrawablePadding((int) getActivity().getResources().getDimension(R.dimen.zoom_in));
        } else {
            // An empty text is what save treats as "no deadline", so this branch must leave the
            // view blank.
            deadlineView.setText("");
            deadlineView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calendar, 0, 0, 0);
            deadlineView.setCompoundDrawablePadding((int) getActivity().getResources().getDimension(R.dimen.zoom_in));
        }


        noteField = (EditText) rootView.findViewById(R.id.note_edit_text);
        noteField.setText(todoItem.getNote());

        alarmView = (TextView) rootView.findViewById(R.id.todo_alarm_button);
        if (todoItem.isAlarmSet()) {
            Calendar alarmDate = todoItem.getAlarmDate();
            // Seeds the shared reminder date, for the same reason as the deadline above: save
            // copies JLDateHelper.getReminderDate() whenever the alarm view has text.
            JLDateHelper.setReminderDate(alarmDate);
            String day = alarmDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, new Locale("nl"));
            day = day.substring(0, 1).toUpperCase() + day.substring(1);

            String date = Integer.toString(alarmDate.get(Calendar.DAY_OF_MONTH));

            String month = alarmDate.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("nl"));
            month = month.substring(0 ,1).toUpperCase() + month.substring(1);

            String hour;
            // Same formatting as the deadline: minutes padded to two digits, hour unpadded, day
            // padded below 10.
            if (alarmDate.get(Calendar.MINUTE) < 10) {
                hour = Integer.toString(alarmDate.get(Calendar.HOUR_OF_DAY)) + ":0" + Integer.toString(alarmDate.get(Calendar.MINUTE));
            } else {
                hour = Integer.toString(alarmDate.get(Calendar.HOUR_OF_DAY)) + ":" + Integer.toString(alarmDate.get(Calendar.MINUTE));
            }

            if(date.length() == 1) {
                date = "0" + date;
            }

            //todo this needs to be changed for non-Dutch locale
            alarmView.setText(day + " " + date + " " + month + " om " + hour);
            alarmView.setTextColor(getActivity().getResources().getColor(R.color.bluePrimary));
            alarmView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alarm, 0, 0, 0);
            alarmView.setCompoundDrawablePadding((int) getActivity().getResources().getDimension(R.dimen.zoom_in));
        } else {
            // Blank text marks "no alarm" for save, which also cancels an alarm the item had
            // before.
            alarmView.setText("");
            alarmView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alarm_inactive, 0, 0, 0);
            alarmView.setCompoundDrawablePadding((int) getActivity().getResources().getDimension(R.dimen.zoom_in));
        }

        // Only looked up here; its click listener is attached in onStart along with the other two.
        extraView = (TextView) rootView.findViewById(R.id.todo_extra_button);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().post(new FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.add_todo)));
        appContext = getActivity().getApplicationContext();

        // Runs on every start; setOnClickListener replaces any listener set on an earlier start,
        // so listeners do not pile up.
        setClickListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A rotation keeps the dates for the picker still open.
        if (getActivity().isChangingConfigurations()) {
            return;
        }
        // Outside a rotation, the shared dates are cleared so the next edit screen does not
        // inherit this item's dates.
        JLDateHelper.setDate(null);
        JLDateHelper.setReminderDate(null);
        Log.i("TodoDebug", "set to null");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.menu_edit_todo_item, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // A blank title shows a dialog and skips everything below, so nothing is saved and
                // the screen stays open.
                if(isTitleValid()) {
                    // The title is stored untrimmed, while the note below is trimmed, and a
                    // whitespace-only note becomes "".
                    todoItem.setTitle(titleField.getText().toString());

                    if(noteField.getText().toString().trim().length() > 0) {
                        todoItem.setNote(noteField.getText().toString().trim());
                    } else {
                        todoItem.setNote("");
                    }

                    // The deadline is taken from JLDateHelper only when the view shows text. When
                    // it is cleared, just the flag is reset and the old deadline value stays on
                    // the item.
                    if(deadlineView.getText().toString().trim().length() > 0) {
                        todoItem.setDeadline(JLDateHelper.getDate());
                        todoItem.setDateSet(true);
                    } else {
                        todoItem.setDateSet(false);
                    }

                    if(alarmView.getText().toString().trim().length() > 0) {
                        todoItem.setAlarmDate(JLDateHelper.getReminderDate());
                        todoItem.setAlarmSet(true);
                        
                        // The broadcast carries the title as an extra. The item id is the request
                        // code, so each item has its own PendingIntent: id 7 gives request code 7.
                        // FLAG_UPDATE_CURRENT refreshes the extra, and AlarmManager.set with an
                        // equal PendingIntent replaces that item's earlier alarm.
                        Intent alarmIntent = new Intent("co.taltevio.loket.todo");
                        alarmIntent.putExtra("todoItem", todoItem.getTitle());
                        pendingIntent = PendingIntent.getBroadcast(getActivity(), todoItem.getId().intValue(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                        // RTC_WAKEUP fires at the wall-clock time in the reminder and wakes the
                        // device if it is asleep.
                        alarmManager.set(AlarmManager.RTC_WAKEUP, todoItem.getAlarmDate().getTimeInMillis(), pendingIntent);
                    } else if (todoItem.isAlarmSet()) {
                        Intent alarmIntent = new Intent("co.taltevio.loket.todo");
                        pendingIntent = PendingIntent.getBroadcast(getActivity(), todoItem.getId().intValue(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                        alarmManager.cancel(pendingIntent);
                        todoItem.setAlarmSet(false);

                    }
                    // Saved only after every field and flag is set. The keyboard is hidden before
                    // the screen is popped.
                    todoItem.save();
                    JLHelper.hideKeyboard(getActivity());
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
                break;

            // Any other item, such as the up arrow, hides the keyboard and goes back without
            // saving.
            default:
                JLHelper.hideKeyboard(getActivity());
                getActivity().onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Returns false and shows an alert when the trimmed title is empty; the dialog's single
     * neutral button gets a TitleDialogDismissListener bound to this fragment.
     */
    private boolean isTitleValid() {
        if (titleField.getText().toString().trim().length() == 0) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setTitle(getActivity().getResources().getString(R.string.dialog_title));
            dialog.setMessage(getActivity().getResources().getString(R.string.dialog_todo_title));
            dialog.setNeutralButton(getActivity().getResources().getString(R.string.ok), new TitleDialogDismissListener(this));

            dialog.create().show();
            return false;
        }
        return true;
    }

    private void setClickListeners() {
        deadlineView.setOnClickListener(new DeadlineClickListener(this));
        alarmView.setOnClickListener(new AlarmClickListener(this));
        extraView.setOnClickListener(new ExtraClickListener(this));
    }

    /**
     * Public entry for opening the date picker: hands the target view, the activity and the picker
     * mode to DatePickerFragment and shows it under the tag "datePicker".
     */
    public void showDatePickerDialog(TextView textView, int pickerMode) {
        DatePickerFragment datePickerFragment = DatePickerFragment.getInstance(textView, getActivity(), pickerMode);
        datePickerFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }
}
