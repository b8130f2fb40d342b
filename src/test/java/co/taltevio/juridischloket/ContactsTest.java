/*
 * Robolectric tests that drive the contacts screens of MainFragmentActivity through TestSupport
 * helpers and check results both on screen and in the store read by JLDbHelper.getAllContacts.
 * Each test seeds own contacts with own(), starts the activity at the contacts quick link, then
 * clicks list rows and toolbar menu items. It reads back adapter rows, link spans, menu visibility
 * and icon resources. The asserted indices show the store already holds five entries before any
 * own contact is saved, so the first own contact sits at index 5 and later ones follow in save
 * order. Geocoding tests start a server through TestSupport and stop it in a finally block.
 */
package co.taltevio.juridischloket;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import co.taltevio.juridischloket.activity.MainFragmentActivity;
import co.taltevio.juridischloket.fragment.ContactDetailsFragment;
import co.taltevio.juridischloket.fragment.ContactLocationFragment;
import co.taltevio.juridischloket.fragment.ContactsFragment;
import co.taltevio.juridischloket.fragment.ContactsFragmentJL;
import co.taltevio.juridischloket.fragment.EditContactFragment;
import co.taltevio.juridischloket.helpers.JLDbHelper;
import co.taltevio.juridischloket.models.Contact;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The contacts list, the advice-desk offices, details, geocoding, the location screen and the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Test
    public void listOpensOfficesAndDetails() {
        // Saved out of alphabetical order and with mixed case, so the list assertion below shows
        // the rows are sorted without regard to case: "advocaat" before "De" before "Zeeman".
        own("Zeeman", null);
        own("De Bakker", null);
        own("advocaat Appel", null);
        // Opens the app on the contacts list through the third quick link.
        MainFragmentActivity activity = TestSupport.startAt(R.id.quick_link_three);

        // The desk entry is always the first row, and the own contacts follow it in sorted order.
        assertEquals(Arrays.asList("Example Advice Desk", "advocaat Appel", "De Bakker", "Zeeman"), rowNames(activity));
        // Row 0 leads to the list of offices, not to a details screen.
        TestSupport.clickRow((ListView) activity.findViewById(R.id.contact_list_fragment_list_view), 0);
        assertTrue(TestSupport.shown(activity) instanceof ContactsFragmentJL);
        ListView offices = (ListView) activity.findViewById(R.id.listView1);
        assertEquals(5, offices.getCount());
        // Builds the first row straight from the adapter, so the check does not depend on the
        // ListView having laid out its children.
        TextView address = (TextView) offices.getAdapter().getView(0, null, offices).findViewById(R.id.contact_row_address);
        assertEquals("Rechtsplein 12\n1012 LG Amsterdam", address.getText().toString());

        TestSupport.clickRow(offices, 0);
        assertTrue(TestSupport.shown(activity) instanceof ContactDetailsFragment);
        View details = TestSupport.shown(activity).getView();
        assertTrue(TestSupport.showsText(details, "Example Advice Desk Amsterdam"));
        Spanned text = (Spanned) ((TextView) details.findViewById(R.id.contact_details_fragment_contact_address)).getText();
        assertTrue(text.toString().startsWith("Rechtsplein 12\n1012 LG Amsterdam"));
        // The address text carries two link spans: the office web page and a tel: link whose
        // number keeps its spaces, unlike the telephone field below, which has them removed.
        assertEquals(Arrays.asList("https://www.legalhelp.example/vestigingen/amsterdam", "tel:088 000 00 01"), urls(text));
        assertEquals(Arrays.asList("tel:0880000001"), urls(textOf(details, R.id.contact_details_fragment_contact_telephone)));
        assertEquals(Arrays.asList("mailto:amsterdam@example.nl"), urls(textOf(details, R.id.contact_details_fragment_contact_email)));
        assertEquals(Arrays.asList("https://www.example.nl/amsterdam"), urls(textOf(details, R.id.contact_details_fragment_contact_url)));
        assertTrue(TestSupport.showsText(details, "Gratis juridisch advies voor inwoners van Amsterdam en omgeving. Kom langs zonder afspraak."));
        // Office entries offer locate but not edit.
        assertFalse(menuItemVisible(activity, R.id.action_contact_edit));
        assertTrue(menuItemVisible(activity, R.id.action_contact_locate));
    }

    @Test
    public void ownAddressIsGeocodedAndLocated() throws Exception {
        // An own contact with an address but no coordinates, so opening its details starts a
        // geocode request against the server.
        own("Piet", "Kerkstraat 1, 1012 LG Amsterdam");
        ApiServer server = TestSupport.startServer();
        try {
            MainFragmentActivity activity = TestSupport.startAt(R.id.quick_link_three);
            // Row 1 is the only own contact, because row 0 is always the desk entry.
            TestSupport.clickRow((ListView) activity.findViewById(R.id.contact_list_fragment_list_view), 1);
            // The geocode answer arrives asynchronously, so this waits until the stored contact at
            // index 5 has a location.
            TestSupport.idleUntil(() -> JLDbHelper.getAllContacts().get(5).isLocationSet());
            // Because the result has a postcode, the shown address gains a postcode line and a
            // country line under the typed address.
            assertEquals("Kerkstraat 1, 1012 LG Amsterdam\n1012 LG Amsterdam\nNederland",
                    textOf(activity.findViewById(R.id.content_frame), R.id.contact_details_fragment_contact_address).toString());
            assertTrue(menuItemVisible(activity, R.id.action_contact_locate));

            TestSupport.clickMenu(activity, R.id.action_contact_locate);
            assertTrue(TestSupport.shown(activity) instanceof ContactLocationFragment);
            List<Marker> markers = ((MapView) activity.findViewById(R.id.contact_details_map_fragment)).getMap().getMarkers();
            assertEquals(1, markers.size());
            assertEquals("Piet", markers.get(0).getTitle());
            // The marker latitude comes from the geocode result that was stored on the contact.
            assertEquals(52.3763, markers.get(0).getPosition().latitude, 1e-6);

            View route = activity.findViewById(R.id.contact_details_map_button);
            // With no last-known device location, the route button shows an alert and starts no
            // activity.
            TestSupport.click(route);
            assertTrue(TestSupport.showsText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "Niet in staat om de coördinaten te krijgen"));
            assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

            // Gives the GPS provider a last-known fix, so the second click builds a maps URL with
            // this fix as start and the contact's coordinates as destination.
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(52.5);
            fix.setLongitude(5.25);
            Shadows.shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
            TestSupport.click(route);
            assertEquals("http://maps.google.com/maps?saddr=52.5,5.25&daddr=52.3763,4.8945",
                    Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running into
            // later tests.
            server.stop();
        }
    }

    @Test
    public void addAndEditContact() {
        MainFragmentActivity activity = TestSupport.startAt(R.id.quick_link_three);
        TestSupport.clickMenu(activity, R.id.action_add);
        assertTrue(TestSupport.shown(activity) instanceof EditContactFragment);
        // A new contact starts as a person: the right icon is checked and the left one is
        // unchecked.
        assertIcons(activity, R.drawable.icon_company_unchecked, R.drawable.icon_person_checked);
        ((EditText) activity.findViewById(R.id.edit_text_name)).setText("Jansen");
        ((EditText) activity.findViewById(R.id.edit_text_email)).setText("jansen@example.nl");
        // Tapping the left icon switches the type to company, and both icons swap state.
        TestSupport.click(activity.findViewById(R.id.type_icon_left));
        assertIcons(activity, R.drawable.icon_company_checked, R.drawable.icon_person_unchecked);
        TestSupport.clickMenu(activity, R.id.action_done);

        assertTrue(TestSupport.shown(activity) instanceof ContactsFragment);
        // Returns to the plain contacts list, where the new contact follows the desk row.
        assertEquals(Arrays.asList("Example Advice Desk", "Jansen"), rowNames(activity));
        // Index 5 is the first entry saved after the five already in the store.
        Contact saved = JLDbHelper.getAllContacts().get(5);
        assertEquals("jansen@example.nl", saved.geteMailAddress());
        assertTrue(saved.isCompany());

        TestSupport.clickRow((ListView) activity.findViewById(R.id.contact_list_fragment_list_view), 1);
        TestSupport.clickMenu(activity, R.id.action_contact_edit);
        // After this click the icons show person again, and saving below stores isCompany as
        // false.
        TestSupport.click(activity.findViewById(R.id.picker_button));
        assertIcons(activity, R.drawable.icon_company_unchecked, R.drawable.icon_person_checked);
        ((EditText) activity.findViewById(R.id.edit_text_name)).setText("Jansen en Zn");
        TestSupport.clickMenu(activity, R.id.action_done);
        // Editing updates the existing record instead of adding one, so the count stays at six.
        assertEquals(6, JLDbHelper.getAllContacts().size());
        assertEquals("Jansen en Zn", JLDbHelper.getAllContacts().get(5).getName());
        assertFalse(JLDbHelper.getAllContacts().get(5).isCompany());
    }

    /** An empty name and a malformed mail are refused with their alert; an empty mail is allowed. */
    @Test
    public void editValidations() {
        MainFragmentActivity activity = TestSupport.startAt(R.id.quick_link_three);
        TestSupport.clickMenu(activity, R.id.action_add);
        EditText email = (EditText) activity.findViewById(R.id.edit_text_email);
        email.setText("jansen@example.nl");
        // The name is still empty here, so saving is refused with the no-name alert even though
        // the mail is well formed.
        assertRefused(activity, R.string.alert_text_no_contact_name);

        ((EditText) activity.findViewById(R.id.edit_text_name)).setText("Jansen");
        // Now the name is set, but this mail has no part after a dot in the domain, so the mail
        // alert refuses the save.
        email.setText("jansen@example");
        assertRefused(activity, R.string.alert_text_no_valid_email);

        // An empty mail passes validation, and the save goes through to the list.
        email.setText("");
        TestSupport.clickMenu(activity, R.id.action_done);
        assertEquals(Arrays.asList("Example Advice Desk", "Jansen"), rowNames(activity));
    }

    /**
     * Geocoding an own contact: a result without postcode gives the location but keeps the address; no result or
     * no server leaves the contact without location and "locate" hidden.
     */
    @Test
    public void geocodeCompletion() throws Exception {
        // Anna's geocode result has no postcode, Bram's lookup finds nothing, and Cor is opened
        // only after the server has stopped.
        own("Anna", "Dorpsweg 2, Utrecht");
        own("Bram", "Nergensweg 3, Xyzdorp");
        own("Cor", "Kerkstraat 1, 1012 LG Amsterdam");
        ApiServer server = TestSupport.startServer();
        MainFragmentActivity activity;
        try {
            activity = TestSupport.startAt(R.id.quick_link_three);
            // openDetails returns to the list first whenever another screen is on top.
            openDetails(activity, 1);
            TestSupport.idleUntil(() -> JLDbHelper.getAllContacts().get(5).isLocationSet());
            // A result without a postcode sets the location but leaves the shown address exactly
            // as typed.
            assertEquals("Dorpsweg 2, Utrecht", textOf(TestSupport.shown(activity).getView(), R.id.contact_details_fragment_contact_address).toString());
            assertEquals(52.0907, JLDbHelper.getAllContacts().get(5).getLatitude(), 1e-6);
            assertTrue(menuItemVisible(activity, R.id.action_contact_locate));

            openDetails(activity, 2);
            // No location will ever appear for Bram, so the wait is for the latest dialog to exist
            // and be closed instead.
            TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestDialog() != null && !ShadowAlertDialog.getLatestDialog().isShowing());
            assertFalse(JLDbHelper.getAllContacts().get(6).isLocationSet());
            assertFalse(menuItemVisible(activity, R.id.action_contact_locate));
        } finally {
            server.stop();
        }
        // The server is stopped by now, so this lookup cannot reach it; the dialog must still
        // close and no location may be set.
        openDetails(activity, 3);
        TestSupport.idleUntil(() -> !ShadowAlertDialog.getLatestDialog().isShowing());
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
        // Index 7 is Cor, the third own contact in save order.
        assertFalse(JLDbHelper.getAllContacts().get(7).isLocationSet());
        assertFalse(menuItemVisible(activity, R.id.action_contact_locate));
    }

    /** Relative links get the site's address, absolute ones stay; paragraph tags leave the last link's text. */
    @Test
    public void contactLinkRewriting() {
        // A new contact's text starts empty, not null.
        Contact contact = new Contact("Loket", true);
        assertEquals("", contact.getText());
        // The relative href gets the site prefix, the absolute one is kept, and the paragraph tags
        // inside the second link are removed while its text stays.
        contact.setText("<p>Zie <a href=\"/faq\">vragen</a> of <a href=\"https://www.example.nl/x\"><p>meer</p></a></p>");
        assertEquals("<p>Zie <a href=\"https://www.legalhelp.example/faq\">vragen</a> of <a href=\"https://www.example.nl/x\">meer</a></p>",
                contact.getText());
        // The same relative link twice gets the address once; the path elsewhere in the text stays.
        contact.setText("<a href=\"/faq\">/faq</a> <a href=\"/faq\">x</a>");
        assertEquals("<a href=\"https://www.legalhelp.example/faq\">/faq</a> <a href=\"https://www.legalhelp.example/faq\">x</a>",
                contact.getText());
    }

    /**
     * Saves a non-company own contact that has only a name and, when given, an address; the other
     * constructor arguments are null or false.
     */
    private static Contact own(String name, String address) {
        Contact contact = new Contact(name, null, null, address, null, null, false, false, false);
        contact.save();
        return contact;
    }

    /** Goes back to the contacts list and opens the row's details. */
    private static void openDetails(MainFragmentActivity activity, int row) {
        // Back is pressed only when another screen is on top, and idling lets that fragment change
        // finish before the list view is looked up.
        if (!(TestSupport.shown(activity) instanceof ContactsFragment)) {
            activity.onBackPressed();
            TestSupport.idle();
        }
        TestSupport.clickRow((ListView) activity.findViewById(R.id.contact_list_fragment_list_view), row);
    }

    /**
     * Builds each row from the adapter, so rows outside the visible area are read as well.
     */
    private static List<String> rowNames(MainFragmentActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.contact_list_fragment_list_view);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(textOf(list.getAdapter().getView(i, null, list), R.id.contact_row_name).toString());
        }
        return names;
    }

    private static CharSequence textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText();
    }

    /**
     * Collects the target of every URLSpan in the text; the text must be a Spanned, or the cast
     * throws.
     */
    private static List<String> urls(CharSequence text) {
        List<String> urls = new ArrayList<String>();
        for (URLSpan span : ((Spanned) text).getSpans(0, text.length(), URLSpan.class)) {
            urls.add(span.getURL());
        }
        return urls;
    }

    private static boolean menuItemVisible(MainFragmentActivity activity, int id) {
        // Menu.findItem returns null for an id that is not in the current toolbar menu, so asking
        // for such an item throws instead of returning false.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id).isVisible();
    }

    private static void assertIcons(MainFragmentActivity activity, int left, int right) {
        // Compares the resource each icon's background drawable was created from, as recorded by
        // the Robolectric shadow.
        assertEquals(left, Shadows.shadowOf(activity.findViewById(R.id.type_icon_left).getBackground()).getCreatedFromResId());
        assertEquals(right, Shadows.shadowOf(activity.findViewById(R.id.type_icon_right).getBackground()).getCreatedFromResId());
    }

    /**
     * Taps done, closes the expected alert with its neutral button, and checks that the editor is
     * still shown and that the store still holds only its five entries.
     */
    private static void assertRefused(MainFragmentActivity activity, int message) {
        TestSupport.clickMenu(activity, R.id.action_done);
        TestSupport.answerDialog(activity, message, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(TestSupport.shown(activity) instanceof EditContactFragment);
        assertEquals(5, JLDbHelper.getAllContacts().size());
    }
}
