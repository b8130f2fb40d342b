/*
 * Shows one contact's details from a Contact passed as a serialized argument; each field is shown
 * when present and hidden with GONE when it is null or empty. A contact with no location but with
 * an address starts a Google geocode request and shows a progress dialog. GeocodeCallback comes
 * back through the static accessors, and onGeocodeResponse extends the contact's text with postal
 * code, city and country. Each screen view is reported to Google Analytics, and internal contacts
 * are reported under their name. The menu offers edit only for contacts that are neither internal
 * nor external, and locate only when a location is set.
 */
package co.taltevio.juridischloket.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.custom.JLLinkMovementMethod;
import co.taltevio.juridischloket.custom.JlURLSpan;
import co.taltevio.juridischloket.helpers.ApiManager;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.Contact;
import co.taltevio.juridischloket.models.GoogleGeocodeAddressComponent;
import co.taltevio.juridischloket.models.GoogleGeocodeResponse;
import co.taltevio.juridischloket.models.GoogleGeocodeResult;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import java.util.regex.Pattern;

import org.jsoup.Jsoup;

import retrofit.Callback;

import unnamed.GeocodeCallback;

public class ContactDetailsFragment extends Fragment {

    public static final String FRAGMENT_TAG = "ContactDetailsFragment";

    private Contact contact;
    private TextView addressView;
    private ProgressDialog progressDialog;
    /**
     * The callback is built together with the fragment and holds a reference to it; because it
     * lives in another class, it reaches private state only through the static methods below.
     */
    private Callback<GoogleGeocodeResponse> geocodeCallback = new GeocodeCallback(this);

    // Used by the geocode callback outside this class
    public static ProgressDialog getProgressDialog(ContactDetailsFragment fragment) {
        // This is null unless onCreateView started a geocode request, because only that branch
        // creates the dialog.
        return fragment.progressDialog;
    }

    /**
     * This is the static entry point for the callback, since updateAddressFromGeocode is private.
     */
    public static void onGeocodeResponse(ContactDetailsFragment fragment, GoogleGeocodeResponse geocodeResponse) {
        fragment.updateAddressFromGeocode(geocodeResponse);
    }

    public static Contact getContact(ContactDetailsFragment fragment) {
        return fragment.contact;
    }

    /**
     * Storing the contact in the arguments Bundle keeps it available when the framework recreates
     * the fragment from its arguments.
     */
    public static ContactDetailsFragment getInstance(Contact contact) {
        Bundle args = new Bundle();
        ContactDetailsFragment fragment = new ContactDetailsFragment();

        args.putSerializable("contact", contact);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        // Without arguments, contact stays null. onCreateView and onCreateOptionsMenu read it
        // without a check, so instances are expected to come from getInstance.
        if (args != null) {
            contact = (Contact) args.getSerializable("contact");
        }

        JLHelper.setCallBackStack(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.contact_details_fragment, container, false);

        // tracking
        if(contact.isInternalContact()) {

            // check for ignorable text and remove it
            String name = contact.getName();
            // Every occurrence of the prefix, including its trailing space, is removed. For
            // example, "Example Advice Desk North" is sent as screen name "Contact:EAD:North",
            // while the bare "Example Advice Desk" entry added by ContactsFragment is left
            // unchanged because it has no trailing space.
            if(name.contains("Example Advice Desk ")) {
                name = name.replace("Example Advice Desk ", "");
            }

            Tracker tracker = ((JLApplication)getActivity().getApplication()).getTracker();
            tracker.setScreenName("Contact:EAD:" + name);
            tracker.send(new HitBuilders.AppViewBuilder().build());
            // dispatchLocalHits sends the queued hit right away instead of waiting for the next
            // periodic dispatch.
            GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();
        } else {
            Tracker tracker = ((JLApplication)getActivity().getApplication()).getTracker();
            tracker.setScreenName("Contact");
            tracker.send(new HitBuilders.AppViewBuilder().build());
            GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();
        }

        LinearLayout rootLayout = (LinearLayout) rootView.findViewById(R.id.contact_details_fragment_root_view);

        TextView name = (TextView) rootLayout.findViewById(R.id.contact_details_fragment_contact_title);
        name.setText(contact.getName());
        // The first slot of setCompoundDrawablesWithIntrinsicBounds is the left side, so the
        // company or person icon appears before the name.
        name.setCompoundDrawablesWithIntrinsicBounds(contact.isCompany() ? R.drawable.company_20px : R.drawable.contact_20px, 0, 0, 0);

        addressView = (TextView) rootLayout.findViewById(R.id.contact_details_fragment_contact_address);

        // There are three cases: no location with an address starts geocoding, no location and no
        // address hides the field, and a set location shows stored text.
        if (!contact.isLocationSet()) {
            if (contact.getAddress() != null && !contact.getAddress().isEmpty()) {
                // The dialog is indeterminate, with a Dutch title and message; its reference is
                // kept in the field so that the callback can reach it through getProgressDialog.
                progressDialog = ProgressDialog.show(getActivity(), "Het laden", "Even geduld aub", true);
                // Jsoup removes the HTML markup so that the geocoder receives plain text.
                // Meanwhile the address is shown right away as rendered HTML, and it is replaced
                // only if updateAddressFromGeocode finds all three parts.
                ApiManager.getGoogleService().getLatLngFromAddress(Jsoup.parse(contact.getAddress()).text(), "nl", geocodeCallback);
                addressView.setText(Html.fromHtml(contact.getAddress()));
            } else {
                addressView.setVisibility(View.GONE);
            }
        } else {
            // Internal contacts show their text field through linkifyHtml, which makes
            // phone-number-like runs and URL spans clickable.
            if(contact.isInternalContact()) {
                Linkify.addLinks(addressView, Linkify.ALL);
                addressView.setMovementMethod(LinkMovementMethod.getInstance());
                addressView.setText(linkifyHtml(contact.getText()));
            } else {
                addressView.setText(Html.fromHtml(contact.getAddress()));
            }

            // Contacts that are neither internal nor external show their plain text field instead,
            // which overrides the address set just above.
            if(!contact.isInternalContact() && !contact.isExternalContact()) {
                addressView.setText(contact.getText());
            }
        }

        // This is applied after every branch so that links in whatever text ended up in the
        // address view respond to taps.
        addressView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView email = (TextView) rootLayout.findViewById(R.id.contact_details_fragment_contact_email);
        // The email, phone, URL and description fields below follow the same rule: shown only when
        // non-null and non-empty, otherwise GONE so the layout closes the gap.
        if (contact.geteMailAddress() != null && !contact.geteMailAddress().isEmpty()) {
            email.setText(contact.geteMailAddress());
            Linkify.addLinks(email,  Linkify.EMAIL_ADDRESSES);
        } else {
            email.setVisibility(View.GONE);
        }

        TextView telephone = (TextView) rootLayout.findViewById(R.id.contact_details_fragment_contact_telephone);
        if (contact.getTelephoneNumber() != null && !contact.getTelephoneNumber().isEmpty()) {
            telephone.setText(contact.getTelephoneNumber());
            Linkify.addLinks(telephone, Linkify.PHONE_NUMBERS);
        } else {
            telephone.setVisibility(View.GONE);
        }

        TextView url = (TextView) rootLayout.findViewById(R.id.contact_details_fragment_contact_url);
        if (contact.getUrl() != null && !contact.getUrl().isEmpty()) {
            url.setText(contact.getUrl());
            // URLs get the project's own movement method rather than the plain LinkMovementMethod
            // used for the address.
            url.setMovementMethod(JLLinkMovementMethod.getInstance(getActivity(), getActivity()));
            Linkify.addLinks(url, Linkify.WEB_URLS);

        } else {
            url.setVisibility(View.GONE);
        }

        TextView description = (TextView) rootLayout.findViewById(R.id.contact_details_fragment_contact_description);
        if (contact.getDescription() != null && !contact.getDescription().isEmpty()) {
            description.setText(Html.fromHtml(contact.getDescription()));
        } else {
            description.setVisibility(View.GONE);
        }

        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().post(new EventBusHelper.FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.jl_title_contact_details)));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_contact_details, menu);
        MenuItem item = menu.findItem(R.id.action_contact_edit);
        // Editing is offered only for contacts that are neither internal nor external.
        if (contact.isInternalContact() || contact.isExternalContact()) {
            item.setVisible(false);
        }

        MenuItem locateItem = menu.findItem(R.id.action_contact_locate);
        // updateAddressFromGeocode changes only the text and never the location, so for a geocoded
        // contact this item stays hidden on this screen.
        if (!contact.isLocationSet()) {
            locateItem.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_contact_edit:
                JLFragmentTransactionHelper.switchContentSlideInRight(EditContactFragment.getInstance(contact), getActivity().getSupportFragmentManager(), "EditContactFragment");
                break;
            case R.id.action_contact_locate:
                JLFragmentTransactionHelper.switchContentSlideInRight(ContactLocationFragment.getInstance(contact), getActivity().getSupportFragmentManager(), ContactDetailsFragment.FRAGMENT_TAG);
                break;
            // Any other item, including home, goes back.
            default:
                getActivity().onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Only the first geocode result is used, and its components are scanned in order, each
     * matching type overwriting the earlier value. As soon as postal code, city and country are
     * all known, the text is rebuilt and the loop stops. For example, address "Main St 1" with
     * "1234 AB", "Amsterdam" and "Netherlands" becomes "Main St 1", "1234 AB Amsterdam" and
     * "Netherlands" on three lines, because %n inserts a line separator. If any part is missing,
     * or the response or its results are null or empty, nothing changes.
     */
    private void updateAddressFromGeocode(final GoogleGeocodeResponse geocodeResponse) {
        String postalCode = null;
        String city = null;
        String country = null;

        if (geocodeResponse != null) {
            if (geocodeResponse.getResults() != null && !geocodeResponse.getResults().isEmpty()) {
                GoogleGeocodeResult googleGeocodeResult = geocodeResponse.getResults().get(0);
                for (GoogleGeocodeAddressComponent component : googleGeocodeResult.getGoogleGeocodeAddressComponents()) {
                    if (component.getTypes().contains("postal_code")) {
                        postalCode = component.getLongName();
                    }
                    if (component.getTypes().contains("country")) {
                        country = component.getLongName();
                    }
                    if (component.getTypes().contains("locality")) {
                        city = component.getLongName();
                    }
                    // the address is only extended once all parts are known
                    if (city != null && country != null && postalCode != null) {
                        contact.setText(String.format("%s%n%s %s%n%s", contact.getAddress(), postalCode, city, country));
                        addressView.setText(contact.getText());
                        break;
                    }
                }
            }
        }
    }

    /**
     * The method collects any JlURLSpan spans from the parsed HTML before copying it into a
     * mutable SpannableString, then adds tel: links for phone-like text. Finally it puts each
     * saved URL span back at its original start and end, with flags 0.
     */
    public static Spannable linkifyHtml(String html) {
        Spanned htmlSpan = Html.fromHtml(html);

        JlURLSpan[] urlSpans = htmlSpan.getSpans(0, htmlSpan.length(), JlURLSpan.class);

        SpannableString string = new SpannableString(htmlSpan);
        // The pattern needs one digit group followed by one, two or three more space-separated
        // groups. For example, "020 123 45 67" matches and links to "tel:020 123 45 67", while an
        // unbroken "0201234567" does not match.
        String phonePattern = "\\d+ (\\d+ \\d+ \\d+|\\d+ \\d+|\\d+)";
        Linkify.addLinks(string, Pattern.compile(phonePattern), "tel:");

        for(JlURLSpan urlSpan : urlSpans) {
            int end = htmlSpan.getSpanEnd(urlSpan);
            int start = htmlSpan.getSpanStart(urlSpan);
            string.setSpan(urlSpan, start, end, 0);
        }

        return string;
    }
}
