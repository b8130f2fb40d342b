package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.AddEventFragment;
import co.taltevio.juridischloket.fragment.CalendarEventDetailsFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;

public class EditAppointmentClickListener implements View.OnClickListener {

    final CalendarEventDetailsFragment fragment;

    public EditAppointmentClickListener(CalendarEventDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Opens the form in edit mode for the shown event. Its save pops back past this screen.
        JLFragmentTransactionHelper.switchContentSlideInRight(AddEventFragment.getInstance(CalendarEventDetailsFragment.getEvent(fragment)), fragment.getActivity().getSupportFragmentManager(), "AddEventFragment");
    }
}
