/*
 * Lets the user rename one audio recording passed in through getInstance. The field gets focus and
 * the keyboard when the view is made, is filled with the current name in onStart, and the keyboard
 * is hidden again when the view goes. Saving through the menu stores the new name on the
 * recording, posts a DataChangedEvent and pops two back-stack entries; an empty field brings up an
 * alert instead.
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
import android.widget.LinearLayout;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.EventBusHelper.DataChangedEvent;
import co.taltevio.juridischloket.helpers.EventBusHelper.FragmentIsFocusedEvent;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.helpers.JlDisplayHelper;
import co.taltevio.juridischloket.models.AudioRecording;

import com.activeandroid.query.Delete;

import de.greenrobot.event.EventBus;

import unnamed.DeleteRecordingListener;
import unnamed.DialogDismissListener;

public class ChangeNameFragment extends Fragment {

    public static final String FRAGMENT_TAG = "ChangeNameFragment";
    private EditText nameEdit;
    private LinearLayout saveLayout;
    /**
     * Read from the arguments in onCreate; onStart and the save action need it to be non-null.
     */
    private AudioRecording recording;

    /**
     * Gives code outside the class, such as the listeners created with this fragment, access to
     * the recording.
     */
    public static AudioRecording getRecording(ChangeNameFragment changeNameFragment) {
        return changeNameFragment.recording;
    }

    //this method returns a new instance of this fragment with the given recording as argument
    public static ChangeNameFragment getInstance(AudioRecording recording) {
        Bundle bundle = new Bundle();
        ChangeNameFragment fragment = new ChangeNameFragment();

        // Stored under the key "record", which onCreate reads back.
        bundle.putSerializable("record", recording);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            recording = (AudioRecording) bundle.getSerializable("record");
        }

        JLHelper.setCallBackStack(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //tell the system that this fragment has an options menu
        setHasOptionsMenu(true);

        View rootView = inflater.inflate(R.layout.fragment_change_name, null);
        nameEdit = (EditText) rootView.findViewById(R.id.nameEdit);
        saveLayout = (LinearLayout) rootView.findViewById(R.id.saveLayout);

        // Focus comes first, so the keyboard shown next types into nameEdit.
        nameEdit.requestFocus();
        JlDisplayHelper.showKeyboard(getActivity(), nameEdit);

        setClickListeners();

        return rootView;
    }

    //use this method to set the click listener of the save layout
    private void setClickListeners() {
        saveLayout.setOnClickListener(new DeleteRecordingListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        //mark this fragment as the focused one
        EventBus.getDefault().post(new FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.fragment_change_name_title)));

        // Runs on every start, so the field goes back to the stored name each time the fragment
        // becomes visible again.
        nameEdit.setText(recording.getName());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.change_name_menu, menu);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard that onCreateView opened, so it does not stay up on the next screen.
        JlDisplayHelper.hideKeyboard(getActivity());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                {
                    // Only a zero-length entry is rejected; a name made only of spaces passes.
                    if (nameEdit.getText().toString().length() > 0) {
                        new Delete().from(AudioRecording.class).where("name = ?", recording.getName());
                        // save persists the new name on this same recording object, and the
                        // DataChangedEvent then notifies any EventBus subscribers of the change.
                        recording.setName(nameEdit.getText().toString());
                        recording.save();
                        EventBus.getDefault().post(new DataChangedEvent());
                        // The two pops leave both this screen and the one beneath it, taking the
                        // user two steps back.
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                        builder.setTitle(getActivity().getResources().getString(R.string.empty_field));
                        builder.setMessage(getActivity().getResources().getString(R.string.enter_name));
                        // The neutral button's listener is built with this fragment; the field
                        // keeps its empty text so the user can try again.
                        builder.setNeutralButton(getActivity().getResources().getString(R.string.ok), new DialogDismissListener(this));
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
                break;
            // Any other item, including up, acts like the back key and drops the edit.
            default:
                getActivity().onBackPressed();
                break;
        }
        return true;
    }
}
