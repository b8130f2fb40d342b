/*
 * Shows one stored document's photo at full-screen size and offers a rename action. getInstance
 * puts the Document into the arguments, and onCreate reads it back. onCreateView inflates the
 * image view and logs an analytics screen view. Each onStart loads the JPEG from the app folder,
 * sized to the screen. onDestroyView walks the view tree to detach background drawables and remove
 * child views, then requests garbage collection.
 */
package co.taltevio.juridischloket.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.helpers.JlDisplayHelper;
import co.taltevio.juridischloket.models.Document;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;

public class DocumentDetailsFragment extends Fragment {

    //the tag is used for the fragment transaction and the focus event
    public static final String FRAGMENT_TAG = "DocumentDetailsFragment";

    private ImageView imageView;
    private Document document;
    private View rootView;

    public static DocumentDetailsFragment getInstance(Document document) {
        Bundle args = new Bundle();
        DocumentDetailsFragment fragment = new DocumentDetailsFragment();
        // Document is stored as Serializable so it survives when the framework recreates the
        // fragment from its arguments.
        args.putSerializable("document", document);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            document = (Document) args.getSerializable("document");
        }
        // Sets the back-stack flag that the dashboard clears, here in onCreate rather than in
        // onCreateView.
        JLHelper.setCallBackStack(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.full_screen_view, container, false);
        Tracker t = ((JLApplication) getActivity().getApplication()).getTracker();
        t.setScreenName("Document List:Detail");
        t.send(new HitBuilders.AppViewBuilder().build());
        GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();
        imageView = (ImageView) rootView.findViewById(R.id.overlayImage);
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().post(new EventBusHelper.FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.record_detail)));
        // Without a document, the image view stays empty.
        if (document != null) {
            String photoPath = JLHelper.getFolderPath() + File.separator + document.getGeneratedName() + ".jpg";
            int screenWidth = JlDisplayHelper.getScreenWidth(getActivity());
            int screenHeight = JlDisplayHelper.getScreenHeight(getActivity());
            Log.d("koc", "photoPath: " + photoPath);
            // The view is sized to the screen in pixels before loading, and requestLayout makes
            // the new size take effect.
            imageView.getLayoutParams().width = screenWidth;
            imageView.getLayoutParams().height = screenHeight;
            imageView.requestLayout();
            ImageLoader.getInstance().displayImage("file:///" + photoPath, imageView);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.menu_rename, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Rename opens RenameDocumentFragment with the same document. Any other item, home
        // included, acts as a back press.
        switch (id) {
            case R.id.action_rename_image:
                Fragment fragment = RenameDocumentFragment.getInstance(document);
                JLFragmentTransactionHelper.switchContentSlideInRight(fragment, getActivity().getSupportFragmentManager(), FRAGMENT_TAG);
                break;
            default:
                getActivity().onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view tree is released before System.gc, which the runtime treats only as a request.
        releaseViews(rootView);
        System.gc();
    }

    // detaches background drawables and removes child views recursively so they can be collected
    private void releaseViews(View view) {
        // Null views are skipped. Clearing the background callback stops the drawable from keeping
        // a reference to its view.
        if (view != null) {
            if (view.getBackground() != null) {
                view.getBackground().setCallback(null);
            }
            if (view instanceof ViewGroup) {
                // Children are released depth first, before their parent group empties itself.
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    releaseViews(((ViewGroup) view).getChildAt(i));
                }
                // AdapterView subclasses such as ListView throw UnsupportedOperationException from
                // removeAllViews. Catching it lets the walk finish for the rest of the tree.
                try {
                    ((ViewGroup) view).removeAllViews();
                } catch (UnsupportedOperationException ignored) {
                }
            }
        }
    }
}
