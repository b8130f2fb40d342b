/*
 * Back button of the recording confirmation screen: a click pops the top back stack entry
 * synchronously, so the previous screen is back before onClick returns.
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.ConfirmRecordingFragment;

public class RecordingBackListener implements View.OnClickListener {

    final ConfirmRecordingFragment fragment;

    public RecordingBackListener(ConfirmRecordingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().getSupportFragmentManager().popBackStackImmediate();
    }
}
