package unnamed;

import android.view.View;
import android.widget.TextView;

import co.taltevio.juridischloket.fragment.EditToDoItemFragment;

public class AlarmClickListener implements View.OnClickListener {

    final EditToDoItemFragment fragment;

    public AlarmClickListener(EditToDoItemFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 1007 picks the alarm date, then goes on to its time.
        fragment.showDatePickerDialog((TextView) view, 1007);
    }
}
