/*
 * Positive button of the dashboard's rating dialog for one calendar event. It reports an analytics
 * event in category "Rating", labelled "YES", with the event's address as the action, and then
 * dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.fragment.DashboardFragment;
import co.taltevio.juridischloket.models.CalendarEvent;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class RatingYesListener implements DialogInterface.OnClickListener {

    final DashboardFragment fragment;
    final CalendarEvent event;

    public RatingYesListener(DashboardFragment fragment, CalendarEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The application-wide tracker is used, which requires the fragment to still have an
        // activity.
        Tracker t = ((JLApplication) fragment.getActivity().getApplication()).getTracker();
        t.send(new HitBuilders.EventBuilder().
                setCategory("Rating").
                setLabel("YES").
                setAction(event.getAddress()).
                build());
        // Queued hits are sent immediately instead of on the next periodic dispatch.
        GoogleAnalytics.getInstance(fragment.getActivity().getBaseContext()).dispatchLocalHits();
        dialog.dismiss();
    }
}
