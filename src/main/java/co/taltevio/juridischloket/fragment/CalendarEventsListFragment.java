/*
 * Lists the stored calendar events and lets the user open one or add a new one. A "home" argument
 * from getInstance decides, in onStart, which focus event is posted and how the shared back-stack
 * flag is set. onStart reloads every event from the database and builds a fresh adapter, so
 * returning to the screen shows current data. While resumed, the fragment listens on the event bus
 * for RemoveItemAddEvent, which shows or hides the add menu item through addMenuVisible and
 * onPrepareOptionsMenu.
 */
package co.taltevio.juridischloket.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.adapters.CalendarEventsAdapter;
import co.taltevio.juridischloket.helpers.EventBusHelper.FragmentIsFocusedEvent;
import co.taltevio.juridischloket.helpers.EventBusHelper.RemoveItemAddEvent;
import co.taltevio.juridischloket.helpers.JLDbHelper;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.CalendarEvent;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import java.util.List;

import unnamed.AddEventClickListener;
import unnamed.ItemClickListener;

public class CalendarEventsListFragment extends BaseFragment {

    private ListView eventsListView;
    private TextView addButton;
    /**
     * Whether the add menu item is shown; reset to true in onCreate and changed only by
     * RemoveItemAddEvent.
     */
    private boolean addMenuVisible;
    public static final String FRAGMENT_TAG = "CalendarListFragment";
    private boolean fromHome;
    /**
     * Created with this fragment and attached to the list in onStart.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    //this method returns a new instance of this fragment with the given "home" flag as argument
    public static CalendarEventsListFragment getInstance(Boolean home) {
        Bundle bundle = new Bundle();
        CalendarEventsListFragment fragment = new CalendarEventsListFragment();
        // The Boolean is unboxed here, so a null argument throws.
        bundle.putBoolean("home", home);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getBoolean defaults to false, so a missing key means not opened from home.
            fromHome = bundle.getBoolean("home");
        }

        addMenuVisible = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //tell the system that this fragment has an options menu
        setHasOptionsMenu(true);

        // Inflated with a null parent, so layout parameters set on the layout's root are not
        // applied.
        View rootView = inflater.inflate(R.layout.fragment_calendar_list, null);

        JLApplication application = (JLApplication) getActivity().getApplication();
        Tracker tracker = application.getTracker();
        tracker.setScreenName("Appointment");
        tracker.send(new HitBuilders.AppViewBuilder().build());
        GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();

        addButton = (TextView) rootView.findViewById(R.id.addButton);
        eventsListView = (ListView) rootView.findViewById(R.id.eventsListView);
        LinearLayout emptyLayout = (LinearLayout) rootView.findViewById(R.id.emptyLayout);
        // The list shows emptyLayout instead whenever it has no adapter or the adapter has no
        // rows, including when onStart finds no events.
        eventsListView.setEmptyView(emptyLayout);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // When opened from home, posts the tracking label from resources as the tag and clears the
        // back-stack flag; otherwise posts an empty tag and sets the flag.
        if (fromHome) {
            EventBus.getDefault().post(new FragmentIsFocusedEvent(getString(R.string.track_msg_from_home), getString(R.string.title_appointments)));
            JLHelper.setCallBackStack(false);
        } else {
            //mark this fragment as the focused one
            EventBus.getDefault().post(new FragmentIsFocusedEvent("", getString(R.string.title_appointments)));
            JLHelper.setCallBackStack(true);
        }
        // Read anew on every start. A null result leaves the list without an adapter, so the empty
        // view shows and no item listener is set.
        List<CalendarEvent> items = JLDbHelper.getAllCalendarEvents();
        if (items != null) {
            CalendarEventsAdapter adapter = new CalendarEventsAdapter(getActivity(), items, getActivity().getSupportFragmentManager());
            eventsListView.setAdapter(adapter);

            //set listener for item clicks
            eventsListView.setOnItemClickListener(itemClickListener);

        }
        // Reattached on each start; the new listener replaces the previous one.
        addButton.setOnClickListener(new AddEventClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means RemoveItemAddEvent is handled
        // only while the screen is in front. The two calls must stay paired, or EventBus rejects
        // the second registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.event_list_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //open the screen for adding a new event
            case R.id.action_add:
                // Passes no event to AddEventFragment, unlike the details screen, which passes the
                // event being edited.
                JLFragmentTransactionHelper.switchContentSlideInRight(AddEventFragment.getInstance(null), getActivity().getSupportFragmentManager(), "AddEventFragment");
                break;

            default:
                getActivity().onBackPressed();
                break;
        }
        return true;
    }

    /**
     * EventBus calls this on the main thread for each RemoveItemAddEvent; invalidating the menu
     * makes onPrepareOptionsMenu run again and apply addMenuVisible.
     */
    public void onEventMainThread(RemoveItemAddEvent event) {
        getActivity().supportInvalidateOptionsMenu();
        addMenuVisible = event.getVisible();
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // event_list_menu must contain action_add, or findItem returns null here.
        menu.findItem(R.id.action_add).setVisible(addMenuVisible);
        super.onPrepareOptionsMenu(menu);
    }
}
