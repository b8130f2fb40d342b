/*
 * Next button after a document page has been scanned: a click opens DocumentSetNameFragment,
 * sliding it up from the bottom rather than in from the right, tagged "DocumentSetNameFragment",
 * on the support fragment manager.
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.ConfirmScannedDocumentFragment;
import co.taltevio.juridischloket.fragment.DocumentSetNameFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;

public class ScannedDocumentNextListener implements View.OnClickListener {

    final ConfirmScannedDocumentFragment fragment;

    public ScannedDocumentNextListener(ConfirmScannedDocumentFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        JLFragmentTransactionHelper.switchContentSlideInBottom(DocumentSetNameFragment.getInstance(), fragment.getActivity().getSupportFragmentManager(), "DocumentSetNameFragment");
    }
}
