package unnamed;

import android.os.SystemClock;

import co.taltevio.juridischloket.fragment.RecordingStartFragment;

/**
 * Shows the time recorded so far as "mm:ss" and posts itself again each second while recording.
 * lastTick is the time since the start, offset that plus the buffered time.
 */
public class UpdateRunnable implements Runnable {

    final RecordingStartFragment fragment;

    public UpdateRunnable(RecordingStartFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The loop ends once the record button has stopped the recording.
        if (fragment.start) {
            long lastTick = RecordingStartFragment.setLastTick(fragment, SystemClock.uptimeMillis() - RecordingStartFragment.getStartTime(fragment));
            long offset = RecordingStartFragment.setOffset(fragment, RecordingStartFragment.getBufferedTime(fragment) + lastTick);
            int seconds = (int) (offset / 1000);
            RecordingStartFragment.getTimeView(fragment).setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            RecordingStartFragment.getHandler(fragment).postDelayed(this, 1000);
        }
    }
}
