package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import co.taltevio.juridischloket.fragment.CalendarEventDetailsFragment;
import co.taltevio.juridischloket.models.CalendarEvent;

/**
 * Opens the event's place in a maps app: its coordinates when the event has them, else a search
 * for its address.
 */
public class LocationClickListener implements View.OnClickListener {

    final CalendarEventDetailsFragment fragment;

    public LocationClickListener(CalendarEventDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CalendarEvent event = CalendarEventDetailsFragment.getEvent(fragment);
        Uri uri;
        // String.valueOf writes the doubles with a dot, whatever the locale, as the geo URI needs.
        if (event.isLocationSet()) {
            String latLng = String.valueOf(event.getEventLatitude()) + "," + String.valueOf(event.getEventLongitude());
            uri = Uri.parse("geo:" + latLng + "?q=" + latLng);
        } else {
            uri = Uri.parse("geo:0,0?q=" + Uri.encode(event.getAddress()));
        }
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
