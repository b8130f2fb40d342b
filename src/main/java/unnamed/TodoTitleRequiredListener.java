package unnamed;

import android.content.DialogInterface;

import co.taltevio.juridischloket.fragment.AddToDoItemFragment;

/**
 * Dismisses the empty title alert; the stored fragment is never read.
 */
public class TodoTitleRequiredListener implements DialogInterface.OnClickListener {

    final AddToDoItemFragment fragment;

    public TodoTitleRequiredListener(AddToDoItemFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
