package unnamed;

import java.util.TimerTask;

import co.taltevio.juridischloket.fragment.RecordingDetailsFragment;

/**
 * Runs every second on the timer's thread and moves the player's display on by one second on the
 * UI thread. Nothing moves while the screen is not playing, e.g. after the audio has ended.
 */
public class PlaybackTimerTask extends TimerTask {

    final RecordingDetailsFragment fragment;

    public PlaybackTimerTask(RecordingDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (RecordingDetailsFragment.isPlaying(fragment)) {
                    int seconds = RecordingDetailsFragment.setElapsedSeconds(fragment, RecordingDetailsFragment.getElapsedSeconds(fragment) + 1);
                    // The seek bar counts milliseconds; the text is "mm:ss", e.g. 65 s gives "01:05".
                    RecordingDetailsFragment.getSeekBar(fragment).setProgress(seconds * 1000);
                    RecordingDetailsFragment.getCurrentTimeView(fragment).setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
                }
            }
        });
    }
}
