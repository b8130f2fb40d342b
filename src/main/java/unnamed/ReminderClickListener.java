package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.AddEventFragment;

public class ReminderClickListener implements View.OnClickListener {

    final AddEventFragment fragment;

    public ReminderClickListener(AddEventFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 1007 picks the reminder date, then goes on to its time.
        fragment.showDatePickerDialog(AddEventFragment.getReminderView(fragment), 1007);
    }
}
