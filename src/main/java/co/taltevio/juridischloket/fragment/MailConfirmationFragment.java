/*
 * Shows a fixed confirmation layout with the activity title blanked on each start. The host
 * activity must implement HideFragmentsListener; attaching to any other activity throws. When the
 * fragment detaches, it calls showFragments on that listener before dropping the reference.
 */
package co.taltevio.juridischloket.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.interfaces.HideFragmentsListener;

public class MailConfirmationFragment extends Fragment {
    public static final String FRAGMENT_TAG  = "MailConfirmationFragment";
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time rather than later, so onDetach can call the listener without a null
        // check.
        if (!(activity instanceof HideFragmentsListener)) {
            throw new ClassCastException(activity.toString() + " must implement MyListFragment.OnItemSelectedListener");
        }
        listener = (HideFragmentsListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Called before clearing the reference, so the host gets showFragments each time this
        // fragment leaves.
        listener.showFragments();
        listener = null;
    }

    private HideFragmentsListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mail_confirmation, null);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle("");
    }
}
