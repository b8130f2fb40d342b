package unnamed;

import android.content.DialogInterface;

import co.taltevio.juridischloket.fragment.DocumentsListFragment;

/**
 * Dismisses the missing storage alert; the stored fragment is never read.
 */
public class StorageDialogListener implements DialogInterface.OnClickListener {

    final DocumentsListFragment fragment;

    public StorageDialogListener(DocumentsListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
