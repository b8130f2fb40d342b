/*
 * Dashboard card click handler that pushes the appointments list in the dashboard's activity,
 * tagged with the list's class name.
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.CalendarEventsListFragment;
import co.taltevio.juridischloket.fragment.DashboardFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;

public class CardLayoutOneClickListener implements View.OnClickListener {

    /**
     * Used only to reach the activity, so the dashboard must be attached when the card is clicked.
     */
    final DashboardFragment fragment;

    public CardLayoutOneClickListener(DashboardFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Opens the appointments list, not as a root, sliding it in from the right.
        JLFragmentTransactionHelper.switchContentSlideInRight(CalendarEventsListFragment.getInstance(false), fragment.getActivity().getSupportFragmentManager(), "CalendarEventsListFragment");
    }
}
