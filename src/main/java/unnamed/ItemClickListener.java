/*
 * Opens the details of a tapped calendar event row. Each tap takes the adapter item at the tapped
 * position, casts it to a CalendarEvent and slides a details fragment for that event in from the
 * right.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import co.taltevio.juridischloket.fragment.CalendarEventDetailsFragment;
import co.taltevio.juridischloket.fragment.CalendarEventsListFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;
import co.taltevio.juridischloket.models.CalendarEvent;

public class ItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Used only to reach its activity, whose support fragment manager carries out the switch to
     * the details.
     */
    final CalendarEventsListFragment fragment;

    public ItemClickListener(CalendarEventsListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row's adapter item is the event; its details slide in from the right.
        CalendarEvent event = (CalendarEvent) adapterView.getAdapter().getItem(position);
        JLFragmentTransactionHelper.switchContentSlideInRight(CalendarEventDetailsFragment.getInstance(event), fragment.getActivity().getSupportFragmentManager(), "CalendarEventDetailsFragment");
    }
}
