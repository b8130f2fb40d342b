/*
 * Lists the contacts stored in the database with internal contacts filtered out, sorted with
 * ContactNameComparator, and with one "Example Advice Desk" entry always on top. The list is
 * rebuilt on every onStart, so it reflects changes made on the edit screens when the user returns.
 * The add menu item opens EditContactFragment with an empty Contact. Its visibility follows
 * RemoveItemAddEvent messages, which are received only between onResume and onPause. The "home"
 * argument decides which focus event is posted and what JLHelper.setCallBackStack receives.
 */
package co.taltevio.juridischloket.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.adapters.ContactsAdapter;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLDbHelper;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.Contact;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.ContactNameComparator;
import unnamed.ContactsItemClickListener;

public class ContactsFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = "ContactsFragment";
    private boolean showAddButton;
    private boolean isHome;
    private View rootView;
    private ListView listView;

    public static ContactsFragment getInstance(Boolean homeScreen) {
        Bundle args = new Bundle();
        ContactsFragment fragment = new ContactsFragment();

        // The Boolean is unboxed here, so passing null throws a NullPointerException.
        args.putBoolean("home", homeScreen);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {
            isHome = args.getBoolean("home");
        }

        // The add button starts visible and changes only when a RemoveItemAddEvent arrives.
        showAddButton = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Tracker tracker = ((JLApplication)getActivity().getApplication()).getTracker();
        tracker.setScreenName("Contact");
        tracker.send(new HitBuilders.AppViewBuilder().build());
        GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();

        // The view is inflated without a parent, so layout parameters on the layout's root element
        // are not resolved against the container.
        rootView = inflater.inflate(R.layout.contact_list_fragment, null);
        listView = (ListView) rootView.findViewById(R.id.contact_list_fragment_list_view);

        // creating options menu
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.menu_main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                // A new, empty Contact is handed to the edit screen under the back-stack tag
                // "AddContactFragment".
                JLFragmentTransactionHelper.switchContentSlideInRight(EditContactFragment.getInstance(new Contact()), getActivity().getSupportFragmentManager(), "AddContactFragment");
                break;
            default:
                getActivity().onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        // opened from the home menu
        if(isHome) {
            // When opened from the home menu, the home menu title goes into the event and
            // setCallBackStack gets false; otherwise an empty string and true are used.
            EventBus.getDefault().post(new EventBusHelper.FragmentIsFocusedEvent(getString(R.string.jl_menu_title_home), getString(R.string.jl_title_contacts)));
            JLHelper.setCallBackStack(false);
        } else {
            EventBus.getDefault().post(new EventBusHelper.FragmentIsFocusedEvent("", getString(R.string.jl_title_contacts)));
            JLHelper.setCallBackStack(true);
        }

        // The returned list must be mutable, because it is filtered and then prepended to.
        // Removing through the iterator avoids a ConcurrentModificationException during the loop.
        List<Contact> contacts = JLDbHelper.getAllContacts();

        for (Iterator<Contact> it = contacts.iterator(); it.hasNext(); ) {
            Contact contact = it.next();
            if (contact.isInternalContact()) {
                it.remove();
            }
        }

        Collections.sort(contacts, new ContactNameComparator(this));
        // The entry is inserted after sorting, so it stays at index 0 whatever its name.
        contacts.add(0, new Contact("Example Advice Desk", true));

        ContactsAdapter contactsAdapter = new ContactsAdapter(getActivity(), contacts, false);
        listView.setAdapter(contactsAdapter);
        listView.setOnItemClickListener(new ContactsItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering only while resumed means events posted while paused are missed, and
        // showAddButton keeps its last value.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(@SuppressWarnings("unused") final EventBusHelper.RemoveItemAddEvent event) {
        // Invalidating the menu makes the framework call onPrepareOptionsMenu again, which reads
        // showAddButton.
        getActivity().supportInvalidateOptionsMenu();
        showAddButton = event.getVisible();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // menu_main includes action_add, as inflated in onCreateOptionsMenu, so the lookup is
        // expected to find it.
        menu.findItem(R.id.action_add).setVisible(showAddButton);
        super.onPrepareOptionsMenu(menu);
    }
}
