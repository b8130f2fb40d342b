package unnamed;

import android.content.DialogInterface;

import co.taltevio.juridischloket.fragment.EditContactFragment;

/**
 * Dismisses the missing name alert; the stored fragment is never read.
 */
public class ContactNameDialogListener implements DialogInterface.OnClickListener {

    final EditContactFragment fragment;

    public ContactNameDialogListener(EditContactFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
