/*
 * Drives the documents screens of MainFragmentActivity under Robolectric and checks the database
 * rows, the files on disk and the fragment on screen after each step. mediaScanner registers a
 * content provider under the MediaStore authority whose call method records the path it is asked
 * about in the static field scanned and answers with SCANNED_URI. takePicture then acts as the
 * camera: it checks the started intent, writes a small PNG to that recorded path and delivers
 * RESULT_OK. Because scanned is only set through that provider, mediaScanner must run before any
 * camera button is tapped, which openList ensures. withoutStorageTheDialog skips openList and
 * starts without writable storage.
 */
package co.taltevio.juridischloket;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import co.taltevio.juridischloket.activity.MainFragmentActivity;
import co.taltevio.juridischloket.fragment.ConfirmDocumentsScanFragment;
import co.taltevio.juridischloket.fragment.ConfirmScannedDocumentFragment;
import co.taltevio.juridischloket.fragment.DocumentDetailsFragment;
import co.taltevio.juridischloket.fragment.DocumentSetNameFragment;
import co.taltevio.juridischloket.fragment.DocumentsListFragment;
import co.taltevio.juridischloket.fragment.RecordListFragment;
import co.taltevio.juridischloket.fragment.RenameDocumentFragment;
import co.taltevio.juridischloket.helpers.JLDbHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.Document;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The documents list, a scan with the camera, naming, the full-screen picture and rename.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /** The Uri the media scanner gives the camera's output file, and the file it was asked to scan. */
    private static final Uri SCANNED_URI = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
    /**
     * Written by the provider's call method with the arg it receives; takePicture asserts it
     * equals JLHelper.getTempPath() and writes the picture there. It is static because the
     * anonymous provider is created inside the static mediaScanner method.
     */
    private static String scanned;

    @Rule
    public final TestRule closing = TestSupport.closeActivities();

    /**
     * Set at the start of each test by openList or TestSupport.startAt; the helper methods below
     * read it.
     */
    private MainFragmentActivity activity;

    @Test
    public void scanNameOpenAndRename() throws Exception {
        openList();
        // A fresh database holds no documents, so the empty-state layout is visible, and tapping
        // its text opens the scan confirmation screen.
        assertTrue(activity.findViewById(R.id.empty_layout_items).isShown());
        TestSupport.click(activity.findViewById(R.id.empty_text_view));
        assertTrue(TestSupport.shown(activity) instanceof ConfirmDocumentsScanFragment);
        // The first picture comes from the scan screen and the second from the confirmation
        // screen's second button. takePicture writes both to the same temp path, so the second
        // overwrites the first before the first button accepts it.
        takePicture(R.id.scanButton);
        assertTrue(TestSupport.shown(activity) instanceof ConfirmScannedDocumentFragment);
        takePicture(R.id.confirm_scanned_document_second_button);
        TestSupport.click(activity.findViewById(R.id.confirm_scanned_document_first_button));
        assertTrue(TestSupport.shown(activity) instanceof DocumentSetNameFragment);

        ((EditText) activity.findViewById(R.id.edit_text_document_name)).setText("Loonstrook");
        TestSupport.clickMenu(activity, R.id.action_done);
        // After saving, the picture sits in the documents folder as generatedName.jpg and nothing
        // remains at the temp path, as the next two asserts check.
        Document document = JLDbHelper.getAllDocuments().get(0);
        assertEquals("Loonstrook", document.getTitle());
        assertTrue(new File(JLHelper.getFolderPath(), document.getGeneratedName() + ".jpg").exists());
        assertFalse(new File(JLHelper.getTempPath()).exists());
        assertTrue(TestSupport.shown(activity) instanceof DocumentsListFragment);
        ListView list = (ListView) activity.findViewById(R.id.documents_list);
        assertTrue(TestSupport.showsText(list, "Loonstrook"));

        // Loonstrook is the only document, so row 0 opens its details.
        TestSupport.clickRowView(list, 0);
        assertTrue(TestSupport.shown(activity) instanceof DocumentDetailsFragment);
        final ImageView picture = (ImageView) activity.findViewById(R.id.overlayImage);
        // Idles until the overlay has a drawable; the assert on the next line fails the test if
        // that never happens.
        TestSupport.idleUntil(() -> picture.getDrawable() != null);
        assertTrue(picture.getDrawable() != null);

        TestSupport.clickMenu(activity, R.id.action_rename_image);
        EditText name = (EditText) activity.findViewById(R.id.document_details_name_text);
        // The rename field starts out filled with the current title.
        assertEquals("Loonstrook", name.getText().toString());
        name.setText("Loonstrook maart");
        TestSupport.clickMenu(activity, R.id.menu_action_save);
        // The save updates the same single row, which is still at index 0, and returns to the
        // list, which then shows the new title.
        assertEquals("Loonstrook maart", JLDbHelper.getAllDocuments().get(0).getTitle());
        assertTrue(TestSupport.shown(activity) instanceof DocumentsListFragment);
        assertTrue(TestSupport.showsText(activity.findViewById(R.id.documents_list), "Loonstrook maart"));
    }

    /** Naming refuses a name of spaces; renaming refuses an empty title. */
    @Test
    public void nameRules() throws Exception {
        openList();
        // With the list already showing, the toolbar's add action starts the same scan flow as the
        // empty-state text.
        TestSupport.clickMenu(activity, R.id.action_add);
        takePicture(R.id.scanButton);
        TestSupport.click(activity.findViewById(R.id.confirm_scanned_document_first_button));
        EditText name = (EditText) activity.findViewById(R.id.edit_text_document_name);
        // Three spaces count as no name. The neutral button closes the no-name alert, nothing is
        // stored, and the same field stays in place for a second try with a real name.
        name.setText("   ");
        TestSupport.clickMenu(activity, R.id.action_done);
        TestSupport.answerDialog(activity, R.string.alert_text_no_name, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(JLDbHelper.getAllDocuments().isEmpty());
        name.setText("Contract");
        TestSupport.clickMenu(activity, R.id.action_done);

        // Contract is the only stored document, so row 0 opens it.
        TestSupport.clickRowView((ListView) activity.findViewById(R.id.documents_list), 0);
        TestSupport.clickMenu(activity, R.id.action_rename_image);
        ((EditText) activity.findViewById(R.id.document_details_name_text)).setText("");
        TestSupport.clickMenu(activity, R.id.menu_action_save);
        // After the empty-title alert the rename screen is still shown and the stored title is
        // unchanged.
        TestSupport.answerDialog(activity, R.string.document_name_empty, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(TestSupport.shown(activity) instanceof RenameDocumentFragment);
        assertEquals("Contract", JLDbHelper.getAllDocuments().get(0).getTitle());
    }

    /** Without writable storage adding a document or a recording shows a dialog and opens nothing. */
    @Test
    public void withoutStorageTheDialog() {
        // Unlike openList, no media provider is registered here and the start gives no writable
        // storage.
        activity = TestSupport.startAt(R.id.quick_link_two);
        TestSupport.clickMenu(activity, R.id.action_add);
        // The storage alert replaces the scan flow, so the documents list is still the screen
        // shown.
        TestSupport.answerDialog(activity, R.string.alert_text_storage, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(TestSupport.shown(activity) instanceof DocumentsListFragment);

        // Back returns to the dashboard, whose first quick link opens the recordings list; there
        // the feedback action is refused with the no-audio-space dialog.
        activity.onBackPressed();
        TestSupport.idle();
        TestSupport.click(activity.findViewById(R.id.quick_link_one));
        TestSupport.clickMenu(activity, R.id.action_feedback);
        TestSupport.answerDialog(activity, R.string.dialog_no_audio_space, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(TestSupport.shown(activity) instanceof RecordListFragment);
    }

    /** Starts the app with writable storage and a media scanner and opens the documents list from the dashboard. */
    private void openList() {
        mediaScanner();
        activity = TestSupport.startWithStorageAt(R.id.quick_link_two);
    }

    /** Taps the button that starts the camera, writes the picture to the file it was given and returns OK. */
    private void takePicture(int button) throws Exception {
        // The click must start the camera for a result with ACTION_IMAGE_CAPTURE and with
        // EXTRA_OUTPUT set to SCANNED_URI, the Uri returned by the registered provider. The check
        // on scanned shows the provider was asked about the temp path.
        TestSupport.click(activity.findViewById(button));
        Intent camera = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals(SCANNED_URI, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertEquals(JLHelper.getTempPath(), scanned);
        try (FileOutputStream out = new FileOutputStream(scanned)) {
            // Writes an 8x8 ARGB bitmap as a PNG at quality 100 to the recorded path, so a
            // decodable image file exists there.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK is delivered with no data intent, because the picture is already at the output
        // path; idling lets the following screen change complete.
        Shadows.shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        TestSupport.idle();
    }

    /**
     * The device's media scanner as far as a camera intent of an app targeting SDK 22 needs it: Android has the
     * output file scanned and hands the camera the scanned Uri instead.
     */
    private static void mediaScanner() {
        // Only call does work: it records arg as the scanned path and returns a Bundle with
        // SCANNED_URI under EXTRA_STREAM. The other operations return null or 0.
        ContentProvider scanner = new ContentProvider() {
            @Override
            public Bundle call(String method, String arg, Bundle extras) {
                scanned = arg;
                Bundle out = new Bundle();
                out.putParcelable(Intent.EXTRA_STREAM, SCANNED_URI);
                return out;
            }

            @Override
            public boolean onCreate() { return true; }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }

            @Override
            public String getType(Uri uri) { return null; }

            @Override
            public Uri insert(Uri uri, ContentValues values) { return null; }

            @Override
            public int delete(Uri uri, String selection, String[] args) { return 0; }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        };
        // Attaching a ProviderInfo with the MediaStore authority and registering under that
        // authority makes resolver calls to it reach this provider.
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        scanner.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, scanner);
    }
}
