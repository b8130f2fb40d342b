package unnamed;

import android.content.DialogInterface;

import co.taltevio.juridischloket.fragment.EditToDoItemFragment;

/**
 * Dismisses the empty title alert, and closes the delete question on No; the stored fragment is
 * never read.
 */
public class TitleDialogDismissListener implements DialogInterface.OnClickListener {

    final EditToDoItemFragment fragment;

    public TitleDialogDismissListener(EditToDoItemFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
