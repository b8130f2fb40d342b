/*
 * Shows a date picker dialog that starts at the date given under the YEAR, MONTH and DATE argument
 * keys and reports the choice to the host activity. The activity must implement OnDateSetListener,
 * otherwise the cast in onAttach throws ClassCastException. On Jelly Bean and newer, the dialog
 * gets no set listener. Its OK and Cancel buttons are replaced with DialogOkClickListener and
 * DialogCancelClickListener, which reach the activity through getDateSetListener. Older versions
 * hand the listener straight to the dialog.
 */
package co.taltevio.juridischloket.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import unnamed.DialogOkClickListener;
import unnamed.DialogCancelClickListener;

public class DatePickerDialogFragment extends DialogFragment {
    public static final String DATE = "Day";
    public static final String YEAR = "Year";
    public static final String MONTH = "Month";

    private DatePickerDialog.OnDateSetListener dateSetListener;

    /**
     * Accessor for the dialog button listeners.
     */
    public static DatePickerDialog.OnDateSetListener getDateSetListener(DatePickerDialogFragment fragment) {
        return fragment.dateSetListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dateSetListener = (DatePickerDialog.OnDateSetListener) activity;
    }

    @Override
    public void onDetach() {
        // Cleared on detach so the fragment no longer holds on to the activity.
        dateSetListener = null;
        super.onDetach();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set, because a null bundle throws here. A missing key reads as 0, and
        // the month is zero-based, as DatePickerDialog expects.
        Bundle args = getArguments();
        int year = args.getInt(YEAR);
        int month = args.getInt(MONTH);
        int date = args.getInt(DATE);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), getListenerForDialog(), year, month, date);
        if (isJellyBeanOrNewer()) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getActivity().getString(android.R.string.ok),
                    new DialogOkClickListener(this, dialog));
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(android.R.string.cancel),
                    new DialogCancelClickListener(this));
        }
        return dialog;
    }

    private static boolean isJellyBeanOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    private DatePickerDialog.OnDateSetListener getListenerForDialog() {
        // On Jelly Bean and newer this returns null, so the dialog's own set callback stays silent
        // and only the replaced buttons report the date.
        return isJellyBeanOrNewer() ? null : dateSetListener;
    }

}
