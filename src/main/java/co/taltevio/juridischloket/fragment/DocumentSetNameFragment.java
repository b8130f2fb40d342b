/*
 * Collects a title for a new document. When the user confirms, it saves a Document record, reports
 * an analytics event and hands the pending picture to the file helper. It then announces the data
 * change and leaves the screen. onCreateView focuses the name field and opens the keyboard, and
 * the keyboard is hidden again when the view is destroyed. onOptionsItemSelected handles the done
 * item, and every other item falls through to the activity's back handling.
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
import android.widget.TextView;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLFileHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.helpers.JlDisplayHelper;
import co.taltevio.juridischloket.models.Document;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.UUID;

import unnamed.DocumentNameDialogListener;

public class DocumentSetNameFragment extends Fragment {

    public static final String FRAGMENT_TAG = "DocumentSetNameFragment";

    /**
     * Bound to the EditText in onCreateView and read again in onOptionsItemSelected, so it is null
     * until the view exists.
     */
    private TextView nameField;

    public static DocumentSetNameFragment getInstance() {

        return new DocumentSetNameFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // handle menu buttons on fragment level
        setHasOptionsMenu(true);
        // Sets the back-stack flag to true when this screen is created. DocumentsListFragment sets
        // the same flag to true or false in its onStart, depending on isHome.
        JLHelper.setCallBackStack(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_document_set_name, null);

        nameField = (EditText) v.findViewById(R.id.edit_text_document_name);
        nameField.requestFocus();
        // Focus is requested before the keyboard is shown so that typed input goes into the name
        // field.
        JlDisplayHelper.showKeyboard(getActivity(), nameField);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates with the activity's MenuInflater rather than the one passed in. The done item
        // id comes from menu_fragment_add.
        MenuInflater menuInflater = getActivity().getMenuInflater();
        menuInflater.inflate(R.menu.menu_fragment_add, menu);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the keyboard that onCreateView opened once the view is torn down, for example on
        // back navigation.
        JlDisplayHelper.hideKeyboard(getActivity());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:

                // Whitespace-only input has a trimmed length of 0 and goes to the alert branch. A
                // name like "  Lease " passes, and the title is stored untrimmed, spaces included.
                if(nameField.getText().toString().trim().length() > 0) {
                    Document d = new Document();
                    Calendar c = Calendar.getInstance();
                    // The random UUID becomes the document's generated name. It is also passed to
                    // saveTakenPicture below, so the record and that call share one key.
                    String generatedName = UUID.randomUUID().toString();
                    d.setGeneratedName(generatedName);
                    d.setTitle(nameField.getText().toString());
                    d.setSaveDate(c);
                    d.save();

                    JLApplication application = (JLApplication) getActivity().getApplication();
                    Tracker t = application.getTracker();
                    t.send(new HitBuilders.EventBuilder()
                            .setCategory("Document")
                            .setAction("Document")
                            .setLabel("Document:Added")
                            .build());
                    // Pushes queued analytics hits now instead of waiting for the periodic
                    // dispatch.
                    GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();

                    JLFileHelper.saveTakenPicture(generatedName, JLHelper.getTempPath());
                    JlDisplayHelper.hideKeyboard(getActivity());
                    // Posted only after save() has been called, so subscribers that reload on this
                    // event run after the record is written.
                    EventBus.getDefault().post(new EventBusHelper.DataChangedEvent());

                    // Three entries are popped synchronously one after another, which goes back
                    // three screens rather than one.
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                } else {
                    // EMPTY NAME OF THE DOCUMENT ALERT DIALOG
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getActivity().getResources().getString(R.string.alert_title));
                    builder.setMessage(getActivity().getResources().getString(R.string.alert_text_no_name));
                    builder.setNeutralButton(getActivity().getResources().getString(R.string.alert_ok),
                            new DocumentNameDialogListener(this));
                    builder.create().show();
                }


                break;
            default:
                getActivity().onBackPressed();
                break;
        }
        // Every item, including those that only trigger the alert, is reported as handled.
        return true;
    }
}
