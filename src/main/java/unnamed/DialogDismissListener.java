/*
 * Dialog button handler that just closes the dialog it belongs to, whichever button was pressed,
 * and leaves the ChangeNameFragment and its data untouched.
 */
package unnamed;

import android.content.DialogInterface;

import co.taltevio.juridischloket.fragment.ChangeNameFragment;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    final ChangeNameFragment fragment;

    public DialogDismissListener(ChangeNameFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
