/*
 * Guide page that, when the activity's "previous" button is clicked, asks the hosting activity
 * through SwitchFragmentListener to switch to tour 1 or 2. The tour number is fixed in
 * onActivityCreated from JLHelper's start-tour and appointment-tour flags. onAttach requires the
 * activity to implement the listener.
 */
package co.taltevio.juridischloket.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.interfaces.SwitchFragmentListener;

public class AppGuideFragment extends Fragment implements View.OnClickListener {

    // Constants
	public static final String FRAGMENT_TAG = "AppGuideFragment";

    // Accessors
	private Button button;

    // State
    private SwitchFragmentListener listener;
    private View view;
    private int tourType;

    public static AppGuideFragment getInstance() {
        return new AppGuideFragment();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_guide, null);

        return view;
	}

	@Override
	public void onActivityCreated (Bundle savedInstanceState) {
        // tour to switch to when the button is clicked
        if(!JLHelper.isStartTour() && !JLHelper.isIsAppoinmentTour()) {
            // Tour 1 only when both flags are false. If either the start tour or the appointment
            // tour is on, the tour is 2.
            tourType = 1;
        }
        else {
            tourType = 2;
        }

		super.onActivityCreated(savedInstanceState);

		// Looked up in the activity's view hierarchy rather than this fragment's layout, which
		// needs the activity's view to exist by now.
		button = (Button) getActivity().findViewById(R.id.previous);

		button.setOnClickListener(this);
	}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that does not implement SwitchFragmentListener fails at attach time with a
            // message naming the activity.
            listener = (SwitchFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SwitchFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep the detached activity.
        listener = null;
    }

	@Override
	public void onClick(View v) {
		listener.switchFragment(tourType);
	}
}
