/*
 * Opens the appointment form's time picker for its time field when the field is tapped.
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.AddEventFragment;

public class TimeClickListener implements View.OnClickListener {

    /**
     * Used only to reach the form's picker and its time view.
     */
    final AddEventFragment fragment;

    public TimeClickListener(AddEventFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 1004 picks the time, set on the appointment's date.
        fragment.showTimePickerDialog(AddEventFragment.getTimeView(fragment), 1004);
    }
}
