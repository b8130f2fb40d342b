/*
 * Seeds three prefill tasks and the category name directly in the database and preferences, then
 * opens the prefill screen from the dashboard's second card. The ActivityController is kept so the
 * main activity can be paused and stopped while the chooser runs, then restarted and resumed
 * afterwards. The chooser's result code and intent are handed back with receiveResult between
 * restart and resume. rows collects the title text of each row in the task list.
 */
package co.taltevio.juridischloket;

import android.app.Activity;
import android.widget.ListView;

import co.taltevio.juridischloket.activity.MainFragmentActivity;
import co.taltevio.juridischloket.activity.ProblemChooserActivity;
import co.taltevio.juridischloket.fragment.PrefillTasksFragment;
import co.taltevio.juridischloket.helpers.JLDbHelper;
import co.taltevio.juridischloket.helpers.PreferencesHelper;
import co.taltevio.juridischloket.models.PrefillTask;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static co.taltevio.juridischloket.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The prefill tasks from dashboard card two: name and count, checking a task, changing the category.
 */
@RunWith(RobolectricTestRunner.class)
public class PrefillTasksTest {

    @Test
    public void tasksAreCheckedAndReplacedByAnotherCategory() {
        // Saved in this order, which is the list order before any task is checked.
        for (String title : new String[]{"Loonstroken", "Bankafschriften", "Arbeidscontract"}) {
            PrefillTask task = new PrefillTask();
            task.setDocumentTitle(title);
            task.save();
        }
        // saveStringToPreferences takes the value before the key; the key here is categoryName.
        PreferencesHelper.saveStringToPreferences(RuntimeEnvironment.getApplication(), "Loon niet betaald", "categoryName");
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        MainFragmentActivity activity = controller.get();
        TestSupport.idle();
        TestSupport.click(activity.findViewById(R.id.card_layout_two));
        assertTrue(TestSupport.shown(activity) instanceof PrefillTasksFragment);
        assertEquals("Loon niet betaald", text(activity, R.id.prefill_category_name));
        // The count reflects the three stored tasks.
        assertEquals("3 taken", text(activity, R.id.prefill_set_tasks));

        // Checking the first task saves it and sorts it last.
        ListView list = (ListView) activity.findViewById(R.id.prefill_tasks_list);
        // getChildAt(0) is the first visible row. Its checkbox is clicked, not the row itself.
        TestSupport.click(list.getChildAt(0).findViewById(R.id.prefill_task_checkbox));
        // Loonstroken is the only checked task, so index 0 in the database is Loonstroken even
        // though the list now shows it last.
        assertTrue(JLDbHelper.getAllPrefilledTasks().get(0).isChecked());
        assertEquals(Arrays.asList("Bankafschriften", "Arbeidscontract", "Loonstroken"), rows(activity));

        // Change: the chooser is started for a result; its choice refreshes name, count and list.
        TestSupport.clickMenu(activity, R.id.action_change);
        ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProblemChooserActivity.class.getName(), request.intent.getComponent().getClassName());
        assertTrue(request.intent.getBooleanExtra(PrefillTasksFragment.CHANGE_CATEGORY, false));
        controller.pause().stop();
        ProblemChooserActivity chooser = Robolectric.buildActivity(ProblemChooserActivity.class, request.intent).setup().get();
        // Group 1, child 2 is Overlast van buren, whose two tasks replace the three earlier ones.
        TestSupport.chooseSubcategory(chooser, 1, 2);
        controller.restart();
        // The chooser's own result code and result intent are passed to the main activity as if
        // returning from the request.
        Shadows.shadowOf(activity).receiveResult(request.intent, Shadows.shadowOf(chooser).getResultCode(), Shadows.shadowOf(chooser).getResultIntent());
        controller.resume();
        TestSupport.idle();
        assertEquals("Overlast van buren", text(activity, R.id.prefill_category_name));
        assertEquals("2 taken", text(activity, R.id.prefill_set_tasks));
        assertEquals(Arrays.asList("Overzicht van de overlast met data", "Huurcontract of koopakte"), rows(activity));
    }

    private static List<String> rows(Activity activity) {
        return TestSupport.rowTexts((ListView) activity.findViewById(R.id.prefill_tasks_list), R.id.prefill_task_title);
    }
}
