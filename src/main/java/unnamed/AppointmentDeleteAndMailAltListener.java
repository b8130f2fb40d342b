/*
 * Cancels an appointment from its edit-confirmation screen and drafts a mail about it. A click
 * deletes the event's prefill documents and the event row, then broadcasts a data change. It then
 * builds a Dutch date label, pops two back stack entries and opens an e-mail chooser with the
 * cancellation subject and body. The event is always read through
 * ConfirmAppointmentEditFragment.getEvent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.fragment.ConfirmAppointmentEditFragment;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLDbHelper;
import co.taltevio.juridischloket.interfaces.HideFragmentsListener;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Locale;

public class AppointmentDeleteAndMailAltListener implements View.OnClickListener {

    final ConfirmAppointmentEditFragment fragment;

    public AppointmentDeleteAndMailAltListener(ConfirmAppointmentEditFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // Prefill documents are removed before the event itself, and both are keyed by the same
        // event id.
        JLDbHelper.deletePrefillDocuments(ConfirmAppointmentEditFragment.getEvent(fragment).getId());
        JLDbHelper.deleteEventFromDbById(ConfirmAppointmentEditFragment.getEvent(fragment).getId());
        // Subscribers on the default bus can reload their lists now that the event is gone.
        EventBus.getDefault().post(new EventBusHelper.DataChangedEvent());

        Calendar date = ConfirmAppointmentEditFragment.getEvent(fragment).getDate();

        String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));

        // Day, hour and minute are zero-padded to two digits: day 5, hour 9 and minute 7 become
        // "05", "09" and "07". The year is used as is.
        if (day.length() == 1) {
            day = "0" + day;
        }

        // The full month name comes from the Dutch locale, whatever the device language is.
        String month = date.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("nl"));

        String y = String.valueOf(date.get(Calendar.YEAR));

        String hour = String.valueOf(date.get(Calendar.HOUR_OF_DAY));
        if (hour.length() == 1) {
            hour = "0" + hour;
        }

        String minute = String.valueOf(date.get(Calendar.MINUTE));
        if (minute.length() == 1) {
            minute = "0" + minute;
        }

        String dateLabel = day + " " + month + " " + y + " " + hour + ":" + minute;
        // Only the last space-separated word of the address is kept: an address "A B C" gives "C".
        // It fills the template's second placeholder, after the date label.
        String[] split = ConfirmAppointmentEditFragment.getEvent(fragment).getAddress().split(" ");
        String mailText = String.format(fragment.getString(R.string.appointment_cancelled_mail_line_3), dateLabel, split[split.length - 1]);

        // The two pops remove two back stack entries. popBackStack only schedules them, so the
        // chooser is started before they run.
        fragment.getActivity().getSupportFragmentManager().popBackStack();
        fragment.getActivity().getSupportFragmentManager().popBackStack();

        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{fragment.getString(R.string.mail_juridischloket)});
        i.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.appointment_cancelled_mail_subject));
        i.putExtra(Intent.EXTRA_TEXT, mailText);
        // The message/rfc822 type makes the chooser offer mail apps.
        i.setType("message/rfc822");
        fragment.startActivity(Intent.createChooser(i, "Kies een e-mail client:"));
        ((HideFragmentsListener) fragment.getActivity()).hideFragments();
    }
}
