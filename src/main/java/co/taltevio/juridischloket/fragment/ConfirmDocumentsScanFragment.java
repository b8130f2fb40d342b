/*
 * Asks whether to scan a document page with the camera or skip it. Both button listeners are built
 * with this fragment, and startCameraOf lets outside code start the camera. startCamera sends an
 * image-capture intent that writes to a file URI from JLFileHelper. When the camera returns
 * success for request code 1, ConfirmScannedDocumentFragment slides in from the bottom. A screen
 * hit is tracked in onCreate.
 */
package co.taltevio.juridischloket.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.EventBusHelper.FragmentIsFocusedEvent;
import co.taltevio.juridischloket.helpers.JLFileHelper;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;
import co.taltevio.juridischloket.helpers.JLHelper;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import unnamed.BackStackPopListener;
import unnamed.ScanPageListener;

public class ConfirmDocumentsScanFragment extends Fragment {

    public static final String FRAGMENT_TAG = "ConfirmDocumentsScanFragment";
    private TextView scanButton;
    private TextView skipButton;

    /**
     * A static entry point so code outside the class can start the camera; only request code 1
     * leads onward in onActivityResult.
     */
    public static void startCameraOf(ConfirmDocumentsScanFragment confirmDocumentsScanFragment, int requestCode) {
        confirmDocumentsScanFragment.startCamera(requestCode);
    }

    public ConfirmDocumentsScanFragment() {
        JLHelper.setCallBackStack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu and analytics are set up in onCreate, so the hit is sent once per
        // fragment creation rather than once per view.
        setHasOptionsMenu(true);

        JLApplication application = (JLApplication) getActivity().getApplication();
        Tracker tracker = application.getTracker();
        tracker.setScreenName("Document:Add");
        tracker.send(new HitBuilders.AppViewBuilder().build());
        GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_confirm_documents_scan, null);

        scanButton = (TextView) rootView.findViewById(R.id.scanButton);
        skipButton = (TextView) rootView.findViewById(R.id.skipButton);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().post(new FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.title_my_docs)));
        setClickListeners();
    }

    //use this method to set all event listeners for UI elements
    private void setClickListeners() {
        skipButton.setOnClickListener(new BackStackPopListener(this));
        scanButton.setOnClickListener(new ScanPageListener(this));
    }

    //this method starts the camera activity
    private void startCamera(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A null URI means no output file could be made, and the camera is then not started at
        // all.
        Uri fileUri = JLFileHelper.getOutputMediaFileUri(0);

        if (fileUri != null) {
            // start the image capture Intent and pass in the file Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, requestCode);
        }
        else Log.i("DEV_LOG", "null uri");
    }

    //this is used for the response from the camera activity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and RESULT_OK must match. A cancelled capture, or any other code,
        // only logs the result code, for example 0 for RESULT_CANCELED.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            JLFragmentTransactionHelper.switchContentSlideInBottom(ConfirmScannedDocumentFragment.getInstance(), getActivity().getSupportFragmentManager(), "ConfirmScannedDocumentFragment");
        } else {
            Log.i("DEV_LOG", "" + resultCode);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.event_list_menu, menu);
        // The add item is hidden, as in ConfirmAppointmentEditFragment.
        menu.findItem(R.id.action_add).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, whatever its id, goes back.
        getActivity().onBackPressed();
        return true;
    }
}
