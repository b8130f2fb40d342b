/*
 * Shows the internal contacts from the local database in a list, with a menu that only goes back.
 * getInstance puts the showAddress flag into the argument bundle. onCreate copies it into a field,
 * which the item click listener reads through the static getShowAddress accessor. onCreateView
 * inflates the list, records an analytics screen view, attaches the click listener and sets the
 * back-stack flag. onStart reloads and filters the contacts each time the screen becomes visible,
 * so it relies on onCreateView having already set listView.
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
import android.widget.ListView;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.adapters.ContactsAdapter;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLDbHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.Contact;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ContactChooseClickListener;

public class ContactsFragmentJL extends Fragment {

    public static final String FRAGMENT_TAG = "ContactsFragmentJL";

    private ListView listView;
    private View contentView;
    private boolean showAddress;

    /**
     * Accessor for the list item click listener.
     */
    public static boolean getShowAddress(ContactsFragmentJL fragment) {
        return fragment.showAddress;
    }

    /**
     * The flag goes into the arguments bundle rather than a constructor, because the framework
     * restores arguments when it recreates the fragment through its no-argument constructor.
     */
    public static ContactsFragmentJL getInstance(Boolean showAddress) {
        Bundle args = new Bundle();
        ContactsFragmentJL fragment = new ContactsFragmentJL();
        args.putBoolean("address", showAddress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // When there are no arguments, showAddress keeps its default of false.
        if (args != null) {
            showAddress = args.getBoolean("address");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(R.layout.layout_list_view, container, false);
        listView = (ListView) contentView.findViewById(R.id.listView1);

        Tracker t = ((JLApplication) getActivity().getApplication()).getTracker();
        t.setScreenName("Contact:HJL");
        t.send(new HitBuilders.AppViewBuilder().build());
        // dispatchLocalHits sends the queued screen-view hit now rather than at the next periodic
        // dispatch.
        GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();
        listView.setOnItemClickListener(new ContactChooseClickListener(this));
        setHasOptionsMenu(true);
        // The dashboard sets this flag back to false in its own onStart, so it is true only while
        // a detail screen like this one is current.
        JLHelper.setCallBackStack(true);
        return contentView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.menu_back, menu);
        // The shared back menu also holds a delete action, which this list hides.
        menu.findItem(R.id.action_delete).setVisible(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().post(new EventBusHelper.FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.contacts_title)));
        // The iterator below removes entries from the list getAllContacts returns.
        ArrayList<Contact> contacts = JLDbHelper.getAllContacts();
        // Each start filters a fresh list in place, so contacts added elsewhere appear on return.
        // For example, [internal A, external B, internal C] becomes [A, C].
        for (Iterator<Contact> iterator = contacts.iterator(); iterator.hasNext(); ) {
            Contact value = iterator.next();
            if (!value.isInternalContact()) {
                iterator.remove();
            }
        }
        ContactsAdapter adapter = new ContactsAdapter(getActivity(), contacts, true);
        listView.setAdapter(adapter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, home included, acts as a back press.
        getActivity().onBackPressed();
        return true;
    }

}
