package unnamed;

import android.widget.SeekBar;

import co.taltevio.juridischloket.custom.PlayingAudio;
import co.taltevio.juridischloket.fragment.RecordingDetailsFragment;

public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    final RecordingDetailsFragment fragment;

    public SeekBarChangeListener(RecordingDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only moves made by the user seek; the timer task moves the bar too. The progress is in
        // milliseconds and the elapsed time in whole seconds, where the next play starts.
        if (fromUser) {
            PlayingAudio.seekTo(progress);
            int seconds = RecordingDetailsFragment.setElapsedSeconds(fragment, progress / 1000);
            RecordingDetailsFragment.getCurrentTimeView(fragment).setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
