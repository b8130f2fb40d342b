package unnamed;

import android.content.DialogInterface;

import co.taltevio.juridischloket.fragment.RecordListFragment;

/**
 * Dismisses the no storage alert; the stored fragment is never read.
 */
public class RecordingDialogDismissListener implements DialogInterface.OnClickListener {

    final RecordListFragment fragment;

    public RecordingDialogDismissListener(RecordListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
