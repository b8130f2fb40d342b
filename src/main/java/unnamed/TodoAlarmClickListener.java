package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.AddToDoItemFragment;

public class TodoAlarmClickListener implements View.OnClickListener {

    final AddToDoItemFragment fragment;

    public TodoAlarmClickListener(AddToDoItemFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 1007 picks the alarm date, then goes on to its time.
        fragment.showDatePickerDialog(AddToDoItemFragment.getAlarmView(fragment), 1007);
    }
}
