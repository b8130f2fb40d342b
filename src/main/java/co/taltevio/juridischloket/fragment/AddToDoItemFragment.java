package co.taltevio.juridischloket.fragment;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.EventBusHelper.DataChangedEvent;
import co.taltevio.juridischloket.helpers.EventBusHelper.FragmentIsFocusedEvent;
import co.taltevio.juridischloket.helpers.JLDateHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.ToDoItem;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import unnamed.TodoTitleRequiredListener;
import unnamed.TodoDeadlineClickListener;
import unnamed.TodoAlarmClickListener;

public class AddToDoItemFragment extends Fragment {

    // Constants
    public static final String FRAGMENT_TAG = "AddToDoItemFragment";

    // Accessors
	private TextView deadlineView;
	private TextView alarmView;
	private EditText titleEditText;
    private EditText noteEditText;
    /**
     * The inflated layout, kept as a field after onCreateView.
     */
    private View rootView;

    // State
    private Context context;
    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;

	/**
	 * Static getters that give code outside the fragment the deadline and alarm views. They return
	 * null before onCreateView.
	 */
	public static TextView getDeadlineView(AddToDoItemFragment fragment) {
		return fragment.deadlineView;
	}

	public static TextView getAlarmView(AddToDoItemFragment fragment) {
		return fragment.alarmView;
	}

    public static AddToDoItemFragment getInstance() {
        return new AddToDoItemFragment();
    }

	/**
	 * Every construction calls JLHelper.setCallBackStack(true), including the framework's own
	 * re-creation.
	 */
	public AddToDoItemFragment() {
        JLHelper.setCallBackStack(true);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);

        // Tracked in onCreateView, so each time the view is built again another "Tasks:Add" hit is
        // sent and flushed.
        Tracker t = ((JLApplication) getActivity().getApplication()).getTracker();
        t.setScreenName("Tasks:Add");
        t.send(new HitBuilders.AppViewBuilder().build());
        GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();

		rootView = inflater.inflate(R.layout.fragment_add_todo_item, null);
        titleEditText = (EditText) rootView.findViewById(R.id.title_txt);
        deadlineView = (TextView) rootView.findViewById(R.id.deadline_txt);
        noteEditText = (EditText) rootView.findViewById(R.id.note_txt);
        alarmView = (TextView) rootView.findViewById(R.id.alarm_txt);

		return rootView;
	}

    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().post(
                new FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.add_note_title)));

        // Application context, set on every start.
        context = getActivity().getApplicationContext();

        // Attaches new deadline and alarm listeners holding this fragment on every start.
        setClickListeners();
    }
	
	@Override
	public void onDestroyView () {
		super.onDestroyView();
		// A rotation keeps the dates for the picker still open.
		if (getActivity().isChangingConfigurations()) {
			return;
		}

		// Clears the shared dates so the next add screen starts without a deadline or alarm.
		JLDateHelper.setDate(null);
		JLDateHelper.setReminderDate(null);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflates through the activity's MenuInflater rather than the one passed in.
		getActivity().getMenuInflater().inflate(R.menu.save_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_save:
                // A failed check shows a dialog and only breaks, so nothing is saved and the
                // screen stays.
                if(validateTitle()) {
                    ToDoItem toDoItem = new ToDoItem();
                    toDoItem.setTitle(titleEditText.getText().toString());

                    // The note is trimmed, and a blank note is stored as an empty string rather
                    // than left unset.
                    if(noteEditText.getText().toString().trim().length() > 0) {
                        toDoItem.setNote(noteEditText.getText().toString().trim());
                    }
                    else {
                        toDoItem.setNote("");
                    }

                    // Non-blank deadline text means a deadline was chosen, and it is read from
                    // JLDateHelper.getDate().
                    if(deadlineView.getText().toString().trim().length() > 0) {
                        toDoItem.setDeadline(JLDateHelper.getDate());
                        toDoItem.setDateSet(true);
                    }
                    else {
                        toDoItem.setDateSet(false);
                    }


                    if(alarmView.getText().toString().trim().length() > 0) {
                        toDoItem.setAlarmDate(JLDateHelper.getReminderDate());
                        toDoItem.setAlarmSet(true);

                        Intent alarmIntent = new Intent("co.taltevio.loket.todo");
                        alarmIntent.putExtra("todoItem", toDoItem.getTitle());

                        // Saved before the PendingIntent is built so that getId() has a value to
                        // use as the request code. The later save writes the remaining fields of
                        // the same object.
                        toDoItem.save();

                        this.alarmIntent = PendingIntent.getBroadcast(getActivity(), toDoItem.getId().intValue(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

                        // Scheduled with no check against the current time. AlarmManager fires an
                        // alarm whose time has already passed right away.
                        alarmManager.set(AlarmManager.RTC_WAKEUP, toDoItem.getAlarmDate().getTimeInMillis(), this.alarmIntent);
                    }
                    else {
                        toDoItem.setAlarmSet(false);
                    }

                    // A new item always starts unfinished. This save stores it whether or not an
                    // alarm was set.
                    toDoItem.setFinished(false);
                    toDoItem.save();

                    //tracking with GA
                    Tracker tracker = ((JLApplication) getActivity().getApplication()).getTracker();
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Task")
                            .setAction("Task")
                            .setLabel("Task added")
                            .build());
                    GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();

                    // Sends a second screen hit, named "Document:Detail", after the task event.
                    tracker = ((JLApplication) getActivity().getApplication()).getTracker();
                    tracker.setScreenName("Document:Detail");
                    tracker.send(new HitBuilders.AppViewBuilder().build());
                    GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();

                    EventBus.getDefault().post(new DataChangedEvent());

                    JLHelper.hideKeyboard(getActivity());
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
                break;
            // Any other menu item hides the keyboard and hands control to the activity's back
            // handling.
            default:
                JLHelper.hideKeyboard(getActivity());
                getActivity().onBackPressed();
				break;
		}

		// Returns true for every item, so the framework looks for no other handler.
		return true;
	}

    private boolean validateTitle() {
        // Trims before checking, so a title of spaces alone is rejected.
        if(titleEditText.getText().toString().trim().length() == 0) {
            AlertDialog alertDialog;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getActivity().getResources().getString(R.string.error));
            builder.setMessage(getActivity().getResources().getString(R.string.todo_title_empty));
            builder.setNeutralButton(getActivity().getResources().getString(R.string.confirm), new TodoTitleRequiredListener(this));
            alertDialog = builder.create();
            alertDialog.show();

            return false;
        }

        return true;
    }

    private void setClickListeners() {
        deadlineView.setOnClickListener(new TodoDeadlineClickListener(this));
        alarmView.setOnClickListener(new TodoAlarmClickListener(this));
    }
	
	/**
	 * Passes the target view and the action code unchanged to DatePickerFragment.getInstance, then
	 * shows the picker under the "datePicker" tag.
	 */
	public void showDatePickerDialog(TextView textView, int action) {
		DialogFragment newFragment = DatePickerFragment.getInstance(textView, getActivity(), action);
		newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
	}
}
