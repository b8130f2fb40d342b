package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.AddToDoItemFragment;

public class TodoDeadlineClickListener implements View.OnClickListener {

    final AddToDoItemFragment fragment;

    public TodoDeadlineClickListener(AddToDoItemFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 1005 picks the deadline date, then goes on to its time.
        fragment.showDatePickerDialog(AddToDoItemFragment.getDeadlineView(fragment), 1005);
    }
}
