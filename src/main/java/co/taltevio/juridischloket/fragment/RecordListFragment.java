/*
 * Lists the stored audio recordings and lets the user start a new one. The fromHome argument
 * chooses which focus event is posted and how the back-stack flag is set. The feedback menu item
 * opens ConfirmRecordingFragment when external storage is writable, or an alert otherwise. Its
 * visibility starts true from the arguments, can be changed by a RemoveItemAddEvent received while
 * the fragment is resumed, and is applied in onPrepareOptionsMenu.
 */
package co.taltevio.juridischloket.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.adapters.RecordingListAdapter;
import co.taltevio.juridischloket.helpers.EventBusHelper.FragmentIsFocusedEvent;
import co.taltevio.juridischloket.helpers.EventBusHelper.RemoveItemAddEvent;
import co.taltevio.juridischloket.helpers.JLDbHelper;
import co.taltevio.juridischloket.helpers.JLFileHelper;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.AudioRecording;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import java.util.List;

import unnamed.AddRecordingClickListener;
import unnamed.RecordingDialogDismissListener;

public class RecordListFragment extends BaseFragment {
    public static final String FRAGMENT_TAG  = "RecordListFragment";

    private ListView recordingList;
    private List<AudioRecording> recordings;
    /**
     * addMenuVisible drives the feedback item's visibility; fromHome selects the focus event and
     * back-stack flag in onStart. Both are read from the arguments.
     */
    private boolean addMenuVisible, fromHome;
    private TextView addRecordingView;

    private LinearLayout emptyView;

    public static RecordListFragment getInstance(boolean fromHome) {
        Bundle args = new Bundle();
        // "button" is always stored as true, so the feedback item starts visible until an event
        // changes it.
        args.putBoolean("button", true);
        args.putBoolean("home", fromHome);
        RecordListFragment fragment = new RecordListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            addMenuVisible = args.getBoolean("button");
            fromHome = args.getBoolean("home");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_record_list, null);
        // Sends an "Audio" screen view each time the view is created, then dispatches it
        // immediately.
        Tracker mTracker = ((JLApplication) getActivity().getApplication()).getTracker();

        mTracker.setScreenName("Audio");
        mTracker.send(new HitBuilders.AppViewBuilder().build());
        GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();
        
        recordingList = (ListView) view.findViewById(R.id.record_list);
        emptyView = (LinearLayout) view.findViewById(R.id.empty_record_list);
        // ListView shows emptyView whenever its adapter is null or empty, which covers both a null
        // query result and an empty list.
        recordingList.setEmptyView(emptyView);

        addRecordingView = (TextView) view.findViewById(R.id.add_recording_button);

        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // From home, the focus event uses the side-menu title string as its tag and the back-stack
        // flag is set to false. Otherwise the tag is empty and the flag is true.
        if(fromHome) {
            EventBus.getDefault().post(new FragmentIsFocusedEvent(getString(R.string.todo_title_sidemenu), getString(R.string.audio_recordings)));
            JLHelper.setCallBackStack(false);
        } else {
            EventBus.getDefault().post(new FragmentIsFocusedEvent("", getString(R.string.audio_recordings)));
            JLHelper.setCallBackStack(true);
        }

        // A new adapter is built on each start so the list reflects the database. A null result
        // sets no adapter, leaving the previous one or the empty view.
        recordings = JLDbHelper.getAllAudioRecordings();
        if(recordings != null) {
            RecordingListAdapter adapter = new RecordingListAdapter(getActivity(), recordings, getActivity().getSupportFragmentManager());
            recordingList.setAdapter(adapter);
        }

        addRecordingView = (TextView) getActivity().findViewById(R.id.add_recording_button);
        // A new AddRecordingClickListener bound to this fragment is attached on every start,
        // replacing the previous one.
        addRecordingView.setOnClickListener(new AddRecordingClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so a RemoveItemAddEvent posted while paused does not
        // reach this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.menu_category, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_feedback:
                // Recording needs writable external storage. Without it, an alert is shown whose
                // neutral button gets a RecordingDialogDismissListener.
                if (JLFileHelper.isWritingToExternalStorageAvaliable()) {
                    // Adds the confirmation screen with a slide-in-from-bottom transition under
                    // the tag "ConfirmRecordingFragment".
                    JLFragmentTransactionHelper.switchContentSlideInBottom(ConfirmRecordingFragment.getInstance(), getActivity().getSupportFragmentManager(), "ConfirmRecordingFragment");
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setTitle(getActivity().getResources().getString(R.string.dialog_title));
                    dialog.setMessage(getActivity().getResources().getString(R.string.dialog_no_audio_space));
                    dialog.setNeutralButton(getActivity().getResources().getString(R.string.ok), new RecordingDialogDismissListener(this));

                    dialog.create().show();
                }
                break;
            // Any other item, including up, goes back.
            default:
                getActivity().onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Requests a menu rebuild. onPrepareOptionsMenu reads addMenuVisible to show or hide the item.
     */
    public void onEventMainThread(RemoveItemAddEvent event) {
        getActivity().supportInvalidateOptionsMenu();
        addMenuVisible = event.getVisible();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Reapplied each time the menu is prepared, which makes the latest RemoveItemAddEvent
        // value visible. The inflated menu_category must contain action_feedback for findItem to
        // return an item.
        menu.findItem(R.id.action_feedback).setVisible(addMenuVisible);
        super.onPrepareOptionsMenu(menu);
    }
}
