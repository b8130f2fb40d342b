package unnamed;

import android.app.AlertDialog;
import android.view.View;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.fragment.ChangeNameFragment;

/**
 * Delete row of the rename screen. It only asks; DeleteRecordingConfirmListener deletes the
 * recording on Yes.
 */
public class DeleteRecordingListener implements View.OnClickListener {

    final ChangeNameFragment fragment;

    public DeleteRecordingListener(ChangeNameFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(fragment.getActivity().getResources().getString(R.string.delete_rec));
        builder.setMessage(fragment.getActivity().getResources().getString(R.string.delete_warning));
        builder.setPositiveButton(fragment.getActivity().getResources().getString(R.string.yes), new DeleteRecordingConfirmListener(this));
        // No only closes the question; the recording and the typed name stay.
        builder.setNegativeButton(fragment.getActivity().getResources().getString(R.string.no), new DialogDismissListener(fragment));
        builder.create().show();
    }
}
