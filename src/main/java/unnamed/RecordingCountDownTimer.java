package unnamed;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import co.taltevio.juridischloket.fragment.RecordingStartFragment;

/**
 * Limits a recording: each tick fills the progress bar by the share of the time used, and the
 * end stops the recording as a second tap on the record button does.
 */
public class RecordingCountDownTimer extends CountDownTimer {

    final RecordingStartFragment fragment;
    final long millisInFuture;

    public RecordingCountDownTimer(RecordingStartFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.millisInFuture = millisInFuture;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ProgressBar progressBar = RecordingStartFragment.getProgressBar(fragment);
        // E.g. with a maximum of 100, one minute of five gives 20.
        progressBar.setProgress((int) ((millisInFuture - millisUntilFinished) * progressBar.getMax() / millisInFuture));
    }

    @Override
    public void onFinish() {
        RecordingStartFragment.getProgressBar(fragment).setProgress(RecordingStartFragment.getProgressBar(fragment).getMax());
        RecordingStartFragment.getRecordButton(fragment).performClick();
    }
}
