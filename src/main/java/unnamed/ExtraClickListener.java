package unnamed;

import android.app.AlertDialog;
import android.view.View;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.fragment.EditToDoItemFragment;

/**
 * Delete button of the to-do form. It only asks; DeleteTodoConfirmListener deletes on Yes.
 */
public class ExtraClickListener implements View.OnClickListener {

    final EditToDoItemFragment fragment;

    public ExtraClickListener(EditToDoItemFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(fragment.getActivity().getResources().getString(R.string.delete_task));
        builder.setMessage(fragment.getActivity().getResources().getString(R.string.delete_task_msg));
        builder.setPositiveButton(fragment.getActivity().getResources().getString(R.string.yes), new DeleteTodoConfirmListener(this));
        // No only closes the question; the form stays as it was.
        builder.setNegativeButton(fragment.getActivity().getResources().getString(R.string.no), new TitleDialogDismissListener(fragment));
        builder.create().show();
    }
}
