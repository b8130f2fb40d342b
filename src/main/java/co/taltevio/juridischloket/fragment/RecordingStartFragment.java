/*
 * Records microphone audio as 3GPP with AMR-NB into a path obtained from JLHelper.
 * RecordClickListener, RecordingCountDownTimer and UpdateRunnable are separate classes that share
 * the views, timing fields, handler and countdown through the static accessors, and
 * setRecordingFor is how they start or stop the MediaRecorder. The countdown is created in
 * onCreate for five minutes in one-second ticks, the views are bound in onCreateView, and the
 * click listener is attached in onStart. onDestroy cancels the countdown, removes pending update
 * posts and stops any active recorder.
 */
package co.taltevio.juridischloket.fragment;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLHelper;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import unnamed.RecordClickListener;
import unnamed.RecordingCountDownTimer;
import unnamed.UpdateRunnable;

public class RecordingStartFragment extends Fragment
{
    public static final String FRAGMENT_TAG = "RecordingStartFragment";

    private TextView timeView;
    private ImageView recordButton;
    private ProgressBar progressBar;

    /**
     * Timing values that the helper classes read and write through the accessors; this class only
     * initializes them to 0.
     */
    private long startTime = 0L;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler();
    private long lastTick = 0L;
    private long bufferedTime = 0L;
    private long offset = 0L;

    private MediaRecorder recorder = null;
    /**
     * Static, so every instance shares it; each onCreate overwrites it.
     */
    private static String outputPath = null;

    /**
     * Set to false when prepare fails; onOptionsItemSelected reads it to decide how menu items are
     * handled.
     */
    public boolean start = false;

    private RecordingCountDownTimer countDownTimer;
    /**
     * A single instance per fragment, so removeCallbacks in onDestroy can match the same object
     * that was posted.
     */
    private Runnable updateRunnable = new UpdateRunnable(this);

    // Accessors used by the click listener, the update runnable and the count down timer
    public static long setStartTime(RecordingStartFragment fragment, long startTime)
    {
        fragment.startTime = startTime;
        return startTime;
    }

    public static Runnable getUpdateRunnable(RecordingStartFragment fragment)
    {
        return fragment.updateRunnable;
    }

    public static void setRecordingFor(RecordingStartFragment fragment, boolean value)
    {
        fragment.setRecording(value);
    }

    public static long setLastTick(RecordingStartFragment fragment, long lastTick)
    {
        fragment.lastTick = lastTick;
        return lastTick;
    }

    public static Handler getHandler(RecordingStartFragment fragment)
    {
        return fragment.handler;
    }

    public static long setOffset(RecordingStartFragment fragment, long offset)
    {
        fragment.offset = offset;
        return offset;
    }

    public static RecordingCountDownTimer getCountDownTimer(RecordingStartFragment fragment)
    {
        return fragment.countDownTimer;
    }

    public static ImageView getRecordButton(RecordingStartFragment fragment)
    {
        return fragment.recordButton;
    }

    public static ProgressBar getProgressBar(RecordingStartFragment fragment)
    {
        return fragment.progressBar;
    }

    public static TextView getTimeView(RecordingStartFragment fragment)
    {
        return fragment.timeView;
    }

    public static long getStartTime(RecordingStartFragment fragment)
    {
        return fragment.startTime;
    }

    public static long getBufferedTime(RecordingStartFragment fragment)
    {
        return fragment.bufferedTime;
    }

    public static long getLastTick(RecordingStartFragment fragment)
    {
        return fragment.lastTick;
    }

    public static long getOffset(RecordingStartFragment fragment)
    {
        return fragment.offset;
    }

    public static RecordingStartFragment getInstance()
    {
        return new RecordingStartFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // 5 * 60 * 1000 = 300000 ms in total with a 1000 ms interval, giving up to 300 ticks.
        countDownTimer = new RecordingCountDownTimer(this, 5 * 60 * 1000, 1000);

        // Needs the activity, which is attached by the time onCreate runs.
        outputPath = JLHelper.getSaveRecordingPath(getActivity());

        JLHelper.setCallBackStack(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View retVal = inflater.inflate(R.layout.content_audio_recording_start, null);

        recordButton = (ImageView) retVal.findViewById(R.id.audio_recording_start_record);
        progressBar = (ProgressBar) retVal.findViewById(R.id.audio_recording_start_progress_bar);
        timeView = (TextView) retVal.findViewById(R.id.audio_recording_start_timer);

        // The progress bar starts hidden; showing it is left to the helper classes.
        progressBar.setVisibility(View.GONE);

        return retVal;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        EventBus.getDefault().post(new EventBusHelper.FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.screen_recording_save)));
        // A new listener is set on every start and replaces the previous one.
        recordButton.setOnClickListener(new RecordClickListener(this));
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Leaving while recording stops the count-down, the time updates and the recorder.
        countDownTimer.cancel();
        // Pending posts of the update runnable are dropped before the recorder stops, so no update
        // runs afterward.
        handler.removeCallbacks(updateRunnable);
        stopRecording();
    }

    private void setRecording(boolean value)
    {
        // Each true call builds a new MediaRecorder in startRecording; false releases the current
        // one.
        if (value) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    private void startRecording()
    {
        recorder = new MediaRecorder();
        // MediaRecorder requires this order: source, then output format, then output file and
        // encoder, and prepare only after all of them are set.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(outputPath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            recorder.prepare();
        } catch (IOException e) {
            // Nothing is recorded: the recorder goes and the record button stays as it was.
            e.printStackTrace();
            recorder.release();
            recorder = null;
            start = false;
            return;
        }

        // Reached only after prepare succeeds.
        recorder.start();
    }

    private void stopRecording()
    {
        // The null check lets this run from onDestroy even if recording never started or prepare
        // failed.
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.menu_action_close, menu);
        // The close item is inflated but kept hidden.
        menu.findItem(R.id.menu_item_action_close).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean retVal;
        // While start is true, items go to the default Fragment handling, which returns false;
        // otherwise every item acts as Back and is reported as handled.
        if (start)
            retVal = super.onOptionsItemSelected(item);
        else {
            getActivity().onBackPressed();
            retVal = true;
        }

        return retVal;
    }
}
