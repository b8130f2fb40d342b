/*
 * Shows the screen that confirms a recording, with two buttons whose click handling lives in
 * RecordingBackListener and RecordingAddTrackListener, each given this fragment. onCreate calls
 * JLHelper.setCallBackStack(true). onStart posts a focus event carrying the screen title, then
 * finds and wires the buttons. The options menu reuses the main menu with its add item hidden, and
 * any selected item acts as back.
 */
package co.taltevio.juridischloket.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLHelper;

import de.greenrobot.event.EventBus;

import unnamed.RecordingAddTrackListener;
import unnamed.RecordingBackListener;

public class ConfirmRecordingFragment extends Fragment {

    public static final String FRAGMENT_TAG = "ConfirmRecordingFragment";
    private TextView firstButton;
    private TextView secondButton;

    public static ConfirmRecordingFragment getInstance() {
        return new ConfirmRecordingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JLHelper.setCallBackStack(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent means layout parameters on the layout's root element are
        // not resolved against the container.
        View rootView = inflater.inflate(R.layout.confirm_recording_fragment, null);
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().post(new EventBusHelper.FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.jl_title_confirm_recording)));

        // The buttons are looked up in the activity's view hierarchy, not in rootView, so this has
        // to run after the fragment's view is attached, as it is by onStart; during onCreateView
        // the lookup may not find them.
        firstButton = (TextView) getActivity().findViewById(R.id.confirm_recording_first_button);
        secondButton = (TextView) getActivity().findViewById(R.id.confirm_recording_second_button);

        firstButton.setOnClickListener(new RecordingBackListener(this));
        secondButton.setOnClickListener(new RecordingAddTrackListener(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem menuItem = menu.findItem(R.id.action_add);
        // The add action from the shared main menu has no purpose on this screen, so it is hidden.
        menuItem.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item, whatever its id, goes back, and returning true marks it consumed.
        getActivity().onBackPressed();
        return true;
    }
}
