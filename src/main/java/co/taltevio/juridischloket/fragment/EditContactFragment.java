/*
 * Edits an existing Contact passed in through the fragment arguments. onCreate reads the contact,
 * onCreateView copies its fields into the inputs and sets the company/person toggle, and onStart
 * binds the click listeners. The company flag lives in this fragment, and the type listeners read
 * and write it through the static accessors. On done, validateInput checks the name and the email.
 * Only when both pass are the inputs written back to the contact, the contact saved and the screen
 * popped; a failure shows an alert and keeps the user here.
 */
package co.taltevio.juridischloket.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.Contact;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ContactEmailDialogListener;
import unnamed.ContactNameDialogListener;
import unnamed.PickerClickListener;
import unnamed.TypeLeftClickListener;
import unnamed.TypeRightClickListener;

public class EditContactFragment extends Fragment {

    public static final String FRAGMENT_TAG = "EditContactFragment";

    /**
     * Taken from the arguments in onCreate. onCreateView dereferences it, so the fragment has to
     * be built with getInstance and a non-null contact.
     */
    private Contact contact;

    private EditText nameField;
    private EditText addressField;
    private EditText phoneField;
    private EditText emailField;

    private ImageView typeIconLeft;
    private ImageView typeIconRight;
    private TextView pickerButton;

    /**
     * Mirrors the selected toggle: true when the company icon on the left is checked. It is
     * written by onCreateView and by the type listeners, and copied into the contact on done.
     */
    private boolean company;

    // Accessors used by the type listeners
    public static boolean isCompany(EditContactFragment fragment) {
        return fragment.company;
    }

    /**
     * Returns the value it was given, so a caller can set the flag and use it in one expression.
     */
    public static boolean setCompany(EditContactFragment fragment, boolean company) {
        fragment.company = company;
        return company;
    }

    public static ImageView getTypeIconLeft(EditContactFragment fragment) {
        return fragment.typeIconLeft;
    }

    public static ImageView getTypeIconRight(EditContactFragment fragment) {
        return fragment.typeIconRight;
    }

    public static EditContactFragment getInstance(Contact contact) {

        EditContactFragment editContactFragment = new EditContactFragment();

        Bundle data = new Bundle();

        // Stored under the key "contact", which onCreate reads back.
        data.putSerializable("contact", contact);

        editContactFragment.setArguments(data);

        return editContactFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            contact = (Contact) bundle.getSerializable("contact");
        }

        // Sets the same back-stack flag as the other fragments in this package, here always to
        // true.
        JLHelper.setCallBackStack(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Handle onOptionsSelected for this fragment
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_edit_contact, null);

        // Google analytics event
        JLApplication application = (JLApplication) getActivity().getApplication();
        Tracker t = application.getTracker();
        t.setScreenName("Contact: " + contact.getName());
        t.send(new HitBuilders.AppViewBuilder().build());
        GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();

        nameField = (EditText) v.findViewById(R.id.edit_text_name);

        nameField.setText(contact.getName());

        phoneField = (EditText) v.findViewById(R.id.edit_text_phone);

        // Optional fields are filled only when non-null, while the name is set unconditionally.
        if (contact.getTelephoneNumber() != null) {
            phoneField.setText(contact.getTelephoneNumber());
        }

        emailField = (EditText) v.findViewById(R.id.edit_text_email);

        if (contact.geteMailAddress() != null) {
            emailField.setText(contact.geteMailAddress());
        }

        addressField = (EditText) v.findViewById(R.id.edit_text_address);

        if (contact.getAddress() != null) {
            addressField.setText(contact.getAddress());
        }

        typeIconLeft = (ImageView) v.findViewById(R.id.type_icon_left);
        typeIconRight = (ImageView) v.findViewById(R.id.type_icon_right);

        // Example: a company contact gets company_checked on the left, person_unchecked on the
        // right and company = true. A person contact gets the reverse and false.
        if (contact.isCompany()) {
            typeIconLeft.setBackgroundResource(R.drawable.icon_company_checked);
            typeIconRight.setBackgroundResource(R.drawable.icon_person_unchecked);

            company = true;
        } else {
            typeIconLeft.setBackgroundResource(R.drawable.icon_company_unchecked);
            typeIconRight.setBackgroundResource(R.drawable.icon_person_checked);

            company = false;
        }


        pickerButton = (TextView) v.findViewById(R.id.picker_button);


        return v;
    }


    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().post(new EventBusHelper.FragmentIsFocusedEvent("EditContactFragment", getString(R.string.tool_bar_back_edit_contact)));

        // Listeners are bound on every start, each time as new instances holding this fragment.
        // The views exist by then because onCreateView has run.
        bindClickListeners();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Uses the passed inflater. The done item comes from menu_fragment_add, as in
        // DocumentSetNameFragment.
        inflater.inflate(R.menu.menu_fragment_add, menu);
    }

    private boolean validateInput() {
        // Check empty name field.
        if (nameField.getText().toString().isEmpty()) {

            // NAME TYPE EXCEPTION ALERT DIALOG
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getActivity().getResources().getString(R.string.alert_title));
            builder.setMessage(getActivity().getResources().getString(R.string.alert_text_no_contact_name));
            builder.setNeutralButton(getActivity().getResources().getString(R.string.alert_ok),
                    new ContactNameDialogListener(this));
            builder.create().show();

            // Returns at the first failure, so each tap shows at most one alert.
            return false;
        }
        // Check email pattern if not empty.
        if (!emailField.getText().toString().isEmpty()) {
            String ePattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
            Pattern p = Pattern.compile(ePattern);
            Matcher m = p.matcher(emailField.getText().toString());

            if (!m.matches()) {

                // EMAIL TYPE EXCEPTION ALERT DIALOG
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getActivity().getResources().getString(R.string.alert_title));
                builder.setMessage(getActivity().getResources().getString(R.string.alert_text_no_valid_email));
                builder.setNeutralButton(getActivity().getResources().getString(R.string.alert_ok),
                        new ContactEmailDialogListener(this));
                builder.create().show();

                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                if (validateInput()) {
                    // Runs only after validation. Empty optional fields are stored as empty
                    // strings, not null.
                    contact.setName(nameField.getText().toString());
                    contact.setTelephoneNumber(phoneField.getText().toString());
                    contact.seteMailAddress(emailField.getText().toString());
                    contact.setAddress(addressField.getText().toString());
                    // The internal, external and location flags are reset to false on every save,
                    // whatever their earlier values.
                    contact.setInternalContact(false);
                    contact.setExternalContact(false);
                    contact.setCompany(company);
                    contact.setLocationSet(false);
                    contact.save();

                    // The keyboard is hidden before popBackStack, which is asynchronous and runs
                    // when the fragment manager executes its pending transactions.
                    JLHelper.hideKeyboard(getActivity());
                    getActivity().getSupportFragmentManager().popBackStack();
                }

                break;
            default:
                // The keyboard is also hidden on this path, since leaving by back skips the done
                // branch.
                JLHelper.hideKeyboard(getActivity());
                getActivity().onBackPressed();
                break;
        }
        return true;
    }

    private void bindClickListeners() {

        typeIconLeft.setOnClickListener(new TypeLeftClickListener(this));
        typeIconRight.setOnClickListener(new TypeRightClickListener(this));
        pickerButton.setOnClickListener(new PickerClickListener(this));

    }

}
