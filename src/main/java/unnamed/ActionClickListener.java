/*
 * Click handler for the recording details screen it was built with. It stops playback if it is
 * running, stops the timer, then slides in the rename screen for the same recording.
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.custom.PlayingAudio;
import co.taltevio.juridischloket.fragment.ChangeNameFragment;
import co.taltevio.juridischloket.fragment.RecordingDetailsFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;

public class ActionClickListener implements View.OnClickListener {

    final RecordingDetailsFragment fragment;

    public ActionClickListener(RecordingDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Same as the rename menu item: playback and timer stop before the rename screen slides in
        // from the bottom.
        if (RecordingDetailsFragment.isPlaying(fragment)) {
            // Both the player and the fragment's playing flag are reset, so the two stay in step.
            PlayingAudio.stopPlaying();
            RecordingDetailsFragment.setPlaying(fragment, false);
        }
        RecordingDetailsFragment.stopTimerFor(fragment);
        // getActivity() is null once the fragment is detached, so this needs an attached fragment.
        JLFragmentTransactionHelper.switchContentSlideInBottom(ChangeNameFragment.getInstance(RecordingDetailsFragment.getRecording(fragment)), fragment.getActivity().getSupportFragmentManager(), "ChangeNameFragment");
    }
}
