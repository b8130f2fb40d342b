package unnamed;

import android.content.DialogInterface;

import co.taltevio.juridischloket.fragment.DatePickerDialogFragment;

/**
 * Cancel button of the date dialog: closes it without reporting a date; the stored fragment is
 * never read.
 */
public class DialogCancelClickListener implements DialogInterface.OnClickListener {

    final DatePickerDialogFragment fragment;

    public DialogCancelClickListener(DatePickerDialogFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
