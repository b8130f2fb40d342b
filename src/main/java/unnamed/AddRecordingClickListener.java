/*
 * Click handler that uses its recordings list only to reach the activity's fragment manager.
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.ConfirmRecordingFragment;
import co.taltevio.juridischloket.fragment.RecordListFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;

public class AddRecordingClickListener implements View.OnClickListener {

    /**
     * The fragment must still be attached when clicked, since its activity supplies the fragment
     * manager.
     */
    final RecordListFragment fragment;

    public AddRecordingClickListener(RecordListFragment fragment){
        this.fragment = fragment;
    }

    /**
     * The transaction is tagged "ConfirmRecordingFragment", so that tag finds it in the manager
     * later.
     */
    @Override
    public void onClick(View view) {
        // Opens the recording confirmation from the bottom, the same as the list's menu item.
        JLFragmentTransactionHelper.switchContentSlideInBottom(ConfirmRecordingFragment.getInstance(), fragment.getActivity().getSupportFragmentManager(), "ConfirmRecordingFragment");
    }
}
