/*
 * Robolectric tests for the overview screen shown by MainFragmentActivity: the info feed kept on
 * JLApplication, the three count cards, navigation from every quick link and card, and the
 * appointment feedback prompt. Data is stored through TestSupport and model save() calls before
 * TestSupport.startMain, and each startMain call builds the overview again, so counts and the
 * prompt are evaluated afresh. The prompt test reads the analytics hits that Robolectric captured
 * under the "GoogleAnalytics" log tag.
 */
package co.taltevio.juridischloket;

import android.app.AlertDialog;
import android.content.DialogInterface;

import co.taltevio.juridischloket.activity.MainFragmentActivity;
import co.taltevio.juridischloket.fragment.AboutFragment;
import co.taltevio.juridischloket.fragment.CalendarEventsListFragment;
import co.taltevio.juridischloket.fragment.ContactsFragment;
import co.taltevio.juridischloket.fragment.ContactsFragmentJL;
import co.taltevio.juridischloket.fragment.DashboardFragment;
import co.taltevio.juridischloket.fragment.DocumentsListFragment;
import co.taltevio.juridischloket.fragment.PrefillTasksFragment;
import co.taltevio.juridischloket.fragment.RecordListFragment;
import co.taltevio.juridischloket.fragment.ToDoListFragment;
import co.taltevio.juridischloket.helpers.PreferencesHelper;
import co.taltevio.juridischloket.models.CalendarEvent;
import co.taltevio.juridischloket.models.InfoCategory;
import co.taltevio.juridischloket.models.PrefillTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The overview screen: the app-info feed, the card counts, the quick links and cards, and the feedback prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void overviewShowsTheFeedAndAddsTheAboutAndContactCategories() throws Exception {
        // Starts with the feed served, so the title comes from the feed response.
        MainFragmentActivity activity = TestSupport.startMainWithFeed();
        assertEquals("Uw bezoek aan het loket", TestSupport.text(activity, R.id.dashboard_title));

        // Back on the overview (server gone) the kept feed is shown again.
        TestSupport.click(activity.findViewById(R.id.card_layout_one));
        // Leaving for another screen and coming back rebuilds the overview, so the text it shows
        // must come from the feed kept on the application.
        activity.onBackPressed();
        TestSupport.idle();
        assertEquals("Uw bezoek aan het loket", TestSupport.text(activity, R.id.dashboard_title));
        assertTrue(TestSupport.text(activity, R.id.dashboard_text).startsWith("Bereid uw bezoek goed voor."));
        List<String> names = new ArrayList<>();
        for (InfoCategory category : ((JLApplication) activity.getApplication()).getAppInfoResponse().getInfoCategories()) {
            names.add(category.getName());
        }
        // The feed's own categories are followed by two added ones, the about entry and the
        // offices entry.
        assertEquals("[Onze werkwijze, Privacy, Disclaimer, Over de Applicatie, Vestigingen]", names.toString());
    }

    @Test
    public void countsUseNoneSingularAndPluralTexts() {
        assertCounts("Geen", "geplande afspraken", "Geen", "openstaande taken", "0", "documenten om mee te nemen");

        addEvent(false, 48);
        addTodo(false);
        addTodo(true);
        addTask();
        assertCounts("1", "geplande afspraak", "1", "openstaande taak", "1", "document om mee te nemen");

        addEvent(false, -48);
        addTodo(false);
        addTodo(false);
        addTask();
        assertCounts("2", "geplande afspraken", "3", "openstaande taken", "2", "documenten om mee te nemen");
    }

    @Test
    public void quickLinksAndCardsOpenTheirScreens() {
        MainFragmentActivity activity = TestSupport.startMain();
        // Parallel arrays: clicking views[i] must open screens[i], so the two must stay in the
        // same order.
        int[] views = {R.id.quick_link_one, R.id.quick_link_two, R.id.quick_link_three, R.id.quick_link_four,
                R.id.card_layout_one, R.id.card_layout_two, R.id.card_layout_three, R.id.dashboard_contact_text};
        Class<?>[] screens = {RecordListFragment.class, DocumentsListFragment.class, ContactsFragment.class, AboutFragment.class,
                CalendarEventsListFragment.class, PrefillTasksFragment.class, ToDoListFragment.class, ContactsFragmentJL.class};
        for (int i = 0; i < views.length; i++) {
            TestSupport.click(activity.findViewById(views[i]));
            assertSame(screens[i], TestSupport.shown(activity).getClass());
            // Returns to the overview after each click so that the next view can be found.
            activity.onBackPressed();
            TestSupport.idle();
            assertSame(DashboardFragment.class, TestSupport.shown(activity).getClass());
        }
    }

    @Test
    public void feedbackPromptShowsOnceAndSendsTheRating() {
        // Not yet a day past, and a plain appointment: no prompt.
        CalendarEvent adviceDesk = addEvent(true, -20);
        addEvent(false, -30);
        TestSupport.startMain();
        // No dialog of any kind has been shown yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Moves the desk appointment to 30 hours in the past, more than a day, so the next start
        // shows the prompt.
        adviceDesk.getDate().add(Calendar.HOUR_OF_DAY, -10);
        adviceDesk.save();
        TestSupport.startMain();
        answerPrompt(DialogInterface.BUTTON_POSITIVE);
        // The hit carries the answer as its label and the event's location as its action.
        assertTrue(lastHit(), lastHit().contains("category=Rating, label=YES, action=Kerkstraat 1"));

        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        TestSupport.startMain();
        // A later start shows no new dialog, so the prompt appears only once after it has been
        // answered.
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());

        // Clearing the stored flag makes the prompt appear again, which shows that this flag is
        // what stops repeats.
        PreferencesHelper.saveBooleanToPreferences(RuntimeEnvironment.getApplication(), false, "sentAppointmentFeedback");
        TestSupport.startMain();
        assertNotSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        answerPrompt(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(lastHit(), lastHit().contains("category=Rating, label=NO, action=Kerkstraat 1"));
    }

    /**
     * Starts a fresh activity so the counts reflect what is stored now, and checks each count
     * together with its label as one list.
     */
    private static void assertCounts(String events, String eventsLabel, String todos, String todosLabel, String tasks, String tasksLabel) {
        MainFragmentActivity activity = TestSupport.startMain();
        int[] ids = {R.id.appointments_count, R.id.appointments_text, R.id.todos_count, R.id.todos_text, R.id.prefilled_count, R.id.prefilled_text};
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(TestSupport.text(activity, id));
        }
        assertEquals(Arrays.asList(events, eventsLabel, todos, todosLabel, tasks, tasksLabel), texts);
    }

    /**
     * Checks that the prompt is showing with its title, clicks the given button, lets the main
     * looper run, and checks that the dialog has closed.
     */
    private static void answerPrompt(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Hoe was je afspraak?", Shadows.shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        TestSupport.idle();
        assertTrue(!dialog.isShowing());
    }

    private static String lastHit() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GoogleAnalytics");
        // Takes the newest hit; this throws when no hit was logged.
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * Dates the event the given number of hours from now, so a negative value puts it in the past.
     */
    private static CalendarEvent addEvent(boolean adviceDesk, int hoursFromNow) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.HOUR_OF_DAY, hoursFromNow);
        return TestSupport.storeEvent("Afspraak", "Kerkstraat 1", date, adviceDesk);
    }

    private static void addTodo(boolean finished) {
        TestSupport.storeTodo("Brief sturen", finished);
    }

    private static void addTask() {
        // A task with only a document title, counted as one document to bring.
        PrefillTask task = new PrefillTask();
        task.setDocumentTitle("Loonstrook");
        task.save();
    }
}
