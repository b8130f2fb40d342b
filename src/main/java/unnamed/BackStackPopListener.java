/*
 * Back button for the document scan confirmation screen: a click pops the top back stack entry
 * immediately, so the previous screen is restored before onClick returns.
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.ConfirmDocumentsScanFragment;

public class BackStackPopListener implements View.OnClickListener {

    final ConfirmDocumentsScanFragment fragment;

    public BackStackPopListener(ConfirmDocumentsScanFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().getSupportFragmentManager().popBackStackImmediate();
    }
}
