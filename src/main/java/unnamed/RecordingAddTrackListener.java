/*
 * Add button on the recording confirmation screen. It records an "Audio:Add" screen view in
 * analytics, then opens a fresh RecordingStartFragment sliding in from the right.
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.fragment.ConfirmRecordingFragment;
import co.taltevio.juridischloket.fragment.RecordingStartFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class RecordingAddTrackListener implements View.OnClickListener {

    final ConfirmRecordingFragment fragment;

    public RecordingAddTrackListener(ConfirmRecordingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        Tracker t = ((JLApplication) fragment.getActivity().getApplication()).getTracker();
        // The screen name is set on the shared tracker, so later hits from it also carry
        // "Audio:Add" until another name is set.
        t.setScreenName("Audio:Add");
        t.send(new HitBuilders.AppViewBuilder().build());
        // The view hit is dispatched at once, before the screen change.
        GoogleAnalytics.getInstance(fragment.getActivity().getBaseContext()).dispatchLocalHits();

        // The transaction uses the tag "RecordListFragment", the same tag RecordListClickListener
        // gives the recordings list.
        JLFragmentTransactionHelper.switchContentSlideInRight(new RecordingStartFragment(), fragment.getActivity().getSupportFragmentManager(), "RecordListFragment");
    }
}
