/*
 * Follows the activity chain by building each activity with Robolectric from the intent the
 * previous one started, because a started intent is only recorded and does not launch anything.
 * started reads the last started intent and asserts its target class. The tour extra decides the
 * guide's button. When it is true on the first run, the button reads Naar de app and starts the
 * main screen. When it is false from About, the button reads Terug and starts nothing.
 */
package co.taltevio.juridischloket;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import co.taltevio.juridischloket.activity.MainFragmentActivity;
import co.taltevio.juridischloket.activity.ProblemChooserActivity;
import co.taltevio.juridischloket.activity.TourEndActivity;
import co.taltevio.juridischloket.fragment.DashboardFragment;
import co.taltevio.juridischloket.helpers.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static co.taltevio.juridischloket.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The first run goes launcher → problem chooser → tour end (app guide) → main screen. The guide
 * opened from About goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Test
    public void firstRunChoosesCategoryAndEndsTourOnMainScreen() {
        // With nothing chosen yet, the main activity finishes at once and starts the problem
        // chooser.
        Activity launcher = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        Intent next = started(launcher, ProblemChooserActivity.class);

        // Werk → "Loon niet betaald"
        ProblemChooserActivity chooser = Robolectric.buildActivity(ProblemChooserActivity.class, next).setup().get();
        // Group 0, child 1 is Werk, Loon niet betaald. Choosing it stores that name under
        // categoryName and stores its three prefill tasks.
        TestSupport.chooseSubcategory(chooser, 0, 1);
        assertEquals("Loon niet betaald", PreferencesHelper.getStringFromPreferences(chooser, "categoryName", ""));
        assertEquals("[Loonstroken, Bankafschriften, Arbeidscontract]", ProblemChooserTest.taskTitles().toString());
        assertTrue(chooser.isFinishing());
        next = started(chooser, TourEndActivity.class);
        assertTrue(next.getBooleanExtra("tour", false));

        TourEndActivity tourEnd = Robolectric.buildActivity(TourEndActivity.class, next).setup().get();
        // Idles so that work posted while the guide starts has run before the button text is read.
        TestSupport.idle();
        assertEquals("Naar de app", text(tourEnd, R.id.previous));
        TestSupport.click(tourEnd.findViewById(R.id.previous));
        assertTrue(tourEnd.isFinishing());
        next = started(tourEnd, MainFragmentActivity.class);

        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class, next).setup().get();
        TestSupport.idle();
        assertTrue(TestSupport.shown(main) instanceof DashboardFragment);
    }

    @Test
    public void guideFromAboutGoesBack() throws Exception {
        // About is the fourth quick link. The row is located by its text rather than by a fixed
        // position.
        MainFragmentActivity activity = TestSupport.startMainWithFeed();
        TestSupport.click(activity.findViewById(R.id.quick_link_four));
        ListView list = (ListView) activity.findViewById(R.id.about_list);
        TestSupport.clickRow(list, TestSupport.rowTexts(list, R.id.about_item_name).indexOf("Over de Applicatie"));
        Intent next = started(activity, TourEndActivity.class);
        assertFalse(next.getBooleanExtra("tour", false));

        TourEndActivity guide = Robolectric.buildActivity(TourEndActivity.class, next).setup().get();
        TestSupport.idle();
        assertEquals("Terug", text(guide, R.id.previous));
        TestSupport.click(guide.findViewById(R.id.previous));
        assertTrue(guide.isFinishing());
        // Going back only finishes the guide; no further activity is started.
        assertNull(Shadows.shadowOf(guide).getNextStartedActivity());
    }

    /** The intent the activity started last, which must open the given activity. */
    private static Intent started(Activity activity, Class<?> opened) {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(opened.getName(), next.getComponent().getClassName());
        return next;
    }
}
