/*
 * Opens the about screen from the dashboard: a click slides a new AboutFragment, built with
 * newInstance(false), in from the right on the activity's support fragment manager, tagged
 * "AboutFragment".
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.AboutFragment;
import co.taltevio.juridischloket.fragment.DashboardFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;

public class AboutClickListener implements View.OnClickListener {

    final DashboardFragment fragment;

    public AboutClickListener(DashboardFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity() is dereferenced, so the click requires the dashboard fragment to be
        // attached.
        JLFragmentTransactionHelper.switchContentSlideInRight(AboutFragment.newInstance(false), fragment.getActivity().getSupportFragmentManager(), "AboutFragment");
    }
}
