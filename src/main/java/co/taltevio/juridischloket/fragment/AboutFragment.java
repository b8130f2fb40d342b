/*
 * Shows the info categories that the application holds as a tappable list and routes each tap by
 * category. The "home" argument is read in onCreate. On each start it decides whether the bar gets
 * the screen's tag and whether the toolbar icon acts as Back. onStart then fills the list from the
 * application's AppInfoResponse. onItemClick looks the tapped row up in the same category list the
 * names came from, and opens the guide, the contacts screen or a detail screen.
 */
package co.taltevio.juridischloket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.activity.TourEndActivity;
import co.taltevio.juridischloket.helpers.EventBusHelper.FragmentIsFocusedEvent;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.AppInfoResponse;
import co.taltevio.juridischloket.models.InfoCategory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the categories of the app info feed, which DashboardFragment completed with
 * "Over de Applicatie" and the contact entry. Shows nothing while the feed has not arrived.
 */
public class AboutFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final String FRAGMENT_TAG = "AboutFragment";
    private static final String ABOUT_APP = "Over de Applicatie";

    private ListView listView;
    private List<InfoCategory> categories;
    private boolean fromHome;

    /**
     * The flag is kept in the arguments bundle, so a fragment the system recreates reads the same
     * value in onCreate.
     */
    public static AboutFragment newInstance(boolean home) {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        args.putBoolean("home", home);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments fromHome stays false, so the screen behaves as a detail screen with a
        // Back icon.
        if (args != null) {
            fromHome = args.getBoolean("home");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        listView = (ListView) rootView.findViewById(R.id.about_list);
        listView.setOnItemClickListener(this);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Opened from the drawer it is a root screen; from the dashboard the icon acts as Back.
        if (fromHome) {
            EventBus.getDefault().post(new FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.screens_about_title)));
            JLHelper.setCallBackStack(false);
        } else {
            EventBus.getDefault().post(new FragmentIsFocusedEvent("", getString(R.string.screens_about_title)));
            JLHelper.setCallBackStack(true);
        }

        // When the response or its category list is null, no adapter is set here, so the list gets
        // no rows from this start.
        AppInfoResponse response = ((JLApplication) getActivity().getApplication()).getAppInfoResponse();
        if (response != null && response.getInfoCategories() != null) {
            categories = response.getInfoCategories();
            // Names are added in the order of categories, so a row's position is also its index in
            // categories, which onItemClick relies on.
            List<String> names = new ArrayList<String>();
            for (InfoCategory category : categories) {
                names.add(category.getName());
            }
            listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.about_list_item, R.id.about_item_name, names));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InfoCategory category = categories.get(position);
        AppInfoResponse response = ((JLApplication) getActivity().getApplication()).getAppInfoResponse();

        // The about-app name is tested first, so that entry opens the guide even if the contact
        // name were the same. The contact entry is recognised by its name equalling the response's
        // contact field.
        if (ABOUT_APP.equals(category.getName())) {
            // Without the "tour" extra the guide's button comes back here.
            startActivity(new Intent(getActivity(), TourEndActivity.class));
        } else if (category.getName() != null && category.getName().equals(response.getContact())) {
            JLFragmentTransactionHelper.switchContentSlideInRight(ContactsFragmentJL.getInstance(false), getActivity().getSupportFragmentManager(), ContactsFragmentJL.FRAGMENT_TAG);
        } else if (category.getText() != null) {
            // Title, name and text go to the detail screen. A category with null text that matches
            // neither special name ignores the tap.
            JLFragmentTransactionHelper.switchContentSlideInRight(InfoCategoryDetailsFragment.getInstance(category.getTitle(), category.getName(), category.getText()), getActivity().getSupportFragmentManager(), InfoCategoryDetailsFragment.FRAGMENT_TAG);
        }
    }
}
