package unnamed;

import android.os.SystemClock;
import android.view.View;

import co.taltevio.juridischloket.fragment.RecordingSaveFragment;
import co.taltevio.juridischloket.fragment.RecordingStartFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;
import co.taltevio.juridischloket.helpers.JLHelper;

/**
 * Record button: the first tap starts recording, the second stops it and opens the naming screen.
 * The count-down stops it the same way after five minutes.
 */
public class RecordClickListener implements View.OnClickListener {

    final RecordingStartFragment fragment;

    public RecordClickListener(RecordingStartFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.start) {
            fragment.start = true;
            JLHelper.setRecording(true);
            RecordingStartFragment.setRecordingFor(fragment, true);
            if (!fragment.start) {
                return;
            }
            // The update runnable measures from this time and reposts itself while recording.
            RecordingStartFragment.setStartTime(fragment, SystemClock.uptimeMillis());
            RecordingStartFragment.getHandler(fragment).postDelayed(RecordingStartFragment.getUpdateRunnable(fragment), 0);
            RecordingStartFragment.getCountDownTimer(fragment).start();
            RecordingStartFragment.getProgressBar(fragment).setVisibility(View.VISIBLE);
        } else {
            fragment.start = false;
            RecordingStartFragment.getHandler(fragment).removeCallbacks(RecordingStartFragment.getUpdateRunnable(fragment));
            RecordingStartFragment.getCountDownTimer(fragment).cancel();
            RecordingStartFragment.setRecordingFor(fragment, false);
            // Saving there pops three entries: itself, this screen and the confirmation, back to
            // the list.
            JLFragmentTransactionHelper.switchContentSlideInBottom(new RecordingSaveFragment(), fragment.getActivity().getSupportFragmentManager(), "RecordingSaveFragment");
        }
    }
}
