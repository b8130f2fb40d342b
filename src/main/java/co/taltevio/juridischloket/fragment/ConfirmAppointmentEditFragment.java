/*
 * Asks the user to confirm editing a JL appointment; the event details menu leads here. The event
 * arrives as a serialized argument and is exposed through getEvent. The two button listeners are
 * built with this fragment and attached on every start. The toolbar reuses the event list menu
 * with its add item hidden, and every menu item goes back.
 */
package co.taltevio.juridischloket.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.EventBusHelper.FragmentIsFocusedEvent;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.CalendarEvent;

import de.greenrobot.event.EventBus;

import unnamed.AppointmentDeleteAndMailListener;
import unnamed.AppointmentDeleteAndMailAltListener;

public class ConfirmAppointmentEditFragment extends Fragment {

    public static final String FRAGMENT_TAG = "ConfirmAppointmentEditFragment";
    private CalendarEvent event;
    private TextView editButton;
    private TextView cancelButton;

    public static CalendarEvent getEvent(ConfirmAppointmentEditFragment confirmAppointmentEditFragment) {
        return confirmAppointmentEditFragment.event;
    }

    //this method returns a new instance of this fragment with the given event as argument
    public static ConfirmAppointmentEditFragment getInstance(CalendarEvent event) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("event", event);
        ConfirmAppointmentEditFragment fragment = new ConfirmAppointmentEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ConfirmAppointmentEditFragment() {
        // Runs on every instantiation, including when the system re-creates the fragment, not only
        // through getInstance.
        JLHelper.setCallBackStack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave event null; nothing in this class dereferences it.
            event = (CalendarEvent) bundle.getSerializable("event");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_confirm_appointment_edit, null);

        editButton = (TextView) rootView.findViewById(R.id.editButton);
        cancelButton = (TextView) rootView.findViewById(R.id.cancelButton);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().post(new FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.calendar_fragment_title)));
        // Reassigned on each start; the new listeners replace the previous ones.
        setClickListeners();
    }

    //use this method to set all event listeners for UI elements
    private void setClickListeners() {
        editButton.setOnClickListener(new AppointmentDeleteAndMailListener(this));
        cancelButton.setOnClickListener(new AppointmentDeleteAndMailAltListener(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Same menu as the list screen, but with action_add hidden.
        getActivity().getMenuInflater().inflate(R.menu.event_list_menu, menu);
        menu.findItem(R.id.action_add).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, whatever its id, goes back.
        getActivity().onBackPressed();
        return true;
    }
}
