package co.taltevio.juridischloket;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.DatePicker;

import co.taltevio.juridischloket.fragment.DatePickerDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The date dialog opens on its arguments' date; OK reports the picked date to the host, Cancel nothing.
 * No screen of the app shows it, so a small host activity of the test's own receives the date.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogFragmentTest {

    /** Host that records every date it is handed. */
    public static class Host extends FragmentActivity implements DatePickerDialog.OnDateSetListener {
        final List<List<Integer>> dates = new ArrayList<List<Integer>>();

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            dates.add(Arrays.asList(year, month, day));
        }
    }

    @Test
    public void okReportsThePickedDateAndCancelNothing() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();

        DatePickerDialog dialog = show(host);
        DatePicker picker = dialog.getDatePicker();
        assertEquals(Arrays.asList(2024, 1, 29), Arrays.asList(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()));
        dialog.updateDate(2025, 11, 31);
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Arrays.asList(Arrays.asList(2025, 11, 31)), host.dates);

        dialog = show(host);
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertEquals(1, host.dates.size());
    }

    /** Shows the dialog for 29 February 2024 (month zero-based). */
    private static DatePickerDialog show(Host host) {
        Bundle args = new Bundle();
        args.putInt(DatePickerDialogFragment.YEAR, 2024);
        args.putInt(DatePickerDialogFragment.MONTH, 1);
        args.putInt(DatePickerDialogFragment.DATE, 29);
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        fragment.setArguments(args);
        fragment.show(host.getSupportFragmentManager(), "date");
        TestSupport.idle();
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }
}
