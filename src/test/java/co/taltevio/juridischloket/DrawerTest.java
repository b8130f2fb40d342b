/*
 * Drives MainFragmentActivity's drawer through the toolbar's navigation icon and
 * TestSupport.openDrawerSection. After each step it checks which fragment class is shown, how deep
 * the back stack is and whether the drawer is open. drawFrames is called after a section is chosen
 * or the drawer is opened directly, before the drawer state is read. The single test runs in a
 * fixed order, and each step starts from the screen the previous step left.
 */
package co.taltevio.juridischloket;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Toolbar;

import co.taltevio.juridischloket.activity.MainFragmentActivity;
import co.taltevio.juridischloket.fragment.AddEventFragment;
import co.taltevio.juridischloket.fragment.CalendarEventsListFragment;
import co.taltevio.juridischloket.fragment.ToDoListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The drawer: the bar's icon opens and closes it (Back on a detail screen), sections open as roots, and list screens
 * hide their add action while it is open.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void iconTogglesTheDrawerAndSectionsOpenAsRoots() {
        MainFragmentActivity activity = TestSupport.startMain();
        DrawerLayout drawer = MainFragmentActivity.getDrawerLayout(activity);
        View drawerView = MainFragmentActivity.getDrawerView(activity);
        TestSupport.tapNavigationIcon(activity);
        assertTrue(drawer.isDrawerOpen(drawerView));
        TestSupport.tapNavigationIcon(activity);
        assertFalse(drawer.isDrawerOpen(drawerView));

        TestSupport.tapNavigationIcon(activity);
        // Section 1 is the appointments list, titled Afspraken. It opens as a root, so the back
        // stack count is 0.
        TestSupport.openDrawerSection(activity, 1);
        TestSupport.drawFrames(activity);
        assertFalse(drawer.isDrawerOpen(drawerView));
        assertScreen(activity, CalendarEventsListFragment.class, 0);
        assertEquals("Afspraken", activity.getTitle().toString());

        // On a detail screen the icon acts as Back.
        TestSupport.clickMenu(activity, R.id.action_add);
        // The add screen is pushed, giving one back-stack entry.
        assertScreen(activity, AddEventFragment.class, 1);
        TestSupport.tapNavigationIcon(activity);
        assertScreen(activity, CalendarEventsListFragment.class, 0);
        assertFalse(drawer.isDrawerOpen(drawerView));

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // While the drawer is open the list hides its add item, and closing the drawer shows it
        // again.
        TestSupport.tapNavigationIcon(activity);
        assertFalse(toolbar.getMenu().findItem(R.id.action_add).isVisible());
        TestSupport.tapNavigationIcon(activity);
        assertTrue(toolbar.getMenu().findItem(R.id.action_add).isVisible());

        // A section chosen over a detail screen (drawer swiped open) empties the back stack.
        TestSupport.clickMenu(activity, R.id.action_add);
        // openDrawer is called directly because on a detail screen the icon acts as Back and would
        // not open the drawer.
        drawer.openDrawer(drawerView);
        TestSupport.drawFrames(activity);
        TestSupport.openDrawerSection(activity, 2);
        TestSupport.drawFrames(activity);
        assertScreen(activity, ToDoListFragment.class, 0);
    }

    /**
     * Compares the exact class rather than using instanceof, and then the number of back-stack
     * entries.
     */
    private static void assertScreen(MainFragmentActivity activity, Class<?> screen, int backStack) {
        assertSame(screen, TestSupport.shown(activity).getClass());
        assertEquals(backStack, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
