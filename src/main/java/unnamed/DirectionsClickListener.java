/*
 * Opens directions from the user's current position to the contact shown on the map screen. It
 * reads the device location from the fragment's map. When that location is known, it launches a
 * maps URL for viewing; otherwise it shows a warning dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.View;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.fragment.ContactLocationFragment;

public class DirectionsClickListener implements View.OnClickListener {

    final ContactLocationFragment fragment;

    public DirectionsClickListener(ContactLocationFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // With no map yet, the click does nothing at all.
        if (ContactLocationFragment.getMap(fragment) != null) {
            Location myLocation = ContactLocationFragment.getMap(fragment).getMyLocation();
            // A null location leads to the warning dialog below instead of a directions request.
            if (myLocation != null) {
                // Start and destination are passed as the saddr and daddr "latitude,longitude"
                // pairs, formatted with String.valueOf of each double.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(String.format("http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s", String.valueOf(myLocation.getLatitude()), String.valueOf(myLocation.getLongitude()), String.valueOf(ContactLocationFragment.getContact(fragment).getLatitude()), String.valueOf(ContactLocationFragment.getContact(fragment).getLongitude()))));
                fragment.startActivity(intent);
            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                builder.setTitle("Waarschuwing");
                builder.setMessage("Niet in staat om de coördinaten te krijgen");
                // The neutral button only dismisses the dialog, through
                // DirectionsErrorDismissListener.
                builder.setNeutralButton(fragment.getActivity().getResources().getString(R.string.error_dismiss_button), new DirectionsErrorDismissListener(this));
                builder.create().show();
            }
        }
    }
}
