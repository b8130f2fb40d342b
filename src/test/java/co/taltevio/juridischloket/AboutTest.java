/*
 * Robolectric test that walks the about section from the home screen. It opens the fourth quick
 * link and checks the category names in order. It then opens the first page and checks its
 * rendered HTML for lines, bullets and a link. Finally it goes back and opens the last entry.
 * TestSupport supplies the feed-backed start and all the clicking and idling.
 */
package co.taltevio.juridischloket;

import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.URLSpan;
import android.widget.ListView;
import android.widget.TextView;

import co.taltevio.juridischloket.activity.MainFragmentActivity;
import co.taltevio.juridischloket.fragment.ContactsFragmentJL;
import co.taltevio.juridischloket.fragment.InfoCategoryDetailsFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The about screen lists the feed's categories; a page shows its HTML; the contact entry opens the offices.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void categoriesOpenPagesAndOffices() throws Exception {
        MainFragmentActivity activity = TestSupport.startMainWithFeed();
        TestSupport.click(activity.findViewById(R.id.quick_link_four));
        // The about list is read from the activity after the quick link has switched the content
        // to it.
        ListView list = (ListView) activity.findViewById(R.id.about_list);
        assertEquals(Arrays.asList("Onze werkwijze", "Privacy", "Disclaimer", "Over de Applicatie", "Vestigingen"),
                TestSupport.rowTexts(list, R.id.about_item_name));

        TestSupport.clickRow(list, 0);
        assertTrue(TestSupport.shown(activity) instanceof InfoCategoryDetailsFragment);
        assertEquals("Onze werkwijze", ((TextView) activity.findViewById(R.id.info_details_title)).getText().toString());
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.info_details_text)).getText();
        // The rendered text is split into lines so each bullet item can be matched whole, whatever
        // other lines the page holds.
        List<String> lines = Arrays.asList(text.toString().split("\n"));
        assertTrue(lines.toString(), lines.containsAll(Arrays.asList("U belt, mailt of komt langs.",
                "Wij bekijken samen uw probleem.", "U krijgt advies of wij verwijzen u door.")));
        // Three bullet spans match the three list lines. A single URL span carries the link, and
        // its target and its covered text are checked separately.
        assertEquals(3, text.getSpans(0, text.length(), BulletSpan.class).length);
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://www.example.nl/werkwijze", links[0].getURL());
        assertEquals("onze werkwijze", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        activity.onBackPressed();
        // Idled so the back step has finished before the about list is looked up again.
        TestSupport.idle();
        // The list is fetched anew after going back; row four, Vestigingen, opens the offices.
        TestSupport.clickRow((ListView) activity.findViewById(R.id.about_list), 4);
        assertTrue(TestSupport.shown(activity) instanceof ContactsFragmentJL);
    }
}
