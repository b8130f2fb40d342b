package unnamed;

import android.content.DialogInterface;

import co.taltevio.juridischloket.fragment.AddEventFragment;

/**
 * Dismisses the missing title alert; the stored fragment is never read.
 */
public class EventTitleRequiredListener implements DialogInterface.OnClickListener {

    final AddEventFragment fragment;

    public EventTitleRequiredListener(AddEventFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
