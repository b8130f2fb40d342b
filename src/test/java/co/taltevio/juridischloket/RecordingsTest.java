/*
 * Robolectric tests drive the recordings screens through the main activity, starting with mounted
 * external storage from the first quick link: the confirm screen, recording with a shadowed
 * MediaRecorder, the save form, the list, playback on the details screen, rename and delete.
 * startRecording needs the confirm screen to be showing and returns the shadow of the recording
 * screen's own recorder, so tests can check its state and output path. storedRecording writes a
 * database row and an empty file registered with ShadowMediaPlayer, so the details screen can play
 * it. The clock helper builds the mm:ss texts the app is expected to show.
 */
package co.taltevio.juridischloket;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import co.taltevio.juridischloket.activity.MainFragmentActivity;
import co.taltevio.juridischloket.fragment.ChangeNameFragment;
import co.taltevio.juridischloket.fragment.ConfirmRecordingFragment;
import co.taltevio.juridischloket.fragment.RecordListFragment;
import co.taltevio.juridischloket.fragment.RecordingDetailsFragment;
import co.taltevio.juridischloket.fragment.RecordingSaveFragment;
import co.taltevio.juridischloket.fragment.RecordingStartFragment;
import co.taltevio.juridischloket.helpers.JLDbHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.AudioRecording;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The recordings list, recording and saving, playback on the details screen, rename and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {

    /**
     * After each test this rule pauses, stops and destroys every activity that TestSupport
     * started, so screens from one test do not carry over into the next.
     */
    @Rule
    public final TestRule closing = TestSupport.closeActivities();

    /**
     * Each test assigns this before calling startRecording, which reads its views from it.
     */
    private MainFragmentActivity activity;

    @Test
    public void recordAndSave() throws Exception {
        activity = TestSupport.startWithStorageAt(R.id.quick_link_one);
        TestSupport.click(activity.findViewById(R.id.add_recording_button));
        assertTrue(TestSupport.shown(activity) instanceof ConfirmRecordingFragment);
        TestSupport.click(activity.findViewById(R.id.confirm_recording_first_button));
        assertTrue(TestSupport.shown(activity) instanceof RecordListFragment);

        // startRecording begins on the confirm screen, so this menu item must reopen that screen
        // from the list.
        TestSupport.clickMenu(activity, R.id.action_feedback);
        ShadowMediaRecorder recorder = startRecording();
        // The record tap in startRecording already idled one second, so 64 more seconds make 65
        // since the tap.
        ShadowLooper.idleMainLooper(64, TimeUnit.SECONDS);
        // The timer shows the whole seconds since the tap; the progress runs over five minutes.
        String[] timer = TestSupport.text(activity, R.id.audio_recording_start_timer).split(":");
        // A timer reading "01:05" gives 1*60+5 = 65; the delta of 1 allows for a tick landing on
        // either side.
        assertEquals(65, Integer.parseInt(timer[0]) * 60 + Integer.parseInt(timer[1]), 1);
        ProgressBar progress = (ProgressBar) activity.findViewById(R.id.audio_recording_start_progress_bar);
        // The bar runs over 300 seconds, so with a max of 300 the expected progress after 65
        // seconds is 65.
        assertEquals(progress.getMax() * 65 / 300, progress.getProgress(), 1);

        // The shadow recorder writes nothing; createNewFile returning true shows no file was
        // there. The test creates the file itself and registers a 65000 ms duration, so the app
        // can read the length when it saves.
        File audio = new File(recorder.getOutputPath());
        assertTrue(audio.createNewFile());
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, Uri.fromFile(audio)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        // A second tap on record stops the recording: the recorder is released and the save form
        // opens.
        TestSupport.click(activity.findViewById(R.id.audio_recording_start_record));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertTrue(TestSupport.shown(activity) instanceof RecordingSaveFragment);

        ((EditText) activity.findViewById(R.id.audio_recording_save_text)).setText("Gesprek met baas");
        TestSupport.clickMenu(activity, R.id.menu_action_save);
        // The first recording in this test, so it is at index 0.
        AudioRecording saved = JLDbHelper.getAllAudioRecordings().get(0);
        assertEquals("Gesprek met baas", saved.getName());
        // 65000 ms is 1 minute 5 seconds, stored both as "01:05" and as raw milliseconds.
        assertEquals("01:05", saved.getLength());
        assertEquals(65000, saved.getLengthInMills());
        assertEquals(System.currentTimeMillis(), saved.getDate().getTime(), 60000);
        // Saving moves the audio from the fixed save path to a path built from the recording's
        // generated name.
        assertFalse(audio.exists());
        assertTrue(new File(JLHelper.getRecordingPath(activity, saved.getGeneratedName())).exists());
        assertTrue(TestSupport.shown(activity) instanceof RecordListFragment);
        assertTrue(TestSupport.showsText(activity.findViewById(R.id.record_list), "Gesprek met baas"));
    }

    /** Back while recording releases the recorder; the five-minute count-down fills the progress, stops the recorder and opens save. */
    @Test
    public void countDownStopsRecording() throws Exception {
        activity = TestSupport.startWithStorageAt(R.id.quick_link_one);
        TestSupport.click(activity.findViewById(R.id.add_recording_button));
        // add_recording_button opens the confirm screen, which startRecording needs.
        ShadowMediaRecorder left = startRecording();
        // Back during recording must release the recorder; the next startRecording then finds the
        // confirm screen again.
        activity.onBackPressed();
        TestSupport.idle();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, left.getState());
        ShadowMediaRecorder recorder = startRecording();
        ProgressBar progress = (ProgressBar) activity.findViewById(R.id.audio_recording_start_progress_bar);
        // Five minutes of looper time run the count-down to its end with no further tap.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertEquals(progress.getMax(), progress.getProgress());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertTrue(TestSupport.shown(activity) instanceof RecordingSaveFragment);
    }

    @Test
    public void playPauseAndSeek() throws Exception {
        final List<MediaPlayer> players = new ArrayList<>();
        // Collects each MediaPlayer as it is created, in order. The indexes used below show that
        // each new play builds a fresh player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        storedRecording(60000);
        activity = TestSupport.startWithStorageAt(R.id.quick_link_one);
        ListView list = (ListView) activity.findViewById(R.id.record_list);
        // storedRecording dates the recording Monday 2 March 2015; the list shows it as "maandag
        // 02 maart", with its length as "01:00".
        assertTrue(TestSupport.showsText(list, "maandag 02 maart"));
        assertTrue(TestSupport.showsText(list, "01:00"));
        // The click listener sits on the row view itself, so the row view is tapped, not the list
        // item.
        TestSupport.clickRowView(list, 0);
        assertTrue(TestSupport.shown(activity) instanceof RecordingDetailsFragment);
        assertTrue(TestSupport.showsText(activity.findViewById(R.id.content_frame), "Gesprek"));
        assertTrue(TestSupport.showsText(activity.findViewById(R.id.content_frame), "maandag 02 maart"));
        final TextView time = (TextView) activity.findViewById(R.id.audio_player_time);
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.audio_player_seek_bar);
        View play = activity.findViewById(R.id.audio_player_play);

        TestSupport.click(play);
        assertEquals(ShadowMediaPlayer.State.STARTED, Shadows.shadowOf(players.get(0)).getState());
        // Polls up to 100 rounds of one second each, until playback has moved the timer off
        // "00:00".
        TestSupport.idleUntil(() -> !"00:00".contentEquals(time.getText()));
        assertTrue(seekBar.getProgress() > 0);
        // The timer text equals clock() of the bar's progress, so the bar is counted in
        // milliseconds.
        assertEquals(clock(seekBar.getProgress()), time.getText().toString());

        // A tap while playing releases the player (state END) rather than just pausing it.
        TestSupport.click(play);
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(players.get(0)).getState());
        // With an increment of 1500, one DPAD_RIGHT moves the bar 1500 ms. For example, 1200
        // becomes 2700, and the stopped timer then reads "00:02".
        seekBar.setKeyProgressIncrement(1500);
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(clock(seekBar.getProgress()), time.getText().toString());

        // Play goes on from the chosen second; seeking while playing moves the player.
        int from = seekBar.getProgress() / 1000 * 1000;
        // performClick plus idleMainLooper() with no delay runs only what is due now. Unlike
        // click(), which idles a second, this keeps playback from moving the position before it is
        // read.
        play.performClick();
        ShadowLooper.idleMainLooper();
        // The tap built a second player; it should be within 500 ms of the chosen second.
        assertEquals(from, players.get(1).getCurrentPosition(), 500);
        // The timer's first tick, at once, shows the second reached so far, not the next one.
        TestSupport.idleUntil(() -> seekBar.getProgress() % 1000 == 0);
        assertEquals(clock(from), time.getText().toString());
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        int to = seekBar.getProgress();
        ShadowLooper.idleMainLooper();
        // A seek during playback moves the live player to the bar's new progress.
        assertEquals(to, players.get(1).getCurrentPosition(), 500);

        // The end of the audio resets the player: the next play starts at the beginning.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(players.get(1)).getState());
        play.performClick();
        ShadowLooper.idleMainLooper();
        // After the end, the third player starts from 0, not from the old position.
        assertEquals(0, players.get(2).getCurrentPosition(), 500);
        // Stops the third player, as the earlier tap stopped the first.
        TestSupport.click(play);
    }

    @Test
    public void renameAndDelete() throws Exception {
        File file = storedRecording(4000);
        activity = TestSupport.startWithStorageAt(R.id.quick_link_one);
        TestSupport.clickRowView((ListView) activity.findViewById(R.id.record_list), 0);
        // The details screen's action button opens the rename form with the current name filled
        // in.
        TestSupport.click(activity.findViewById(R.id.recording_details_action_button));
        assertTrue(TestSupport.shown(activity) instanceof ChangeNameFragment);
        EditText name = (EditText) activity.findViewById(R.id.nameEdit);
        assertEquals("Gesprek", name.getText().toString());
        name.setText("Gesprek met baas");
        TestSupport.clickMenu(activity, R.id.action_save);
        assertEquals("Gesprek met baas", JLDbHelper.getAllAudioRecordings().get(0).getName());
        assertTrue(TestSupport.shown(activity) instanceof RecordListFragment);
        assertTrue(TestSupport.showsText(activity.findViewById(R.id.record_list), "Gesprek met baas"));

        TestSupport.clickRowView((ListView) activity.findViewById(R.id.record_list), 0);
        // This menu item leads to the screen whose saveLayout view asks the delete question below.
        TestSupport.clickMenu(activity, R.id.menu_item_audio_change_name);
        TestSupport.click(activity.findViewById(R.id.saveLayout));
        // The negative answer keeps the recording. The positive answer below removes both the
        // database row and the audio file, and the empty-list view then shows.
        TestSupport.answerDialog(activity, R.string.delete_warning, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, JLDbHelper.getAllAudioRecordings().size());
        TestSupport.click(activity.findViewById(R.id.saveLayout));
        TestSupport.answerDialog(activity, R.string.delete_warning, DialogInterface.BUTTON_POSITIVE);
        assertTrue(JLDbHelper.getAllAudioRecordings().isEmpty());
        assertFalse(file.exists());
        assertTrue(TestSupport.shown(activity) instanceof RecordListFragment);
        assertTrue(activity.findViewById(R.id.empty_record_list).isShown());
    }

    /** Saving a new recording and renaming one refuse an empty name. */
    @Test
    public void nameRules() throws Exception {
        storedRecording(4000);
        activity = TestSupport.startWithStorageAt(R.id.quick_link_one);
        TestSupport.clickRowView((ListView) activity.findViewById(R.id.record_list), 0);
        TestSupport.click(activity.findViewById(R.id.recording_details_action_button));
        ((EditText) activity.findViewById(R.id.nameEdit)).setText("");
        TestSupport.clickMenu(activity, R.id.action_save);
        TestSupport.answerDialog(activity, R.string.enter_name, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(TestSupport.shown(activity) instanceof ChangeNameFragment);
        assertEquals("Gesprek", JLDbHelper.getAllAudioRecordings().get(0).getName());

        // Two backs go from the rename form to the details screen and then to the list, where the
        // add button is.
        activity.onBackPressed();
        activity.onBackPressed();
        TestSupport.idle();
        TestSupport.click(activity.findViewById(R.id.add_recording_button));
        startRecording();
        // No audio file or duration is set up here; the test reaches the save form only to check
        // name validation.
        TestSupport.click(activity.findViewById(R.id.audio_recording_start_record));
        TestSupport.clickMenu(activity, R.id.menu_action_save);
        // The save form refuses an empty name with its own message, and no second recording is
        // stored.
        TestSupport.answerDialog(activity, R.string.recording_name_empty, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(TestSupport.shown(activity) instanceof RecordingSaveFragment);
        assertEquals(1, JLDbHelper.getAllAudioRecordings().size());
    }

    /** From the confirm screen: goes on to recording and taps record; the recorder records into audio.3gp. */
    private ShadowMediaRecorder startRecording() throws Exception {
        // The second confirm button goes on to the recording screen; the progress bar stays hidden
        // until record is tapped.
        TestSupport.click(activity.findViewById(R.id.confirm_recording_second_button));
        RecordingStartFragment screen = (RecordingStartFragment) TestSupport.shown(activity);
        assertFalse(activity.findViewById(R.id.audio_recording_start_progress_bar).isShown());
        TestSupport.click(activity.findViewById(R.id.audio_recording_start_record));
        // Reads the fragment's private field by reflection. The string must match the field's
        // declared name, or getDeclaredField throws NoSuchFieldException.
        Field field = RecordingStartFragment.class.getDeclaredField("recorder");
        field.setAccessible(true);
        ShadowMediaRecorder recorder = Shadows.shadowOf((MediaRecorder) field.get(screen));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // Each recording goes first to the one save path; saving then moves it (see
        // recordAndSave).
        assertEquals(JLHelper.getSaveRecordingPath(activity), recorder.getOutputPath());
        assertTrue(activity.findViewById(R.id.audio_recording_start_progress_bar).isShown());
        return recorder;
    }

    /** A recording "Gesprek" of the given length, saved on Monday 2 March 2015, with its playable file. */
    private static File storedRecording(int length) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AudioRecording recording = new AudioRecording();
        recording.setName("Gesprek");
        // The generated name decides the file path below, which the delete test checks.
        recording.setGeneratedName("opname-1");
        recording.setLength(clock(length));
        recording.setLengthInMills(length);
        // GregorianCalendar months start at 0, so 2 is March: 10:00 on 2 March 2015, a Monday.
        recording.setDate(new GregorianCalendar(2015, 2, 2, 10, 0).getTime());
        recording.save();
        File file = new File(JLHelper.getRecordingPath(context, "opname-1"));
        // An empty file is enough, because ShadowMediaPlayer gets its duration from the MediaInfo
        // registered for this data source, with a preparation delay of 0.
        assertTrue(file.createNewFile());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(file)), new ShadowMediaPlayer.MediaInfo(length, 0));
        return file;
    }

    private static String clock(int millis) {
        // Whole minutes, then seconds within the minute, each padded to two digits. For example,
        // 65000 gives 1 and 5, so "01:05"; 60000 gives "01:00".
        return String.format("%02d:%02d", millis / 60000, millis / 1000 % 60);
    }
}
