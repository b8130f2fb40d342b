package unnamed;

import android.content.DialogInterface;

import co.taltevio.juridischloket.fragment.EditContactFragment;

/**
 * Dismisses the invalid e-mail alert; the stored fragment is never read.
 */
public class ContactEmailDialogListener implements DialogInterface.OnClickListener {

    final EditContactFragment fragment;

    public ContactEmailDialogListener(EditContactFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
