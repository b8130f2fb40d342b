package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.ConfirmDocumentsScanFragment;
import co.taltevio.juridischloket.fragment.DocumentsListFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;

public class EmptyViewClickListener implements View.OnClickListener {

    final DocumentsListFragment fragment;

    public EmptyViewClickListener(DocumentsListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Starts a scan from the empty list, sliding in from the bottom like the add action.
        JLFragmentTransactionHelper.switchContentSlideInBottom(new ConfirmDocumentsScanFragment(), fragment.getActivity().getSupportFragmentManager(), "ConfirmDocumentsScanFragment");
    }
}
