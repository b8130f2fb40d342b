/*
 * Dashboard button that opens the recordings list: a click slides a new RecordListFragment, built
 * with getInstance(false), in from the right on the activity's support fragment manager, tagged
 * "RecordListFragment".
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.DashboardFragment;
import co.taltevio.juridischloket.fragment.RecordListFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;

public class RecordListClickListener implements View.OnClickListener {

    final DashboardFragment fragment;

    public RecordListClickListener(DashboardFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        JLFragmentTransactionHelper.switchContentSlideInRight(RecordListFragment.getInstance(false), fragment.getActivity().getSupportFragmentManager(), "RecordListFragment");
    }
}
