package unnamed;

import android.view.View;
import android.widget.TextView;

import co.taltevio.juridischloket.fragment.EditToDoItemFragment;

public class DeadlineClickListener implements View.OnClickListener {

    final EditToDoItemFragment fragment;

    public DeadlineClickListener(EditToDoItemFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 1005 picks the deadline date, then goes on to its time.
        fragment.showDatePickerDialog((TextView) view, 1005);
    }
}
