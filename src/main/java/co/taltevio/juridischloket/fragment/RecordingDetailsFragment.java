/*
 * Shows one saved audio recording (name, formatted date and length) and runs its playback
 * controls: a play button, a seek bar, an elapsed-time text and a one-second timer. The recording
 * travels serialized in the fragment arguments from newInstance and is read back in onCreate. The
 * views are bound in onCreateView and then filled and wired to listeners in onStart, so that order
 * is required. The click and seek listeners and the timer task are separate classes; they reach
 * the private flag, counters, views and timer through the static accessors. Pausing or opening the
 * rename screen stops playback and the timer, and a finished-recording event resets the play
 * controls.
 */
package co.taltevio.juridischloket.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.custom.PlayingAudio;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.AudioRecording;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders.AppViewBuilder;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.Timer;

import unnamed.ActionClickListener;
import unnamed.PlaybackTimerTask;
import unnamed.PlayClickListener;
import unnamed.SeekBarChangeListener;

public class RecordingDetailsFragment extends Fragment
{
    /**
     * Sent with the screen title in the focus event that onStart posts.
     */
    public static final String FRAGMENT_TAG = "RecordingDetailsFragment";

    /**
     * Whole seconds of playback so far, written by the listeners and the timer task through the
     * accessors and reset to 0 when a recording finishes.
     */
    private int elapsedSeconds;
    /**
     * stopPlayback calls PlayingAudio.stopPlaying only while this is true.
     */
    private boolean playing = false;
    /**
     * Null whenever no timer is running; startTimer assigns it and stopTimer cancels it and sets
     * it back to null.
     */
    private Timer timer;

    private TextView actionButton;
    private TextView lengthView;
    private TextView nameView;
    private TextView dateView;
    private TextView currentTimeView;
    private SeekBar seekBar;
    private ImageView playButton;

    /**
     * Stays null if the fragment was built without arguments, in which case onStart leaves the
     * views empty and sets no listeners.
     */
    private AudioRecording recording;

    // Accessors used by the listeners and the playback timer task
    public static int setElapsedSeconds(RecordingDetailsFragment fragment, int elapsedSeconds)
    {
        // Returns the stored value so that a caller can assign it and use it in the same
        // expression; the other setters here follow the same pattern.
        fragment.elapsedSeconds = elapsedSeconds;
        return elapsedSeconds;
    }

    public static boolean isPlaying(RecordingDetailsFragment fragment)
    {
        return fragment.playing;
    }

    public static boolean setPlaying(RecordingDetailsFragment fragment, boolean playing)
    {
        fragment.playing = playing;
        return playing;
    }

    public static ImageView getPlayButton(RecordingDetailsFragment fragment)
    {
        return fragment.playButton;
    }

    public static void stopTimerFor(RecordingDetailsFragment fragment)
    {
        fragment.stopTimer();
    }

    public static int getElapsedSeconds(RecordingDetailsFragment fragment)
    {
        return fragment.elapsedSeconds;
    }

    public static SeekBar getSeekBar(RecordingDetailsFragment fragment)
    {
        return fragment.seekBar;
    }

    public static AudioRecording getRecording(RecordingDetailsFragment fragment)
    {
        return fragment.recording;
    }

    public static void startTimerFor(RecordingDetailsFragment fragment)
    {
        fragment.startTimer();
    }

    public static TextView getCurrentTimeView(RecordingDetailsFragment fragment)
    {
        return fragment.currentTimeView;
    }

    public static RecordingDetailsFragment newInstance(AudioRecording recording)
    {
        // The recording is stored under the key "record", which is the key onCreate reads;
        // putSerializable requires AudioRecording to be Serializable.
        Bundle args = new Bundle();
        RecordingDetailsFragment fragment = new RecordingDetailsFragment();
        args.putSerializable("record", recording);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            recording = (AudioRecording) args.getSerializable("record");
        }
        JLHelper.setCallBackStack(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        // With a null parent, the layout_ attributes on the layout's root are not applied.
        View retVal = inflater.inflate(R.layout.content_audio_recording_details, null);

        // Each time the view is created, a screen view named "Audio:Detail" is sent on the
        // application's tracker, and queued hits are then dispatched at once.
        Tracker tracker = ((JLApplication)this.getActivity().getApplication()).getTracker();
        tracker.setScreenName("Audio:Detail");
        tracker.send(new AppViewBuilder().build());
        GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();

        nameView = (TextView) retVal.findViewById(R.id.recording_details_name);
        dateView = (TextView) retVal.findViewById(R.id.recording_details_date);

        playButton = (ImageView) retVal.findViewById(R.id.audio_player_play);
        currentTimeView = (TextView) retVal.findViewById(R.id.audio_player_time);
        lengthView = (TextView) retVal.findViewById(R.id.audio_player_length);

        actionButton = (TextView) retVal.findViewById(R.id.recording_details_action_button);

        seekBar = (SeekBar) retVal.findViewById(R.id.audio_player_seek_bar);

        return retVal;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        EventBus.getDefault().post(new EventBusHelper.FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.screen_music)));

        // Every text fill and listener hookup depends on a recording, so without one the screen
        // stays blank and inert.
        if (recording != null) {
            currentTimeView.setText("00:00");
            lengthView.setText(recording.getLength());
            nameView.setText(recording.getName());
            Log.d("koc", Integer.toString(recording.getLengthInMills()));
            // The seek bar range is the length in milliseconds, so progress is a position in
            // milliseconds; for example, a 90-second recording gives a max of 90000.
            seekBar.setMax(recording.getLengthInMills());

            Date date = recording.getDate();
            String day = Integer.toString(JLHelper.getDayInNumberFormatFromDate(date));
            // Pads a one-digit day to two digits, so 7 becomes "07" while 17 is left unchanged.
            day = day.length() == 1 ? "0" + day : day;

            String dateText = JLHelper.getDayFromDate(date) + " " + day + " " + JLHelper.getMonthFromDate(date);
            dateView.setText(dateText);

            // Each listener receives this fragment and works through the static accessors above.
            playButton.setOnClickListener(new PlayClickListener(this));
            seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));

            actionButton.setOnClickListener(new ActionClickListener(this));
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The fragment is registered only while resumed, so finished events that arrive while it
        // is paused are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Stopping on pause keeps audio and the timer from running after the screen leaves the
        // foreground.
        stopPlayback();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventBusHelper.AudioRecordFinishedEvent event)
    {
        // EventBus delivers onEventMainThread on the main thread, so the view can be changed here;
        // the timer is not cancelled by this handler.
        playButton.setBackgroundResource(R.drawable.ic_play_grey);
        playing = false;
        elapsedSeconds = 0;
    }

    private void stopPlayback()
    {
        if (playing) {
            PlayingAudio.stopPlaying();
            playing = false;
        }

        // Runs even when nothing was playing, so a leftover timer is still cancelled.
        stopTimer();
    }

    private void startTimer()
    {
        timer = new Timer();
        // Runs the task at once (delay 0) and then every 1000 ms on the Timer's own background
        // thread.
        timer.scheduleAtFixedRate(new PlaybackTimerTask(this), 0, 1000);
    }

    private void stopTimer()
    {
        // The null check makes repeated calls harmless, for example from onPause after a rename.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.menu_audio_change_name, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.menu_item_audio_change_name:
                // Playback stops before the rename screen slides in, so no audio keeps running
                // underneath it.
                stopPlayback();
                JLFragmentTransactionHelper.
                        switchContentSlideInBottom(ChangeNameFragment.getInstance(recording),
                                getActivity().getSupportFragmentManager(), "ChangeNameFragment");
                break;
            default:
                // Every other item is handled as a Back press.
                getActivity().onBackPressed();
        }

        return true;
    }
}
