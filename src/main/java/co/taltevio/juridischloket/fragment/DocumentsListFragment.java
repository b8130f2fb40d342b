/*
 * Shows the stored documents in a list with an empty-state view, and offers an add action that
 * starts the scan flow when external storage is writable. The arguments decide whether the screen
 * acts as home, which selects the toolbar text and back-stack flag posted in onStart. On every
 * onStart the list is queried again and a new adapter is set. While resumed, the fragment is
 * registered on the default EventBus so that a RemoveItemAddEvent can toggle the add item. The
 * handler stores the flag and invalidates the menu, and onPrepareOptionsMenu applies the flag to
 * the item.
 */
package co.taltevio.juridischloket.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.adapters.DocumentsAdapter;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLDbHelper;
import co.taltevio.juridischloket.helpers.JLFileHelper;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.Document;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import java.util.List;

import unnamed.EmptyViewClickListener;
import unnamed.StorageDialogListener;

public class DocumentsListFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = "DocumentsListFragment";

    private ListView documentsList;
    private LinearLayout emptyView;
    private TextView emptyText;
    /**
     * Controls whether the add item is visible in onPrepareOptionsMenu. It is set from the
     * arguments and later from RemoveItemAddEvent.
     */
    private boolean showAddButton;
    /**
     * True when the fragment is created as the home screen. In onStart it chooses the toolbar
     * strings and the back-stack flag.
     */
    private boolean isHome;

    public static DocumentsListFragment getInstance(boolean is_home) {

        Bundle data = new Bundle();

        DocumentsListFragment documentsListFragment = new DocumentsListFragment();

        // "button" is always true here, so a fragment built by this factory starts with the add
        // item visible.
        data.putBoolean("button", true);
        data.putBoolean("home", is_home);
        documentsListFragment.setArguments(data);

        return documentsListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        // Without arguments, both flags keep their default of false, which hides the add item and
        // treats the screen as not home.
        if (bundle != null){
            showAddButton = bundle.getBoolean("button");
            isHome = bundle.getBoolean("home");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_documents_list, container, false);

        // Google analytics event
        JLApplication application = (JLApplication) getActivity().getApplication();
        Tracker t = application.getTracker();
        t.setScreenName("Document List");
        t.send(new HitBuilders.AppViewBuilder().build());
        GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();

        documentsList = (ListView) v.findViewById(R.id.documents_list);
        emptyView = (LinearLayout) v.findViewById(R.id.empty_layout_items);
        // The empty layout is shown whenever no adapter is set or the adapter holds no items.
        documentsList.setEmptyView(emptyView);

        emptyText = (TextView) v.findViewById(R.id.empty_text_view);


        // Called in onCreateView, before the menu is first built, so the fragment's menu callbacks
        // take part.
        setHasOptionsMenu(true);


        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(isHome == true) {
            EventBus.getDefault().post(new EventBusHelper.FragmentIsFocusedEvent(getString(R.string.app_name_normal), getString(R.string.tool_bar_back_documents)));
            // On the home screen the back-stack flag is cleared. The non-home branch sets it and
            // posts an empty first string.
            JLHelper.setCallBackStack(false);
        } else {
            EventBus.getDefault().post(new EventBusHelper.FragmentIsFocusedEvent("", getString(R.string.tool_bar_back_documents)));
            JLHelper.setCallBackStack(true);
        }

        // These checks only warn with a toast, and the list still loads. The storage check is
        // repeated when add is tapped.
        if (!JLHelper.isIntentAvailable(getActivity(), MediaStore.ACTION_IMAGE_CAPTURE)) {
            Toast.makeText(getActivity(), "No camera", Toast.LENGTH_SHORT).show();
        }
        if (!JLFileHelper.isWritingToExternalStorageAvaliable()) {
            Toast.makeText(getActivity(), "No sd card", Toast.LENGTH_SHORT).show();
        }
        // Queried on every start, so records saved on other screens, such as
        // DocumentSetNameFragment, appear on return here.
        List<Document> documents = JLDbHelper.getAllDocuments();

        // On a null result no new adapter is set, and the previous adapter, if any, stays in
        // place.
        if(documents != null) {
            DocumentsAdapter adapter = new DocumentsAdapter(getActivity(), documents, getActivity().getSupportFragmentManager());

            documentsList.setAdapter(adapter);
        }
        // Runs on every start, replacing the click listener on emptyText with a new instance each
        // time.
        setupEmptyViewClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so events are delivered only while the fragment is
        // resumed.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void setupEmptyViewClick() {
        emptyText.setOnClickListener(new EmptyViewClickListener(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Uses the activity's inflater after the super call. menu_fragment_list must contain
        // action_add for onPrepareOptionsMenu.
        MenuInflater menuInflater = getActivity().getMenuInflater();
        menuInflater.inflate(R.menu.menu_fragment_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:

                // Storage is checked again at tap time because it can change after onStart has
                // run.
                if (JLFileHelper.isWritingToExternalStorageAvaliable()) {
                    ConfirmDocumentsScanFragment nextFragment = new ConfirmDocumentsScanFragment();

                    JLFragmentTransactionHelper.switchContentSlideInBottom(nextFragment,
                            getActivity().getSupportFragmentManager(), "ConfirmDocumentsScanFragment");
                } else {
                    // SD CARD MISSING ALERT DIALOG
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getActivity().getResources().getString(R.string.alert_title));
                    builder.setMessage(getActivity().getResources().getString(R.string.alert_text_storage));
                    builder.setNeutralButton(getActivity().getResources().getString(R.string.alert_ok),
                            new StorageDialogListener(this));
                    builder.create().show();
                }
                break;
            default:
                // Any other item, including the home/up button, falls back to the activity's back
                // handling.
                getActivity().onBackPressed();
                break;
        }
        return true;
    }

    /**
     * EventBus calls this on the main thread for each RemoveItemAddEvent while the fragment is
     * registered. The stored flag is what onPrepareOptionsMenu reads when the menu is prepared
     * again.
     */
    public void onEventMainThread(EventBusHelper.RemoveItemAddEvent removeItemAddEvent) {
        getActivity().supportInvalidateOptionsMenu();
        showAddButton = removeItemAddEvent.getVisible();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem must find action_add in the inflated menu, otherwise it returns null here.
        menu.findItem(R.id.action_add).setVisible(showAddButton);
        super.onPrepareOptionsMenu(menu);
    }

}
