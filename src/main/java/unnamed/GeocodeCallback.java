/*
 * Receives the geocoding result for the contact shown in ContactDetailsFragment and stores the
 * position on that contact. Both outcomes first dismiss the fragment's progress dialog. Each then
 * records on the contact whether a location was found and saves it. Only success refreshes the
 * options menu, and only while the fragment is still attached.
 */
package unnamed;

import co.taltevio.juridischloket.fragment.ContactDetailsFragment;
import co.taltevio.juridischloket.models.Geometry;
import co.taltevio.juridischloket.models.GoogleGeocodeResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GeocodeCallback implements Callback {

    final ContactDetailsFragment fragment;

    public GeocodeCallback(ContactDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleGeocodeResponse((GoogleGeocodeResponse) o, response);
    }

    public void handleGeocodeResponse(GoogleGeocodeResponse g, Response r){

        // The dialog is dismissed before the result is examined, so it also closes when nothing is
        // found.
        ContactDetailsFragment.getProgressDialog(fragment).dismiss();

        // A null or empty result list counts as not found. The response object itself must not be
        // null.
        if (g.getResults() != null && !g.getResults().isEmpty()) {
            // Contacts flagged as external or internal skip onGeocodeResponse, but their
            // coordinates are still stored below.
            if (!(ContactDetailsFragment.getContact(fragment).isExternalContact() || ContactDetailsFragment.getContact(fragment).isInternalContact())) {
                ContactDetailsFragment.onGeocodeResponse(fragment, g);
            }

            // Only the first result is used, even when several match.
            Geometry geometry = g.getResults().get(0).getGeometry();
            ContactDetailsFragment.getContact(fragment).setLatitude(geometry.getLocation().getLatitude());
            ContactDetailsFragment.getContact(fragment).setLongitude(geometry.getLocation().getLongitude());
            ContactDetailsFragment.getContact(fragment).setLocationSet(true);
            ContactDetailsFragment.getContact(fragment).save();
        } else {
            ContactDetailsFragment.getContact(fragment).setLocationSet(false);
            ContactDetailsFragment.getContact(fragment).save();
        }

        // The menu is rebuilt only while the activity is alive and the fragment is added, because
        // the response can arrive after the user has left.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.isAdded()) {
            fragment.getActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // A failure marks the location as not set but leaves the options menu as it is.
        ContactDetailsFragment.getProgressDialog(fragment).dismiss();
        ContactDetailsFragment.getContact(fragment).setLocationSet(false);
        ContactDetailsFragment.getContact(fragment).save();
    }
}
