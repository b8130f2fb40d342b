/*
 * Shows one calendar event: a date badge, title, address, weekday and time, an optional reminder
 * line and a map of the place. The event arrives as a serialized argument from getInstance and is
 * read in onCreate. onStart then fills every view from it, so it must be present by then. When the
 * event has no stored coordinates, onStart opens a progress dialog and sends the address to the
 * Google geocoding service, with geocodeCallback (built with this fragment) as the reply handler.
 * The static accessors let such outside code read the event and dialog and show or hide the map.
 * MapView receives the fragment's lifecycle calls, as the Maps library requires.
 */
package co.taltevio.juridischloket.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.ApiManager;
import co.taltevio.juridischloket.helpers.EventBusHelper.FragmentIsFocusedEvent;
import co.taltevio.juridischloket.helpers.JLDateHelper;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.CalendarEvent;
import co.taltevio.juridischloket.models.GoogleGeocodeResponse;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Locale;

import retrofit.Callback;

import unnamed.EditAppointmentClickListener;
import unnamed.EventGeocodeCallback;
import unnamed.LocationClickListener;

public class CalendarEventDetailsFragment extends Fragment {

    /**
     * Set only from the arguments in onCreate; onStart, showLocation and the edit action all read
     * it without a null check.
     */
    private CalendarEvent event;
    public static final String FRAGMENT_TAG = "CalendarEventDetailsFragment";
    private TextView dayText;
    private TextView monthText;
    private TextView titleText;
    private TextView addressText;
    private TextView dateTimeText;
    private LinearLayout locationLayout;
    private LinearLayout editLayout;
    private LinearLayout reminderLayout;
    private TextView reminderText;
    private ImageView mapPlaceholder;
    private GoogleMap googleMap;
    private MapView mapView;
    private ProgressDialog progressDialog;
    /**
     * Created with this fragment as its target; it is the callback handed to the geocoding request
     * in onStart.
     */
    private Callback<GoogleGeocodeResponse> geocodeCallback = new EventGeocodeCallback(this);

    /**
     * These static accessors give code outside the class, such as the listeners and callback built
     * with this fragment, access to private state and methods.
     */
    public static CalendarEvent getEvent(CalendarEventDetailsFragment calendarEventDetailsFragment) {
        return calendarEventDetailsFragment.event;
    }

    public static void showLocationOf(CalendarEventDetailsFragment calendarEventDetailsFragment, LatLng latLng) {
        calendarEventDetailsFragment.showLocation(latLng);
    }

    public static ProgressDialog getProgressDialog(CalendarEventDetailsFragment calendarEventDetailsFragment) {
        return calendarEventDetailsFragment.progressDialog;
    }

    public static void hideMapViewsOf(CalendarEventDetailsFragment calendarEventDetailsFragment) {
        calendarEventDetailsFragment.hideMap();
    }

    //this method returns a new instance of this fragment with the given event as argument
    public static CalendarEventDetailsFragment getInstance(CalendarEvent event) {
        Bundle bundle = new Bundle();
        CalendarEventDetailsFragment fragment = new CalendarEventDetailsFragment();

        // The event travels as a Serializable under the key "event", which onCreate reads back;
        // because it sits in the arguments, a re-created fragment gets it again.
        bundle.putSerializable("event", event);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments event stays null, and onStart would then fail on its first use.
        if (bundle != null) {
            event = (CalendarEvent) bundle.getSerializable("event");
        }

        // Sets the shared back-stack flag on every creation; CalendarEventsListFragment sets it to
        // false when opened from home.
        JLHelper.setCallBackStack(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Declares the options menu here, so onCreateOptionsMenu adds the edit action for this
        // screen.
        setHasOptionsMenu(true);
        JLApplication application = (JLApplication) getActivity().getApplication();
        Tracker tracker = application.getTracker();
        // Records one screen view each time the view is created; dispatchLocalHits sends queued
        // hits right away instead of waiting for the periodic dispatch.
        tracker.setScreenName("Appointment:Detail");
        tracker.send(new HitBuilders.AppViewBuilder().build());
        GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();

        View rootView = inflater.inflate(R.layout.fragment_calendar_event_details, container, false);
        dayText = (TextView) rootView.findViewById(R.id.dayText);
        monthText = (TextView) rootView.findViewById(R.id.monthText);
        titleText = (TextView) rootView.findViewById(R.id.titleText);
        addressText = (TextView) rootView.findViewById(R.id.addressText);
        dateTimeText = (TextView) rootView.findViewById(R.id.dateTimeText);
        locationLayout = (LinearLayout) rootView.findViewById(R.id.locationLayout);
        editLayout = (LinearLayout) rootView.findViewById(R.id.editLayout);
        reminderLayout = (LinearLayout) rootView.findViewById(R.id.reminderLayout);
        reminderText = (TextView) rootView.findViewById(R.id.reminderText);
        mapPlaceholder = (ImageView) rootView.findViewById(R.id.mapPlaceholder);
        mapView = (MapView) rootView.findViewById(R.id.mapView);

        // MapView needs its own onCreate with the saved state before use; MapsInitializer prepares
        // the library so the CameraUpdateFactory calls in showLocation work.
        mapView.onCreate(savedInstanceState);
        MapsInitializer.initialize(getActivity());

        // getMap may return null when the map is not available, so later uses check googleMap
        // first.
        googleMap = mapView.getMap();

        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
        }

        setClickListeners();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        //mark this fragment as the focused one
        EventBus.getDefault().post(new FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.calendar_fragment_title)));

        Calendar calendar = event.getDate();
        // Appointments flagged as JL hide the inline edit row; the menu's edit action sends them
        // to the confirm screen instead.
        if (event.isJlAppointment()) editLayout.setVisibility(View.GONE);
        String month = calendar.getDisplayName(calendar.MONTH, calendar.SHORT, new Locale("nl"));
        // Drops the dot of the short Dutch month name, so "jan." shows as "jan" and "mei" stays.
        month = month.replace(".", "");

        // Events without coordinates are geocoded from their address with Dutch results; the
        // indeterminate dialog is kept in progressDialog so outside code can reach it through
        // getProgressDialog.
        if (!event.isLocationSet()) {
            progressDialog = ProgressDialog.show(getActivity(), "Het laden",  "Even geduld aub", true);
            ApiManager.getGoogleService().getLatLngFromAddress(event.getAddress(), "nl", geocodeCallback);
        } else {
            showLocation(new LatLng(event.getEventLatitude(), event.getEventLongitude()));
        }

        // An empty address hides the row, though the geocoding request above has already been sent
        // with it; getAddress must not return null, as isEmpty is called on it directly.
        if (event.getAddress().isEmpty()) {
            addressText.setVisibility(View.GONE);
        } else {
            addressText.setText(event.getAddress());
        }

        if (event.isReminderSet()) {
            Calendar calReminder = event.getReminderDate();

            String dayReminder = calReminder.getDisplayName(calReminder.DAY_OF_WEEK, calReminder.LONG, new Locale("nl"));
            // Capitalises the first letter of the lower-case Dutch day and month names. A reminder
            // on Monday 5 March at 09:07 gives the reminder label followed by "Maandag 05 Maart om
            // 9:07 uur": the hour is unpadded, while the day and minutes are padded to two digits.
            dayReminder = dayReminder.substring(0, 1).toUpperCase() + dayReminder.substring(1);
            String monthReminder = calReminder.getDisplayName(calReminder.MONTH, calReminder.LONG, new Locale("nl"));
            monthReminder = monthReminder.substring(0, 1).toUpperCase() + monthReminder.substring(1);
            String timeReminder = String.format("%d:%02d", calReminder.get(calReminder.HOUR_OF_DAY), calReminder.get(calReminder.MINUTE));

            reminderText.setText(String.format("%s %s %02d %s om %s uur", getString(R.string.reminder), dayReminder, calReminder.get(calReminder.DAY_OF_MONTH), monthReminder, timeReminder));
        } else {
            reminderLayout.setVisibility(View.GONE);
        }

        titleText.setText(event.getTitle());
        // The day badge is zero-padded, so the 5th shows as "05".
        dayText.setText(String.format("%02d", calendar.get(calendar.DAY_OF_MONTH)));
        monthText.setText(month);
        // Joins the weekday name, the at-hour label, hours and minutes from JLDateHelper, and the
        // hours label. Only the first character is upper-cased, so "dinsdag" becomes "Dinsdag".
        String dateTime = String.format("%s %s %s:%s %s", calendar.getDisplayName(calendar.DAY_OF_WEEK, calendar.LONG, new Locale("nl")), getActivity().getResources().getString(R.string.at_hour), JLDateHelper.getHoursFromDate(calendar), JLDateHelper.getMinutesFromDate(calendar), getActivity().getResources().getString(R.string.hours));
        dateTimeText.setText(dateTime.substring(0, 1).toUpperCase() + dateTime.substring(1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView only renders and keeps its state when the fragment forwards resume, pause and
        // destroy to it.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroyed together with the view, because mapView belongs to the hierarchy inflated in
        // onCreateView.
        mapView.onDestroy();
    }

    /**
     * Does nothing when no map is available. Otherwise it centres the camera on the point, adds a
     * marker titled with the event title, jumps to zoom 15, and then animates to zoom 10 over 2000
     * ms.
     */
    private void showLocation(LatLng latLng) {

        if(googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(7));

            googleMap.addMarker(new MarkerOptions().position(latLng).title(event.getTitle()));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
        }
    }

    //use this method to set all event listeners for UI elements
    private void setClickListeners() {
        // Registered once per created view, after onCreateView has bound both layouts.
        editLayout.setOnClickListener(new EditAppointmentClickListener(this));
        locationLayout.setOnClickListener(new LocationClickListener(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.edit_appointment_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit action picks the screen by appointment type. Ordinary events open
        // AddEventFragment with this event, sliding in from the right, while JL appointments open
        // ConfirmAppointmentEditFragment from the bottom.
        switch (item.getItemId()) {
            case R.id.action_edit:     //edit appointment data
                if (!event.isJlAppointment())
                    JLFragmentTransactionHelper.switchContentSlideInRight(AddEventFragment.getInstance(event), getActivity().getSupportFragmentManager(), "AddEventFragment");
                else
                    JLFragmentTransactionHelper.switchContentSlideInBottom(ConfirmAppointmentEditFragment.getInstance(event), getActivity().getSupportFragmentManager(), ConfirmAppointmentEditFragment.FRAGMENT_TAG);
                break;

            // Any other item, including the home/up item, acts like the back key.
            default:
                getActivity().onBackPressed();
                break;
        }
        // Consumes every item, so no later handler sees the selection.
        return true;
    }

    /**
     * Hides both the live map and its placeholder image, leaving no map area on screen.
     */
    private void hideMap() {
        mapView.setVisibility(View.GONE);
        mapPlaceholder.setVisibility(View.GONE);
    }
}
