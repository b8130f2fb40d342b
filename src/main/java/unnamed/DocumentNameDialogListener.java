package unnamed;

import android.content.DialogInterface;

import co.taltevio.juridischloket.fragment.DocumentSetNameFragment;

/**
 * Dismisses the empty document name alert; the stored fragment is never read.
 */
public class DocumentNameDialogListener implements DialogInterface.OnClickListener {

    final DocumentSetNameFragment fragment;

    public DocumentNameDialogListener(DocumentSetNameFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
