package unnamed;

import android.content.DialogInterface;

import co.taltevio.juridischloket.fragment.RecordingSaveFragment;

/**
 * Dismisses the empty recording name alert; the stored fragment is never read.
 */
public class RecordingSaveDialogListener implements DialogInterface.OnClickListener {

    final RecordingSaveFragment fragment;

    public RecordingSaveDialogListener(RecordingSaveFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
