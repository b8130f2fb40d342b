package unnamed;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import co.taltevio.juridischloket.fragment.DatePickerDialogFragment;

/**
 * OK button of the date dialog: reports the picker's current date to the host activity's
 * listener. The month is zero-based, as the picker gives it.
 */
public class DialogOkClickListener implements DialogInterface.OnClickListener {

    final DatePickerDialogFragment fragment;
    final DatePickerDialog dialog;

    public DialogOkClickListener(DatePickerDialogFragment fragment, DatePickerDialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        DatePicker picker = dialog.getDatePicker();
        DatePickerDialogFragment.getDateSetListener(fragment).onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
    }
}
