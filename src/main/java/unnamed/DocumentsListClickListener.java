/*
 * Dashboard button that opens the documents list: a click slides a new DocumentsListFragment,
 * built with getInstance(false), in from the right on the activity's support fragment manager,
 * tagged "DocumentsListFragment".
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.DashboardFragment;
import co.taltevio.juridischloket.fragment.DocumentsListFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;

public class DocumentsListClickListener implements View.OnClickListener {

    final DashboardFragment fragment;

    public DocumentsListClickListener(DashboardFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        JLFragmentTransactionHelper.switchContentSlideInRight(DocumentsListFragment.getInstance(false), fragment.getActivity().getSupportFragmentManager(), "DocumentsListFragment");
    }
}
