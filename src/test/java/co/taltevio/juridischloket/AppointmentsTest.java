/*
 * Robolectric tests of the appointment flow, each starting at the appointments card of the home
 * screen through TestSupport. The tests store events directly or fill the form through its
 * pickers. They then check the list rows, what JLDbHelper holds, alarms read from the shadow
 * AlarmManager, dialogs, started intents and shown fragments. Two tests start a local ApiServer
 * for the address lookup and stop it in finally, so a failing assertion still shuts it down.
 * Helpers at the end build calendars, open list rows and reach the alarm shadow.
 */
package co.taltevio.juridischloket;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import co.taltevio.juridischloket.activity.MainFragmentActivity;
import co.taltevio.juridischloket.fragment.AddEventFragment;
import co.taltevio.juridischloket.fragment.CalendarEventDetailsFragment;
import co.taltevio.juridischloket.fragment.CalendarEventsListFragment;
import co.taltevio.juridischloket.fragment.ConfirmAppointmentEditFragment;
import co.taltevio.juridischloket.fragment.MailConfirmationFragment;
import co.taltevio.juridischloket.helpers.JLDbHelper;
import co.taltevio.juridischloket.models.CalendarEvent;
import co.taltevio.juridischloket.models.Contact;
import co.taltevio.juridischloket.models.PrefillTask;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

import static co.taltevio.juridischloket.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Appointments: the list, the form with its pickers and office choice, the details with the map, the change
 * of an advice-desk appointment with its mail, and the reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {

    @Rule
    public final TestRule closing = TestSupport.closeActivities();

    /**
     * The activity under test. It is reassigned when the screen turns, because TestSupport.turn
     * returns the recreated instance.
     */
    private MainFragmentActivity activity;

    @Test
    public void listShowsRowsAndOpensForm() {
        activity = TestSupport.startAt(R.id.card_layout_one);
        // With nothing stored the empty layout shows, and its add button leads into the form.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());
        TestSupport.click(activity.findViewById(R.id.addButton));
        assertTrue(TestSupport.shown(activity) instanceof AddEventFragment);

        // Events are stored while the form is open. Going back rebuilds the list, which orders
        // them by date, so Gesprek on 2 March comes before Zitting on 3 March although it was
        // stored later.
        TestSupport.storeEvent("Zitting", "", at(2099, Calendar.MARCH, 3, 14, 30), false);
        TestSupport.storeEvent("Gesprek", "Damrak 1 Amsterdam", at(2099, Calendar.MARCH, 2, 9, 5), false);
        activity.onBackPressed();
        TestSupport.idle();
        ListView list = (ListView) activity.findViewById(R.id.eventsListView);
        assertEquals(View.GONE, activity.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(Arrays.asList("Gesprek", "Zitting"), TestSupport.rowTexts(list, R.id.event_row_title));
        // Row times use Dutch day and month names with unpadded hours, so 9 h 5 min shows as 9:05.
        assertEquals(Arrays.asList("Maandag 02 maart om 9:05 uur", "Dinsdag 03 maart om 14:30 uur"), TestSupport.rowTexts(list, R.id.event_row_time));
        assertEquals("Damrak 1 Amsterdam", TestSupport.rowTexts(list, R.id.event_row_address).get(0));
        // An empty address hides the address line of its row; the second row is Zitting, stored
        // with an empty address.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.event_row_address).getVisibility());

        // The menu's add action opens the same form as the empty state button.
        TestSupport.clickMenu(activity, R.id.action_add);
        assertTrue(TestSupport.shown(activity) instanceof AddEventFragment);
    }

    @Test
    public void addWithPickersAndOfficeThenEdit() {
        activity = TestSupport.startAt(R.id.card_layout_one);
        TestSupport.click(activity.findViewById(R.id.addButton));
        // The office first: leaving the form for the offices clears the picked dates.
        TestSupport.click(activity.findViewById(R.id.appointment_upload_image));
        ListView offices = (ListView) activity.findViewById(R.id.listView1);
        // The adapter item is read before the tap, so its name and coordinates can be compared
        // with what the form and the saved event get.
        Contact office = (Contact) offices.getAdapter().getItem(0);
        TestSupport.clickRow(offices, 0);
        assertEquals(office.getName(), text(activity, R.id.address_txt));

        ((EditText) activity.findViewById(R.id.title_txt)).setText("Gesprek");
        // The date picker result shows as the full Dutch weekday and date, so 2 March 2099 becomes
        // maandag 02 maart 2099.
        TestSupport.click(activity.findViewById(R.id.date_txt));
        TestSupport.pickDate(2099, Calendar.MARCH, 2);
        assertEquals("maandag 02 maart 2099", text(activity, R.id.date_txt));
        TestSupport.click(activity.findViewById(R.id.time_txt));
        TestSupport.pickTime(9, 5);
        assertEquals("9:05", text(activity, R.id.time_txt));
        // The reminder field chains a date picker into a time picker, so it takes two picks to
        // fill.
        TestSupport.click(activity.findViewById(R.id.reminder_txt));
        TestSupport.pickDate(2099, Calendar.MARCH, 1);
        TestSupport.pickTime(18, 30);
        assertEquals("zondag 01 maart om 18:30", text(activity, R.id.reminder_txt));
        TestSupport.clickMenu(activity, R.id.action_save);

        assertTrue(TestSupport.shown(activity) instanceof CalendarEventsListFragment);
        // Only one event exists, so index 0 is the one just saved.
        CalendarEvent saved = JLDbHelper.getAllCalendarEvents().get(0);
        assertEquals("Gesprek", saved.getTitle());
        assertEquals(office.getName(), saved.getAddress());
        // Times are compared in whole minutes by dividing milliseconds by 60000, so any seconds on
        // the saved date do not count.
        assertEquals(at(2099, Calendar.MARCH, 2, 9, 5).getTimeInMillis() / 60000, saved.getDate().getTimeInMillis() / 60000);
        // Choosing an office sets its name as the address and copies its coordinates, which marks
        // the location as set.
        assertTrue(saved.isReminderSet() && saved.isLocationSet());
        assertEquals(office.getLatitude(), saved.getEventLatitude());
        assertEquals(office.getLongitude(), saved.getEventLongitude());
        // Saving with a reminder schedules an alarm whose trigger time equals the stored reminder
        // date, here 1 March 2099 at 18:30.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(saved.getReminderDate().getTimeInMillis(), alarm.triggerAtTime);
        assertEquals(at(2099, Calendar.MARCH, 1, 18, 30).getTimeInMillis() / 60000, alarm.triggerAtTime / 60000);

        // Edit: the form comes filled from the details; the change is stored and the list is back.
        openRow(0);
        TestSupport.click(activity.findViewById(R.id.editLayout));
        assertEquals("Gesprek", text(activity, R.id.title_txt));
        assertEquals("9:05", text(activity, R.id.time_txt));
        ((EditText) activity.findViewById(R.id.title_txt)).setText("Gesprek verzet");
        TestSupport.clickMenu(activity, R.id.action_save);
        assertTrue(TestSupport.shown(activity) instanceof CalendarEventsListFragment);
        List<CalendarEvent> events = JLDbHelper.getAllCalendarEvents();
        // Editing updates the stored event rather than adding a second one, and it keeps the
        // reminder.
        assertEquals(1, events.size());
        assertEquals("Gesprek verzet", events.get(0).getTitle());
        assertTrue(events.get(0).isReminderSet());
        assertTrue(TestSupport.showsText(TestSupport.shown(activity).getView(), "Gesprek verzet"));
    }

    /** A picker open while the screen turns opens on the new screen and fills its field. */
    @Test
    public void pickersGoOnAfterTheScreenTurns() {
        activity = TestSupport.startAt(R.id.card_layout_one);
        TestSupport.click(activity.findViewById(R.id.addButton));
        TestSupport.click(activity.findViewById(R.id.reminder_txt));
        // turn recreates the activity. The check below shows the open picker was rebuilt on the
        // new instance, because the dialog's context wraps that activity.
        activity = TestSupport.turn(activity);
        assertEquals(activity, ((android.content.ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        // The date picked after a turn must still lead on to the time picker, which is checked
        // again after a second turn.
        TestSupport.pickDate(2099, Calendar.MARCH, 1);
        activity = TestSupport.turn(activity);
        assertEquals(activity, ((android.content.ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        TestSupport.pickTime(18, 30);
        assertEquals("zondag 01 maart om 18:30", text(activity, R.id.reminder_txt));
    }

    @Test
    public void formSaveRules() {
        activity = TestSupport.startAt(R.id.card_layout_one);
        TestSupport.click(activity.findViewById(R.id.addButton));

        // An empty title is refused with the dialog; nothing is stored.
        TestSupport.clickMenu(activity, R.id.action_save);
        // Answering the neutral button closes the title required alert and leaves the form open.
        TestSupport.answerDialog(activity, R.string.appointment_title_required, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(JLDbHelper.getAllCalendarEvents().isEmpty());
        assertTrue(TestSupport.shown(activity) instanceof AddEventFragment);

        // An office chosen, then its name typed over; a past date (shown and kept as today) and no reminder:
        // stamped now, without coordinates and alarm.
        TestSupport.click(activity.findViewById(R.id.appointment_upload_image));
        ListView offices = (ListView) activity.findViewById(R.id.listView1);
        // Choosing an office sets the address and coordinates. The address is then typed over
        // below, and the final check shows the coordinates are dropped.
        TestSupport.clickRow(offices, 0);
        ((EditText) activity.findViewById(R.id.title_txt)).setText("Bellen");
        ((EditText) activity.findViewById(R.id.address_txt)).setText("Damrak 1 Amsterdam");
        TestSupport.click(activity.findViewById(R.id.date_txt));
        // A date in 2001 is shown as today's date. The expected text is formatted from the current
        // date with the Dutch pattern the field shows.
        TestSupport.pickDate(2001, Calendar.MARCH, 2);
        assertEquals(new java.text.SimpleDateFormat("EEEE dd MMMM yyyy", new java.util.Locale("nl")).format(new java.util.Date()),
                text(activity, R.id.date_txt));
        // The time is taken just before saving. The stored date may be at most a second earlier,
        // which shows it was stamped at save time rather than taken from the picked date.
        long before = System.currentTimeMillis();
        TestSupport.clickMenu(activity, R.id.action_save);
        CalendarEvent saved = JLDbHelper.getAllCalendarEvents().get(0);
        assertEquals("Damrak 1 Amsterdam", saved.getAddress());
        assertTrue(saved.getDate().getTimeInMillis() >= before - 1000);
        assertFalse(saved.isReminderSet() || saved.isLocationSet());
        // Without a reminder no alarm is scheduled at all.
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void detailsGeocodeTheAddressOntoTheMap() throws Exception {
        // The local server answers the address lookup. It is stopped in finally even when an
        // assertion fails.
        ApiServer server = TestSupport.startServer();
        try {
            CalendarEvent event = TestSupport.storeEvent("Gesprek", "Damrak 1, 1012 LG Amsterdam", at(2099, Calendar.MARCH, 2, 9, 5), false);
            // The reminder is set on the stored event and saved, so the details show it without
            // going through the form.
            event.setReminderSet(true);
            event.setReminderDate(at(2099, Calendar.MARCH, 1, 18, 30));
            event.save();
            activity = TestSupport.startAt(R.id.card_layout_one);
            openRow(0);

            View details = TestSupport.shown(activity).getView();
            // The details show the day and the short month apart, so 2 March shows as 02 and mrt.
            assertTrue(TestSupport.showsText(details, "02"));
            assertTrue(TestSupport.showsText(details, "mrt"));
            assertTrue(TestSupport.showsText(details, "Gesprek"));
            assertTrue(TestSupport.showsText(details, "Damrak 1, 1012 LG Amsterdam"));
            assertTrue(TestSupport.showsText(details, "Maandag om 9:05 uur"));
            assertTrue(TestSupport.showsText(details, "Herinnering Zondag 01 Maart om 18:30 uur"));
            GoogleMap map = ((MapView) activity.findViewById(R.id.mapView)).getMap();
            // The marker appears only after the lookup has completed, so the test idles until one
            // exists instead of idling a fixed number of times.
            TestSupport.idleUntil(() -> !map.getMarkers().isEmpty());
            // By then the latest dialog is no longer showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            Marker marker = map.getMarkers().get(0);
            assertEquals("Gesprek", marker.getTitle());
            assertEquals(52.3763, marker.getPosition().latitude, 1e-6);
            assertEquals(4.8945, marker.getPosition().longitude, 1e-6);
            // The found coordinates are stored on the event as well; the next test shows stored
            // coordinates are marked without a lookup.
            CalendarEvent stored = JLDbHelper.getAllCalendarEvents().get(0);
            assertTrue(stored.isLocationSet());
            assertEquals(52.3763, stored.getEventLatitude(), 1e-6);

            // For an ordinary event the edit row is shown and opens the filled form.
            TestSupport.click(activity.findViewById(R.id.editLayout));
            assertTrue(TestSupport.shown(activity) instanceof AddEventFragment);
        } finally {
            server.stop();
        }
    }

    @Test
    public void detailsMapWithoutLookupOrPlace() throws Exception {
        // Row 0 is this located event of 2 March, and row 1 is the event of 3 May without
        // coordinates.
        CalendarEvent located = TestSupport.storeEvent("Op kantoor", "Kantoor", at(2099, Calendar.MARCH, 2, 9, 5), false);
        located.setLocationSet(true);
        located.setEventLatitude(51.9227);
        located.setEventLongitude(4.4735);
        located.save();
        TestSupport.storeEvent("Nergens", "Onbekendestraat 1 Nergensdorp", at(2099, Calendar.MAY, 3, 9, 5), false);
        activity = TestSupport.startAt(R.id.card_layout_one);

        // Stored coordinates: marked at once, without the geocoder.
        openRow(0);
        List<Marker> markers = ((MapView) activity.findViewById(R.id.mapView)).getMap().getMarkers();
        assertEquals(51.9227, markers.get(0).getPosition().latitude, 1e-6);
        activity.onBackPressed();
        TestSupport.idle();

        // Geocoder unreachable: the map goes. May's short name has no dot and shows whole.
        openRow(1);
        assertEquals("mei", text(activity, R.id.monthText));
        TestSupport.idleUntil(() -> activity.findViewById(R.id.mapView).getVisibility() == View.GONE);
        // The placeholder goes too, so the details show no map area at all.
        assertEquals(View.GONE, activity.findViewById(R.id.mapPlaceholder).getVisibility());
        activity.onBackPressed();
        TestSupport.idle();

        // Nothing found: the map goes and the event stays without location.
        ApiServer server = TestSupport.startServer();
        try {
            // This time the server is up but finds nothing for the address.
            openRow(1);
            TestSupport.idleUntil(() -> activity.findViewById(R.id.mapView).getVisibility() == View.GONE);
            assertEquals(View.GONE, activity.findViewById(R.id.mapView).getVisibility());
            // Index 1 of the stored events is the one that cannot be located, and it gains no
            // coordinates.
            assertFalse(JLDbHelper.getAllCalendarEvents().get(1).isLocationSet());
        } finally {
            server.stop();
        }
    }

    @Test
    public void adviceDeskAppointmentChangeMailsAndDeletes() {
        // Round i = 0 uses the change button and round i = 1 the cancel button, each paired with
        // its mail subject.
        int[] buttons = {R.id.editButton, R.id.cancelButton};
        String[] subjects = {"Afspraak verzetten", "Afspraak annuleren"};
        for (int i = 0; i < 2; i++) {
            // Each event, stored with the flag true, gets a prefill task linked by its id. One
            // task without a link is added as a control.
            CalendarEvent event = TestSupport.storeEvent("Afspraak Juridisch Loket", "Rechtsplein 12 Amsterdam", at(2099, Calendar.MARCH, 2 + i, 9, 5), true);
            PrefillTask task = new PrefillTask();
            task.setAppointmentId(event.getId());
            task.save();
        }
        PrefillTask otherTask = new PrefillTask();
        otherTask.save();
        activity = TestSupport.startAt(R.id.card_layout_one);

        for (int i = 0; i < 2; i++) {
            openRow(0);
            // These appointments hide the edit row, so only the menu's edit action leads to the
            // confirm screen.
            assertEquals(View.GONE, activity.findViewById(R.id.editLayout).getVisibility());
            TestSupport.clickMenu(activity, R.id.action_edit);
            assertTrue(TestSupport.shown(activity) instanceof ConfirmAppointmentEditFragment);
            TestSupport.click(activity.findViewById(buttons[i]));

            // Both buttons delete the event with its linked task. After round 0, one event and two
            // tasks remain; after round 1, no events and one task remain.
            assertEquals(1 - i, JLDbHelper.getAllCalendarEvents().size());
            assertEquals(2 - i, JLDbHelper.getAllPrefilledTasks().size());
            // The mail goes out through a chooser that wraps an ACTION_SEND intent carrying the
            // address, the subject and a body with the date. For i = 0 that body holds 02 maart
            // 2099 09:05 in Amsterdam.
            Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, mail.getAction());
            assertArrayEquals(new String[] {"afspraken@example.nl"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertEquals(subjects[i], mail.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("0" + (2 + i) + " maart 2099 09:05 in Amsterdam"));
            assertTrue(TestSupport.shown(activity) instanceof MailConfirmationFragment);

            // Back from the mail confirmation returns straight to the visible appointments list,
            // titled Afspraken.
            activity.onBackPressed();
            TestSupport.idle();
            assertTrue(TestSupport.shown(activity) instanceof CalendarEventsListFragment);
            assertTrue(TestSupport.shown(activity).isVisible());
            assertEquals("Afspraken", activity.getTitle().toString());
        }
        // Only the unlinked task survives both deletions, and with no events left the empty layout
        // shows.
        assertEquals(otherTask.getId(), JLDbHelper.getAllPrefilledTasks().get(0).getId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void firedRemindersShowNotifications() throws Exception {
        activity = TestSupport.startAt(R.id.card_layout_one);
        TestSupport.click(activity.findViewById(R.id.addButton));
        ((EditText) activity.findViewById(R.id.title_txt)).setText("Gesprek");
        TestSupport.click(activity.findViewById(R.id.reminder_txt));
        TestSupport.pickDate(2099, Calendar.MARCH, 1);
        TestSupport.pickTime(18, 30);
        TestSupport.clickMenu(activity, R.id.action_save);

        activity.onBackPressed();
        TestSupport.idle();
        // The third card leads to the to-do list, whose add action opens a form with an alarm
        // field.
        TestSupport.click(activity.findViewById(R.id.card_layout_three));
        TestSupport.clickMenu(activity, R.id.action_add);
        ((EditText) activity.findViewById(R.id.title_txt)).setText("Loonstrook kopiëren");
        TestSupport.click(activity.findViewById(R.id.alarm_txt));
        TestSupport.pickDate(2099, Calendar.FEBRUARY, 28);
        TestSupport.pickTime(10, 0);
        TestSupport.clickMenu(activity, R.id.action_save);

        // Each fired alarm posts a notification titled with its to-do or appointment.
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each send fires the pending intent of the next scheduled alarm as if its time had come.
        // getNextScheduledAlarm also removes that alarm, so the second call gets the other one.
        alarms().getNextScheduledAlarm().operation.send();
        alarms().getNextScheduledAlarm().operation.send();
        TestSupport.idle();
        List<String> titles = new ArrayList<>();
        for (Notification notification : Shadows.shadowOf(manager).getAllNotifications()) {
            titles.add(Shadows.shadowOf(notification).getContentTitle().toString());
        }
        // The titles are sorted because only which notifications were posted is checked, not their
        // order.
        Collections.sort(titles);
        assertEquals(Arrays.asList("Gesprek", "Loonstrook kopiëren"), titles);
    }

    /** Taps a row of the shown appointments list; its details open. */
    private void openRow(int position) {
        ListView list = (ListView) activity.findViewById(R.id.eventsListView);
        TestSupport.clickRow(list, position);
        assertTrue(TestSupport.shown(activity) instanceof CalendarEventDetailsFragment);
    }

    private static ShadowAlarmManager alarms() {
        // Shadow of the application's AlarmManager, from which scheduled alarms can be read or
        // taken.
        return Shadows.shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Builds a calendar in the default time zone at the given minute, with seconds and
     * milliseconds zeroed so that values compare exactly. The month is the zero-based Calendar
     * constant.
     */
    private static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
