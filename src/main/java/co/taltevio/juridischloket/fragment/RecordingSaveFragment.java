/*
 * Asks for a name for a fresh recording and, on save, stores it as an AudioRecording row with a
 * random generated name, its length and the current time. The length is read from a fixed file,
 * audio/audio.3gp, in the app's external files directory, and JLHelper.changeFileName then
 * receives the generated name. After saving, a data-changed event is posted and three back-stack
 * entries are popped. An empty name shows an error dialog instead. The keyboard opens with the
 * view and is hidden when the view is destroyed.
 */
package co.taltevio.juridischloket.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.helpers.JlDisplayHelper;
import co.taltevio.juridischloket.models.AudioRecording;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Date;
import java.util.UUID;

import unnamed.RecordingSaveDialogListener;

public class RecordingSaveFragment extends Fragment
{
    public static final String FRAGMENT_TAG = "RecordingSaveFragment";

    private EditText nameEditText;

    public RecordingSaveFragment()
    {
        // Runs at every instantiation, including when the system recreates the fragment.
        JLHelper.setCallBackStack(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Clears JLHelper's recording flag whenever this screen's view is built.
        JLHelper.setRecording(false);
        setHasOptionsMenu(true);
        View retVal = inflater.inflate(R.layout.fragment_audio_recording_save, null);

        nameEditText = (EditText) retVal.findViewById(R.id.audio_recording_save_text);
        // Focusing the field before showing the keyboard sends typing straight into the name.
        nameEditText.requestFocus();
        JlDisplayHelper.showKeyboard(getActivity(), nameEditText);

        return retVal;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        EventBus.getDefault().post(new EventBusHelper.FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.screen_recording_save)));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // The inflated menu holds the save item; any other selected item is handled as Back below.
        getActivity().getMenuInflater().inflate(R.menu.menu_action_save_close, menu);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        JlDisplayHelper.hideKeyboard(getActivity());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.menu_action_save:

                // Any non-empty text is accepted, including text made only of spaces.
                if (nameEditText.getText().toString().length() > 0)
                {
                    File myFile = new File(getActivity().getExternalFilesDir(null), "audio/audio.3gp");

                    String length = JLHelper.getAudioFileLength(myFile, getActivity());
                    int lengthInMills = JLHelper.getAudioFileLengthInMills(myFile, getActivity());
                    // A random UUID is stored on the row and also passed to changeFileName after
                    // the save.
                    String generatedName = UUID.randomUUID().toString();
                    Date date = new Date();

                    AudioRecording rec = new AudioRecording();
                    rec.setName(nameEditText.getText().toString());
                    rec.setGeneratedName(generatedName);
                    rec.setLength(length);
                    rec.setLengthInMills(lengthInMills);
                    rec.setDate(date);
                    // The row is written before the file rename and the pops, so it already exists
                    // when listeners of the data event reload.
                    rec.save();

                    // Sends an analytics event with category and action "Audio" and label "Audio
                    // Added", then dispatches it immediately.
                    Tracker t = ((JLApplication)getActivity().getApplication()).getTracker();
                    t.send(new EventBuilder()
                            .setCategory("Audio")
                            .setAction("Audio")
                            .setLabel("Audio Added")
                            .build());
                    GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();

                    JLHelper.changeFileName(generatedName, getActivity());

                    EventBus.getDefault().post(new EventBusHelper.DataChangedEvent());

                    // popBackStackImmediate completes each pop before returning, so the three
                    // calls remove three entries in sequence: this screen and the two beneath it.
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getActivity().getResources().getString(R.string.error_occurred));
                    builder.setMessage(getActivity().getResources().getString(R.string.recording_name_empty));
                    // The OK button's listener receives this fragment.
                    builder.setNeutralButton(getActivity().getResources().getString(R.string.OK),
                            new RecordingSaveDialogListener(this));

                    AlertDialog alert = builder.create();
                    alert.show();
                }
                break;
            default:
                getActivity().onBackPressed();
        }

        // Every selection is reported as handled.
        return true;
    }
}
