/*
 * Dashboard button that opens the prefill tasks screen: a click slides the fragment from
 * PrefillTasksFragment.getInstance() in from the right on the activity's support fragment manager,
 * tagged "PrefillTasksFragment".
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.DashboardFragment;
import co.taltevio.juridischloket.fragment.PrefillTasksFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;

public class PrefillTasksClickListener implements View.OnClickListener {

    final DashboardFragment fragment;

    public PrefillTasksClickListener(DashboardFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        JLFragmentTransactionHelper.switchContentSlideInRight(PrefillTasksFragment.getInstance(), fragment.getActivity().getSupportFragmentManager(), "PrefillTasksFragment");
    }
}
