/*
 * Builds ProblemChooserActivity either plain, as on the first run, or from changeIntent, which
 * carries the CHANGE_CATEGORY extra used by the prefill screen. chooseSubcategory picks a group
 * and a child. The tests then read the stored category name, the prefill tasks through taskTitles,
 * the result code, the next started activity, and the analytics hits logged under the
 * GoogleAnalytics tag. taskTitles is package-visible because FirstRunTest also calls it.
 */
package co.taltevio.juridischloket;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import co.taltevio.juridischloket.activity.ProblemChooserActivity;
import co.taltevio.juridischloket.activity.TourEndActivity;
import co.taltevio.juridischloket.fragment.PrefillTasksFragment;
import co.taltevio.juridischloket.helpers.JLDbHelper;
import co.taltevio.juridischloket.helpers.PreferencesHelper;
import co.taltevio.juridischloket.models.PrefillTask;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The problem chooser opened to change the category; and its first-choice / change branches.
 */
@RunWith(RobolectricTestRunner.class)
public class ProblemChooserTest {

    @Test
    public void changeShowsBundledCategoriesAndReplacesTasks() {
        // A checked task from an earlier choice. After the change the stored titles hold only the
        // new category's tasks and the first task is unchecked, so the old row does not survive.
        PrefillTask old = new PrefillTask();
        old.setDocumentTitle("Oude taak");
        old.setChecked(true);
        old.save();
        ProblemChooserActivity chooser = Robolectric.buildActivity(ProblemChooserActivity.class, changeIntent()).setup().get();
        ((ExpandableListView) chooser.findViewById(R.id.categories_list)).expandGroup(2);
        TestSupport.idle();
        View root = chooser.getWindow().getDecorView();
        for (String name : new String[]{"Werk", "Wonen", "Familie", "Echtscheiding", "Alimentatie", "Omgangsregeling", "Schulden"}) {
            assertTrue(name, TestSupport.showsText(root, name));
        }

        TestSupport.chooseSubcategory(chooser, 2, 1);
        assertEquals("Alimentatie", PreferencesHelper.getStringFromPreferences(chooser, "categoryName", ""));
        // Alimentatie brings two tasks, listed in stored order.
        assertEquals("[Loonstroken, Uitspraak van de rechter]", taskTitles().toString());
        assertFalse(JLDbHelper.getAllPrefilledTasks().get(0).isChecked());
        assertTrue(chooser.isFinishing());
        // When opened for a change, the chooser ends with RESULT_OK, which the prefill screen acts
        // on.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(chooser).getResultCode());
    }

    @Test
    public void firstChoiceAndChangeTakeTheirOwnBranch() {
        // First choice: the tour follows, no result is set, the hit is labelled "First".
        ProblemChooserActivity first = Robolectric.buildActivity(ProblemChooserActivity.class).setup().get();
        // In group 3, child 0 and child 1 produce the actions Betalingsachterstand and Incasso en
        // deurwaarder checked below.
        TestSupport.chooseSubcategory(first, 3, 0);
        assertEquals(TourEndActivity.class.getName(), Shadows.shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // No result is set, so the code stays RESULT_CANCELED, the activity default.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(first).getResultCode());

        // Change: no tour, the hit is labelled "Category changed".
        ProblemChooserActivity change = Robolectric.buildActivity(ProblemChooserActivity.class, changeIntent()).setup().get();
        TestSupport.chooseSubcategory(change, 3, 1);
        assertNull(Shadows.shadowOf(change).getNextStartedActivity());

        // Both choices log during this one test. Exactly two Subject Overview hits are expected,
        // the first-run hit before the change hit.
        List<String> hits = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalytics")) {
            if (item.msg.contains("Subject Overview")) {
                hits.add(item.msg);
            }
        }
        assertEquals(2, hits.size());
        assertTrue(hits.get(0), hits.get(0).contains("action=Betalingsachterstand") && hits.get(0).contains("label=First"));
        assertTrue(hits.get(1), hits.get(1).contains("action=Incasso en deurwaarder") && hits.get(1).contains("label=Category changed"));
    }

    /** The titles of the stored prefill tasks. */
    static List<String> taskTitles() {
        // Keeps the order in which getAllPrefilledTasks returns the tasks; callers compare the
        // list's toString.
        List<String> titles = new ArrayList<String>();
        for (PrefillTask task : JLDbHelper.getAllPrefilledTasks()) {
            titles.add(task.getDocumentTitle());
        }
        return titles;
    }

    /** The intent the prefill tasks screen starts the chooser with. */
    private static Intent changeIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), ProblemChooserActivity.class)
                .putExtra(PrefillTasksFragment.CHANGE_CATEGORY, true);
    }
}
