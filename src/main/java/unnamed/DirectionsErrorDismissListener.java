/*
 * Neutral button of the missing-coordinates warning that DirectionsClickListener shows; a click
 * just dismisses that dialog.
 */
package unnamed;

import android.content.DialogInterface;

class DirectionsErrorDismissListener implements DialogInterface.OnClickListener{

    final DirectionsClickListener listener;

    DirectionsErrorDismissListener(DirectionsClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
