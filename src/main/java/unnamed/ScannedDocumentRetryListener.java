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
        // Passes 1 to startScan, the same value ScanPageListener passes.
        ConfirmScannedDocumentFragment.startScan(fragment, 1);
    }
}
