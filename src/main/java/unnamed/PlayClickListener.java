package unnamed;

import android.view.View;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.custom.PlayingAudio;
import co.taltevio.juridischloket.fragment.RecordingDetailsFragment;
import co.taltevio.juridischloket.helpers.JLHelper;

/**
 * Play button of the recording screen. Pausing stops the player and keeps the elapsed seconds, so
 * the next tap plays on from there.
 */
public class PlayClickListener implements View.OnClickListener {

    final RecordingDetailsFragment fragment;

    public PlayClickListener(RecordingDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (RecordingDetailsFragment.isPlaying(fragment)) {
            PlayingAudio.stopPlaying();
            RecordingDetailsFragment.setPlaying(fragment, false);
            RecordingDetailsFragment.stopTimerFor(fragment);
            RecordingDetailsFragment.getPlayButton(fragment).setBackgroundResource(R.drawable.ic_play_grey);
        } else {
            String path = JLHelper.getRecordingPath(fragment.getActivity(), RecordingDetailsFragment.getRecording(fragment).getGeneratedName());
            PlayingAudio.startPlaying(fragment.getActivity(), path, RecordingDetailsFragment.getElapsedSeconds(fragment) * 1000);
            RecordingDetailsFragment.setPlaying(fragment, true);
            // A timer left from playback that ran to its end is stopped before the new one starts.
            RecordingDetailsFragment.stopTimerFor(fragment);
            RecordingDetailsFragment.startTimerFor(fragment);
            RecordingDetailsFragment.getPlayButton(fragment).setBackgroundResource(android.R.drawable.ic_media_pause);
        }
    }
}
