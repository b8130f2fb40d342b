package unnamed;

import java.util.TimerTask;

import co.taltevio.juridischloket.fragment.RecordingDetailsFragment;

/**
 * Runs at once and then every second on the timer's thread and shows on the UI thread the position
 * reached so far: where play started, then one second more each run. Nothing moves while the screen
 * is not playing, e.g. after the audio has ended.
 */
public class PlaybackTimerTask extends TimerTask {

    final RecordingDetailsFragment fragment;
    private boolean started;

    public PlaybackTimerTask(RecordingDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (RecordingDetailsFragment.isPlaying(fragment)) {
                    int seconds = RecordingDetailsFragment.getElapsedSeconds(fragment);
                    if (started) {
                        seconds = RecordingDetailsFragment.setElapsedSeconds(fragment, seconds + 1);
                    }
                    started = true;
                    // The seek bar counts milliseconds; the text is "mm:ss", e.g. 65 s gives "01:05".
                    RecordingDetailsFragment.getSeekBar(fragment).setProgress(seconds * 1000);
                    RecordingDetailsFragment.getCurrentTimeView(fragment).setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
                }
            }
        });
    }
}
