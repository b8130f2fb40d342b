/*
 * Click handler that uses its appointments list only to reach the activity's fragment manager.
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.AddEventFragment;
import co.taltevio.juridischloket.fragment.CalendarEventsListFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;

public class AddEventClickListener implements View.OnClickListener {

    /**
     * The fragment must still be attached when the click arrives, since a detached fragment has no
     * activity.
     */
    final CalendarEventsListFragment fragment;

    public AddEventClickListener(CalendarEventsListFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Passing null to getInstance selects a new, empty form; the edit path passes the shown event
     * instead.
     */
    @Override
    public void onClick(View view) {
        // Opens an empty appointment form, the same as the list's add action.
        JLFragmentTransactionHelper.switchContentSlideInRight(AddEventFragment.getInstance(null), fragment.getActivity().getSupportFragmentManager(), "AddEventFragment");
    }
}
