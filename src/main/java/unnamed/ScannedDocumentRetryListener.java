/*
 * Retry button on the scanned page confirmation screen: a click calls
 * ConfirmScannedDocumentFragment.openCamera for this fragment and does nothing more.
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.ConfirmScannedDocumentFragment;

public class ScannedDocumentRetryListener implements View.OnClickListener {

    final ConfirmScannedDocumentFragment fragment;

    public ScannedDocumentRetryListener(ConfirmScannedDocumentFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Passes 1 to openCamera, the same value ScanPageListener passes.
        ConfirmScannedDocumentFragment.openCamera(fragment, 1);
    }
}
