package unnamed;

import co.taltevio.juridischloket.fragment.CalendarEventDetailsFragment;
import co.taltevio.juridischloket.models.CalendarEvent;
import co.taltevio.juridischloket.models.Geometry;
import co.taltevio.juridischloket.models.GoogleGeocodeResponse;

import com.google.android.gms.maps.model.LatLng;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for geocoding an event's address. A found place is stored on the event and
 * marked on the map; without one the map is hidden.
 */
public class EventGeocodeCallback implements Callback {

    final CalendarEventDetailsFragment fragment;

    public EventGeocodeCallback(CalendarEventDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleGeocodeResponse((GoogleGeocodeResponse) o, response);
    }

    public void handleGeocodeResponse(GoogleGeocodeResponse g, Response r){

        // The progress dialog is dismissed on both success and failure.
        CalendarEventDetailsFragment.getProgressDialog(fragment).dismiss();

        if (g.getResults() != null && !g.getResults().isEmpty()) {
            // Only the first result is used. The saved coordinates spare the next visit a lookup.
            Geometry geometry = g.getResults().get(0).getGeometry();
            CalendarEvent event = CalendarEventDetailsFragment.getEvent(fragment);
            event.setEventLatitude(geometry.getLocation().getLatitude());
            event.setEventLongitude(geometry.getLocation().getLongitude());
            event.setLocationSet(true);
            event.save();
            CalendarEventDetailsFragment.showLocationOf(fragment, new LatLng(event.getEventLatitude(), event.getEventLongitude()));
        } else {
            CalendarEventDetailsFragment.hideMapViewsOf(fragment);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        CalendarEventDetailsFragment.getProgressDialog(fragment).dismiss();
        CalendarEventDetailsFragment.hideMapViewsOf(fragment);
    }
}
