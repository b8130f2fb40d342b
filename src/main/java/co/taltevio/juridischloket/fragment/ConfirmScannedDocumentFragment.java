/*
 * Shows the screen that confirms a scanned document, with a next button and a retry button whose
 * handlers are ScannedDocumentNextListener and ScannedDocumentRetryListener. Those listeners can
 * reach the private camera launch through the static openCamera. The camera is started with an
 * image-capture intent whose output file comes from JLFileHelper, and its result returns to
 * onActivityResult, which only logs the outcome. The buttons are resolved in onCreateView, and
 * listeners are attached in onStart, so the fields are set before they are used.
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

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLFileHelper;
import co.taltevio.juridischloket.helpers.JLHelper;

import de.greenrobot.event.EventBus;

import unnamed.ScannedDocumentNextListener;
import unnamed.ScannedDocumentRetryListener;

public class ConfirmScannedDocumentFragment extends Fragment {

    public static final String FRAGMENT_TAG = "ConfirmScannedDocumentFragment";
    private TextView firstButton;
    private TextView secondButton;

    // Used by the click listeners outside this class
    public static void openCamera(ConfirmScannedDocumentFragment fragment, int requestCode) {
        // Because the request is started from this fragment, the camera result returns to this
        // fragment's onActivityResult with the same requestCode.
        fragment.launchCamera(requestCode);
    }

    public static ConfirmScannedDocumentFragment getInstance() {
        return new ConfirmScannedDocumentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JLHelper.setCallBackStack(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.confirm_scanned_document_fragment, null);
        setHasOptionsMenu(true);

        firstButton = (TextView) rootView.findViewById(R.id.confirm_scanned_document_first_button);
        secondButton = (TextView) rootView.findViewById(R.id.confirm_scanned_document_second_button);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().post(new EventBusHelper.FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.jl_title_cs_screenshot)));

        // New listener objects are attached on every onStart, replacing the earlier ones; this
        // relies on onCreateView having already filled the button fields.
        setClickListeners();
    }

    private void setClickListeners() {
        firstButton.setOnClickListener(new ScannedDocumentNextListener(this));
        secondButton.setOnClickListener(new ScannedDocumentRetryListener(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem menuItem = menu.findItem(R.id.action_add);
        menuItem.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        getActivity().onBackPressed();
        return true;
    }

    private void launchCamera(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output URI may be null, and only a non-null URI leads to a camera launch.
        Uri fileUri = JLFileHelper.getOutputMediaFileUri(0);

        // Without a URI no activity is started and onActivityResult is never called; the only
        // trace is the log line.
        if(fileUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Calling the fragment's startActivityForResult rather than the activity's routes the
            // result back to this fragment.
            startActivityForResult(intent, requestCode);
        } else {
            Log.i("JLCamera", "null uri");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Success is logged only for request code 1 with RESULT_OK; any other request code is
        // logged as "not ok" even when the result was OK. Nothing else is done with the captured
        // image here.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Log.i("JLCamera", "result ok");
        } else {
            Log.i("JLCamera", "result not ok " + resultCode);
        }
    }
}
