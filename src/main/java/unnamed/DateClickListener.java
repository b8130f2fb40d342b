/*
 * Click handler for the appointment form's date field; it asks the form for its date view rather
 * than casting the clicked view.
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.AddEventFragment;

public class DateClickListener implements View.OnClickListener {

    final AddEventFragment fragment;

    public DateClickListener(AddEventFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 1003 picks only the date of the appointment.
        fragment.showDatePickerDialog(AddEventFragment.getDateView(fragment), 1003);
    }
}
