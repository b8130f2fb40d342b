/*
 * Shows one information page whose title, category name and HTML text come from the arguments. The
 * title is displayed as given. The text goes through Html.fromHtml with a ListTagHandler, with its
 * links made clickable. Three specific titles also send an analytics screen view. onStart
 * announces the category name through the event bus, and every menu item simply goes back.
 */
package co.taltevio.juridischloket.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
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
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.helpers.ListTagHandler;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

public class InfoCategoryDetailsFragment extends Fragment {
    public static final String FRAGMENT_TAG  = "InfoCategoryDetailsFragment";
    private String title;
    private String htmlText;
    private String categoryName;

    /**
     * The category name is stored under "name" and read into categoryName, which is only used as
     * the title in the focus event.
     */
    public static InfoCategoryDetailsFragment getInstance(String title, String name, String text) {
        InfoCategoryDetailsFragment fragment = new InfoCategoryDetailsFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("name", name);
        args.putString("text", text);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            htmlText = args.getString("text");
            categoryName = args.getString("name");
        }
        JLHelper.setCallBackStack(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_info_category_details, null);

        // Titles are compared exactly and case-sensitively, so title must be non-null here. Only
        // these three pages are tracked; any other title sends no hit.
        if (title.equals("Privacy")) {
            Tracker mTracker = ((JLApplication) getActivity().getApplication()).getTracker();
            mTracker.setScreenName("About us: Privacy");
            // Sets the screen name on the shared tracker, sends a view hit, then dispatches
            // locally queued hits right away instead of waiting for the next dispatch.
            mTracker.send(new HitBuilders.AppViewBuilder().build());
            GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();
        } else if (title.equals("Disclaimer")) {
            Tracker mTracker = ((JLApplication) getActivity().getApplication()).getTracker();
            mTracker.setScreenName("About us: Disclaimer");
            mTracker.send(new HitBuilders.AppViewBuilder().build());
            GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();
        } else if(title.equals("Onze werkwijze")) {
            Tracker mTracker = ((JLApplication) getActivity().getApplication()).getTracker();
            mTracker.setScreenName("About us: Our approach");
            mTracker.send(new HitBuilders.AppViewBuilder().build());
            GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();
        }

        TextView titleView = (TextView) view.findViewById(R.id.info_details_title);
        TextView textView = (TextView) view.findViewById(R.id.info_details_text);

        titleView.setText(title);

        // Parses the HTML with no image getter and with a ListTagHandler built from the
        // dot_character string.
        textView.setText(Html.fromHtml(htmlText, null, new ListTagHandler(getString(R.string.dot_character))));
        // LinkMovementMethod makes the link spans from the HTML respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().post(new FragmentIsFocusedEvent(FRAGMENT_TAG, categoryName));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Reuses the category menu but hides its feedback item, so no item is shown from this
        // menu.
        inflater.inflate(R.menu.menu_category, menu);
        MenuItem item = menu.findItem(R.id.action_feedback);
        item.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including up, just goes back.
        getActivity().onBackPressed();
        return true;
    }
}
