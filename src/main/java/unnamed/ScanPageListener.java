/*
 * Scan button on the document scan confirmation screen. It hands the click to the fragment's
 * static startCameraOf helper and does nothing else.
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.ConfirmDocumentsScanFragment;

public class ScanPageListener implements View.OnClickListener {

    final ConfirmDocumentsScanFragment fragment;

    public ScanPageListener(ConfirmDocumentsScanFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Passes 1 to startCameraOf, the same value ScannedDocumentRetryListener passes.
        ConfirmDocumentsScanFragment.startCameraOf(fragment, 1);
    }
}
