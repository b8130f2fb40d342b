package unnamed;

import android.content.DialogInterface;

import co.taltevio.juridischloket.fragment.RenameDocumentFragment;

/**
 * Dismisses the empty document name alert; the stored fragment is never read.
 */
public class RenameDialogListener implements DialogInterface.OnClickListener {

    final RenameDocumentFragment fragment;

    public RenameDialogListener(RenameDocumentFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
