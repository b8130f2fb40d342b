/*
 * Shows a contact's latitude and longitude as a marker on an embedded MapView, with a button that
 * hands off to DirectionsClickListener; that listener reads the map and contact through the static
 * accessors. A MapView needs its host to forward lifecycle calls, so onCreate happens in
 * onCreateView, onResume and onPause mirror the fragment, and onDestroy runs in onDestroyView. The
 * focus event with the contact's name as title is posted as soon as the view is created.
 */
package co.taltevio.juridischloket.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.Contact;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import de.greenrobot.event.EventBus;

import unnamed.DirectionsClickListener;

public class ContactLocationFragment extends Fragment {

    public static final String FRAGMENT_TAG = "ContactLocationFragment";

    private MapView mapView;
    private Contact contact;
    private GoogleMap map;
    private Button navigateButton;

    // Used by the click listener outside this class
    public static GoogleMap getMap(ContactLocationFragment fragment) {
        // The result is null when mapView.getMap returned null in onCreateView.
        return fragment.map;
    }

    public static Contact getContact(ContactLocationFragment fragment) {
        return fragment.contact;
    }

    public static ContactLocationFragment getInstance(Contact contact) {
        Bundle args = new Bundle();
        ContactLocationFragment fragment = new ContactLocationFragment();

        args.putSerializable("contact", contact);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {
            contact = (Contact) args.getSerializable("contact");
        }

        JLHelper.setCallBackStack(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the other screens, the title is posted from onCreateView and is the contact's
        // name, not a string resource.
        EventBus.getDefault().post(new EventBusHelper.FragmentIsFocusedEvent(FRAGMENT_TAG, contact.getName()));

        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.contact_details_map_fragment, container, false);

        navigateButton = (Button) rootView.findViewById(R.id.contact_details_map_button);

        mapView = (MapView) rootView.findViewById(R.id.contact_details_map_fragment);
        // The saved state is passed straight to the MapView, which the MapView API requires before
        // the map is used.
        mapView.onCreate(savedInstanceState);

        // Gets to GoogleMap from the MapView and does initialization stuff
        MapsInitializer.initialize(getActivity());
        // getMap can return null when the map is not available. In that case no marker is placed,
        // but the directions button is still wired.
        map = mapView.getMap();
        if (map != null) {
            map.setMyLocationEnabled(true);
            // This assumes the contact's coordinates are set; ContactDetailsFragment offers this
            // screen only when isLocationSet is true.
            LatLng latLng = new LatLng(contact.getLatitude(), contact.getLongitude());
            showLocationOnMap(latLng);
        }

        setupButton();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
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
        // The map is destroyed together with the fragment's view, because a new MapView is created
        // on the next onCreateView.
        mapView.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Only the home item is handled here, by popping the back stack; any other item falls
        // through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            getActivity().getSupportFragmentManager().popBackStack();
            handled = true;
        }
        return handled || super.onOptionsItemSelected(item);
    }

    private void setupButton() {
        navigateButton.setOnClickListener(new DirectionsClickListener(this));
    }

    private void showLocationOnMap(LatLng latLng) {
        map.addMarker(new MarkerOptions().position(latLng).title(contact.getName()));
        // The camera first jumps to zoom 15 on the marker and then animates out to zoom 10 over
        // 2000 ms, so the map appears to pull back from the contact's position.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        map.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
    }
}
