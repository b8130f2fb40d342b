/*
 * Screen for creating a calendar appointment, or editing one passed in through getInstance; which
 * one depends on whether the "event" argument holds an event. Date and reminder values live in
 * JLDateHelper's static fields. When editing, fillFields copies the event's dates into them, and
 * save reads them back. A sticky ContactChosenEvent on the default EventBus fills the address and
 * remembers the contact, so its coordinates are stored only if the address still matches the
 * contact's name. Saving checks the title, stores the CalendarEvent, schedules or cancels an alarm
 * broadcast keyed by the event id, and pops the back stack.
 */
package co.taltevio.juridischloket.fragment;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageView;
import android.widget.TextView;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.EventBusHelper.ContactChosenEvent;
import co.taltevio.juridischloket.helpers.EventBusHelper.DataChangedEvent;
import co.taltevio.juridischloket.helpers.EventBusHelper.FragmentIsFocusedEvent;
import co.taltevio.juridischloket.helpers.JLDateHelper;
import co.taltevio.juridischloket.helpers.JLDbHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.CalendarEvent;
import co.taltevio.juridischloket.models.Contact;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Locale;

import unnamed.DateClickListener;
import unnamed.TimeClickListener;
import unnamed.ReminderClickListener;
import unnamed.ImageClickListener;
import unnamed.EventTitleRequiredListener;

public class AddEventFragment extends Fragment {

    // Constants
	public static final String FRAGMENT_TAG = "AddEventFragment";

    // Accessors
	private TextView dateView;
	/**
	 * These views are assigned in onCreateView and stay null before it runs. The static getters
	 * below and every other method depend on them being set.
	 */
	private TextView timeView;
	private EditText titleEditText;
	private EditText addressEditText;
	private TextView reminderView;
	private ImageView imageView;

    // State
	private CalendarEvent event;
    /**
     * Contact picked through ContactChosenEvent. It stays null when none was picked, and
     * setEventLocation then marks the event as having no location.
     */
    private Contact contact;
    /**
     * True only when onCreate found a non-null event argument. It selects the edit title, the
     * fillFields call in onStart and the update branch of save.
     */
    private boolean editing;
    /**
     * Application context set in onStart. showReminder reads resources through it, so it must be
     * set before fillFields runs.
     */
    private Context context;

	/**
	 * Static getters that give code outside the fragment the date, time and reminder views. They
	 * return null if called before onCreateView.
	 */
	public static TextView getDateView(AddEventFragment fragment) {
		return fragment.dateView;
	}

	public static TextView getTimeView(AddEventFragment fragment) {
		return fragment.timeView;
	}

	public static TextView getReminderView(AddEventFragment fragment) {
		return fragment.reminderView;
	}

	/**
	 * Runs on every construction, including the no-argument construction Android uses when it
	 * re-creates the fragment, so JLHelper.setCallBackStack(true) is called each time.
	 */
	public AddEventFragment() {
        JLHelper.setCallBackStack(true);
    }

    /**
     * Stores the event under the "event" key. Passing null gives a fragment in add mode, because
     * onCreate sets editing only for a non-null event.
     */
    public static AddEventFragment getInstance(CalendarEvent event) {
        Bundle args = new Bundle();
        AddEventFragment f = new AddEventFragment();
        args.putSerializable("event", event);
        f.setArguments(args);
        return f;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Bundle mArgs = getArguments();

        // With no arguments bundle (a fragment built by the bare constructor), event stays null,
        // editing stays false and no screen view is tracked.
        if(mArgs != null) {
            event = (CalendarEvent) mArgs.getSerializable("event");

            editing = (event != null);

            // Reports the screen under "Appointment:Add" in both add and edit mode, then flushes
            // the queued hits straight away.
            Tracker t = ((JLApplication) getActivity().getApplication()).getTracker();
            t.setScreenName("Appointment:Add");
            t.send(new HitBuilders.AppViewBuilder().build());
            GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Needed for the framework to call onCreateOptionsMenu and onOptionsItemSelected, which
		// hold the save action.
		setHasOptionsMenu(true);
		View rootView = inflater.inflate(R.layout.fragment_add_event, null);

		dateView = (TextView) rootView.findViewById(R.id.date_txt);
		timeView = (TextView) rootView.findViewById(R.id.time_txt);
		titleEditText = (EditText) rootView.findViewById(R.id.title_txt);
		addressEditText = (EditText) rootView.findViewById(R.id.address_txt);
		reminderView = (TextView) rootView.findViewById(R.id.reminder_txt);
		imageView = (ImageView) rootView.findViewById(R.id.appointment_upload_image);

		return rootView;
	}

    @Override
    public void onStart() {
        super.onStart();

        if(editing) {
            EventBus.getDefault().post(
                    new FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.edit_event_title)));
        }
        else {
            EventBus.getDefault().post(
                    new FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.add_event_title)));
        }

        // Set before fillFields below, because showReminder needs this context for its string and
        // drawable.
        context = getActivity().getApplicationContext();

        // Runs on every onStart, each time replacing the listener objects with new ones that hold
        // this fragment.
        setClickListeners();

        // Runs on every start, so the fields and JLDateHelper's dates are loaded again from the
        // stored event whenever the fragment becomes visible.
        if(editing) {
            fillFields();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sticky registration delivers a ContactChosenEvent posted while this fragment was paused
        // as soon as it resumes. It is paired with unregister in onPause.
        EventBus.getDefault().registerSticky(this);
    }

    /**
     * Copies the event's dates into JLDateHelper so that saving without touching the pickers keeps
     * them. showReminder writes text only when the event has a reminder, and save treats empty
     * reminder text as no reminder.
     */
    private void fillFields() {
        titleEditText.setText(event.getTitle());
        addressEditText.setText(event.getAddress());
        JLDateHelper.setDate(event.getDate());
        JLDateHelper.setReminderDate(event.getReminderDate());
        showReminder();
        showTime();
        showDate();
    }

    @Override
    public void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);
    }

    private void setClickListeners() {
		dateView.setOnClickListener(new DateClickListener(this));
		timeView.setOnClickListener(new TimeClickListener(this));
		reminderView.setOnClickListener(new ReminderClickListener(this));
		imageView.setOnClickListener(new ImageClickListener(this));
	}

    /**
     * EventBus calls this on the main thread. The parameter hides the event field. The sticky copy
     * is removed first so the next registerSticky does not deliver it again. The address field
     * then gets the contact's name, which setEventLocation compares against later.
     */
    public void onEventMainThread(ContactChosenEvent event) {
        EventBus.getDefault().removeStickyEvent(ContactChosenEvent.class);
        contact = JLDbHelper.getContactByRemoteId(event.getRemoteId());
        addressEditText.setText(contact.getName());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.save_menu, menu);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_save:

                // An empty title shows the error dialog and stops the save. The break skips hiding
                // the keyboard, and the method still returns the super result.
                if(!validateTitle()) {
                    break;
                }

                if(editing) {
                    event.setTitle(titleEditText.getText().toString());
                    event.setAddress(addressEditText.getText().toString());
                    setEventDate(event);

                    // Non-empty reminder text means a reminder is wanted. When editing,
                    // showReminder filled this text, so an unchanged reminder is scheduled again
                    // at the same time, unless that time has passed.
                    if(!reminderView.getText().toString().isEmpty()) {
                        // Uses the reminder from JLDateHelper, which fillFields seeded from the
                        // event, so an unchanged reminder keeps its old time.
                        event.setReminderDate(JLDateHelper.getReminderDate());
                        event.setReminderSet(true);
                        event.setJlAppointment(false);

                        Intent alarmIntent = new Intent("co.taltevio.event");
                        alarmIntent.putExtra("eventName", titleEditText.getText().toString());
                        // The request code is the event id, so each event has one PendingIntent.
                        // FLAG_UPDATE_CURRENT replaces the extras of an earlier one with the same
                        // id, and set replaces any alarm already scheduled with it.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), event.getId().intValue(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        AlarmManager mAlarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                        // A reminder whose time has passed is saved but not scheduled. For
                        // example, a 09:00 reminder edited at 10:00 keeps its date and gets no
                        // alarm.
                        if(JLDateHelper.getReminderDate().after(Calendar.getInstance())) {
                            mAlarmManager.set(AlarmManager.RTC_WAKEUP, JLDateHelper.getReminderDate().getTimeInMillis(), pendingIntent);
                        }
                    }
                    else if(event.isReminderSet()){
                        event.setReminderSet(false);
                        event.setJlAppointment(false);

                        Intent alarmIntent = new Intent("co.taltevio.event");
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), event.getId().intValue(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        AlarmManager mAlarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                        mAlarmManager.cancel(pendingIntent);
                    }
                    else {
                        event.setReminderSet(false);
                        event.setJlAppointment(false);
                    }

                    setEventLocation(event);
                    event.setJlAppointment(false);
                    event.save();

                    // Pops twice immediately, removing two back-stack entries, where the add path
                    // pops one.
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
                else {
                    // This local variable hides the field for the rest of the add branch.
                    CalendarEvent event = new CalendarEvent();

                    // Saved empty first so that getId() has a value for the PendingIntent request
                    // code below. The second save at the end writes the filled-in fields.
                    event.save();

                    event.setTitle(titleEditText.getText().toString());
                    event.setAddress(addressEditText.getText().toString());
                    setEventDate(event);

                    if(!reminderView.getText().toString().isEmpty()) {
                        event.setReminderDate(JLDateHelper.getReminderDate());
                        event.setReminderSet(true);

                        Intent alarmIntent = new Intent("co.taltevio.event");
                        alarmIntent.putExtra("eventName", titleEditText.getText().toString());
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), event.getId().intValue(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        AlarmManager mAlarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                        // There is no check against the current time here. AlarmManager fires an
                        // alarm set in the past right away.
                        mAlarmManager.set(AlarmManager.RTC_WAKEUP, JLDateHelper.getReminderDate().getTimeInMillis(), pendingIntent);
                    }
                    else {
                        event.setReminderSet(false);
                    }

                    setEventLocation(event);
                    event.setJlAppointment(false);
                    event.save();

                    // Posted only after an add. The edit branch posts no DataChangedEvent.
                    EventBus.getDefault().post(new DataChangedEvent());

                    //tracking with GA
                    Tracker tracker = ((JLApplication) getActivity().getApplication()).getTracker();
                    // The event action is the address text, which may be a picked contact's name
                    // or free text.
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Appointment:Added")
                            .setAction(addressEditText.getText().toString())
                            .setLabel("Booked:Self")
                            .build());
                    GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();

                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                }

                // Reached only after a save in either branch. A failed validation breaks out
                // earlier.
                JLHelper.hideKeyboard(getActivity());
				break;
		}

		return super.onOptionsItemSelected(item);
	}

    /**
     * Falls back to the current moment when no date was picked. For example, adding without
     * touching the date or time fields stores now, including the current hour and minute.
     */
    public void setEventDate(CalendarEvent event) {
        if(JLDateHelper.getDate() != null) {
            event.setDate(JLDateHelper.getDate());
        }
        else {
            event.setDate(Calendar.getInstance());
        }
    }

    /**
     * Coordinates are stored only when a contact was picked and the address text still exactly
     * equals its name. Any other text, even after a pick, sets locationSet to false.
     */
    public void setEventLocation(CalendarEvent event) {
        if((contact != null) && (contact.getName().equals(addressEditText.getText().toString()))) {
            event.setLocationSet(true);
            event.setEventLatitude(contact.getLatitude());
            event.setEventLongitude(contact.getLongitude());
        }
        else {
            event.setLocationSet(false);
        }
    }

	/**
	 * Passes the target view and the action code unchanged to TimePickerFragment.getInstance, then
	 * shows the picker under the "timePicker" tag.
	 */
	public void showTimePickerDialog(TextView textView, int action) {
		DialogFragment newFragment = TimePickerFragment.getInstance(textView, getActivity(), action);
		newFragment.show(getActivity().getSupportFragmentManager(), "timePicker");
    }

	public void showDatePickerDialog(TextView textView, int action) {
		DialogFragment newFragment = DatePickerFragment.getInstance(textView, getActivity(), action);
		newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A rotation keeps the dates for the picker still open.
        if (getActivity().isChangingConfigurations()) {
            return;
        }
        // Clears the shared dates so the next screen starts with none. setEventDate then defaults
        // to the current moment.
        JLDateHelper.setDate(null);
        JLDateHelper.setReminderDate(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showTime() {
        // The hour is not padded and the minute is padded to two digits: 9 h 5 min shows as
        // "9:05", 14 h 30 min as "14:30".
        timeView.setText(String.format("%d:%02d", event.getDate().get(Calendar.HOUR_OF_DAY), event.getDate().get(Calendar.MINUTE)));
    }

    /**
     * Builds "day dd month yyyy" with Dutch names. The day of month is padded, so the 5th becomes
     * "05". Unlike showReminder, this does not capitalise the names.
     */
    private void showDate() {
        Calendar calendar = event.getDate();

        String day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, new Locale("nl"));
        String month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("nl"));
        int year = calendar.get(Calendar.YEAR);

        String date = String.format("%s %02d %s %d", day, calendar.get(Calendar.DAY_OF_MONTH), month, year);

        dateView.setText(date);
    }

    /**
     * Writes nothing and adds no icon when the event has no reminder or no reminder date, leaving
     * the view as it was.
     */
    private void showReminder() {
        if(event.isReminderSet() && event.getReminderDate() != null) {
            Calendar calendar = event.getReminderDate();

            String day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, new Locale("nl"));
            // Capitalises the first letter of the Dutch name, e.g. "maandag" becomes "Maandag".
            // The same is done for the month below.
            day = day.substring(0, 1).toUpperCase() + day.substring(1);
            String month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("nl"));
            month = month.substring(0, 1).toUpperCase() + month.substring(1);

            int year = calendar.get(Calendar.YEAR);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);

            // Date, then the time_string resource, then hour and a zero-padded minute, e.g. an
            // hour of 8 and a minute of 5 end in "8:05".
            String reminder = String.format("%s %02d %s %d %s %d:%02d", day, calendar.get(Calendar.DAY_OF_MONTH), month, year, context.getResources().getString(R.string.time_string), hour, calendar.get(Calendar.MINUTE));

            reminderView.setText(reminder);

            Drawable image = context.getResources().getDrawable(R.drawable.ic_reminder);
            // Places the reminder icon at the left of the text at its intrinsic size.
            reminderView.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);
        }
    }

    /**
     * Only an exactly empty title fails here, so whitespace-only titles pass. The dialog's neutral
     * button gets an EventTitleRequiredListener that holds this fragment.
     */
    private boolean validateTitle() {
        if(titleEditText.getText().toString().isEmpty()) {
            AlertDialog alertDialog;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getActivity().getResources().getString(R.string.error));
            builder.setMessage(getActivity().getResources().getString(R.string.appointment_title_required));
            builder.setNeutralButton(getActivity().getResources().getString(R.string.confirm), new EventTitleRequiredListener(this));
            alertDialog = builder.create();
            alertDialog.show();

            return false;
        }

        return true;
    }
}
