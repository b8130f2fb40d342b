package co.taltevio.juridischloket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toolbar;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.fragment.AboutFragment;
import co.taltevio.juridischloket.fragment.BaseFragment;
import co.taltevio.juridischloket.fragment.CalendarEventsListFragment;
import co.taltevio.juridischloket.fragment.ContactsFragment;
import co.taltevio.juridischloket.fragment.DashboardFragment;
import co.taltevio.juridischloket.fragment.DocumentsListFragment;
import co.taltevio.juridischloket.fragment.MailConfirmationFragment;
import co.taltevio.juridischloket.fragment.RecordListFragment;
import co.taltevio.juridischloket.fragment.ToDoListFragment;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.PreferencesHelper;
import co.taltevio.juridischloket.interfaces.HideFragmentsListener;

import de.greenrobot.event.EventBus;

import unnamed.DrawerToggleListener;

/**
 * Launcher. Until a problem category was chosen it hands over to ProblemChooserActivity;
 * afterwards it hosts every screen in R.id.content_frame under a toolbar and a drawer with the
 * app's sections.
 */
public class MainFragmentActivity extends FragmentActivity implements HideFragmentsListener {

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private CharSequence hiddenTitle;

    /**
     * Accessors for the toolbar icon listener.
     */
    public static DrawerLayout getDrawerLayout(MainFragmentActivity activity) {
        return activity.drawerLayout;
    }

    public static View getDrawerView(MainFragmentActivity activity) {
        return activity.drawerList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first run starts with the choice of a problem category; this activity is opened
        // again at the end of the tour.
        if (PreferencesHelper.getStringFromPreferences(this, "categoryName", "").isEmpty()) {
            startActivity(new Intent(this, ProblemChooserActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);

        // Registered before the first fragment starts, so its title event is not missed.
        EventBus.getDefault().register(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setActionBar(toolbar);
        // Set after setActionBar, which installs a navigation listener of its own.
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        toolbar.setNavigationOnClickListener(new DrawerToggleListener(this));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item, getResources().getStringArray(R.array.drawer_sections)));
        drawerList.setOnItemClickListener(new DrawerItemClickListener());

        // Add actions are hidden while the drawer covers the screen.
        drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                EventBus.getDefault().post(new EventBusHelper.RemoveItemAddEvent(false));
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                EventBus.getDefault().post(new EventBusHelper.RemoveItemAddEvent(true));
            }
        });

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, DashboardFragment.getInstance(), DashboardFragment.FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only registered when onCreate got past the first-run check.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Every screen posts its title when it starts.
     */
    public void onEventMainThread(EventBusHelper.FragmentIsFocusedEvent event) {
        setTitle(event.getTitle());
    }

    /**
     * Opens a drawer section as a root: the back stack is emptied without animations first.
     */
    private void openSection(int position) {
        Fragment fragment;
        String tag;
        switch (position) {
            case 1:
                fragment = CalendarEventsListFragment.getInstance(true);
                tag = CalendarEventsListFragment.FRAGMENT_TAG;
                break;
            case 2:
                fragment = ToDoListFragment.getInstance(true);
                tag = ToDoListFragment.FRAGMENT_TAG;
                break;
            case 3:
                fragment = DocumentsListFragment.getInstance(true);
                tag = DocumentsListFragment.FRAGMENT_TAG;
                break;
            case 4:
                fragment = RecordListFragment.getInstance(true);
                tag = RecordListFragment.FRAGMENT_TAG;
                break;
            case 5:
                fragment = ContactsFragment.getInstance(true);
                tag = ContactsFragment.FRAGMENT_TAG;
                break;
            case 6:
                fragment = AboutFragment.newInstance(true);
                tag = AboutFragment.FRAGMENT_TAG;
                break;
            default:
                fragment = DashboardFragment.getInstance();
                tag = DashboardFragment.FRAGMENT_TAG;
                break;
        }

        drawerLayout.closeDrawer(drawerList);

        FragmentManager fragmentManager = getSupportFragmentManager();
        BaseFragment.setCancelPopAnimations(true);
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        BaseFragment.setCancelPopAnimations(false);
        fragmentManager.beginTransaction().replace(R.id.content_frame, fragment, tag).commit();
    }

    /**
     * Called after an appointment mail was handed to a mail app: the screen below is hidden and
     * the mail confirmation is put on top, on the back stack, so Back removes it again.
     */
    @Override
    public void hideFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The caller queued pops first; the screen to hide is the one they leave.
        fragmentManager.executePendingTransactions();
        Fragment content = fragmentManager.findFragmentById(R.id.content_frame);
        // Shown again, the screen below does not start again and posts no title: showFragments sets this one.
        hiddenTitle = getTitle();
        fragmentManager.beginTransaction()
                .hide(content)
                .add(R.id.content_frame, new MailConfirmationFragment(), MailConfirmationFragment.FRAGMENT_TAG)
                .addToBackStack(MailConfirmationFragment.FRAGMENT_TAG)
                .commit();
    }

    /**
     * Called from MailConfirmationFragment.onDetach. Popping the confirmation already shows the
     * screen below again; this covers the case where it is still hidden. The confirmation cleared
     * the title, so the screen below gets its own back.
     */
    @Override
    public void showFragments() {
        setTitle(hiddenTitle);
        Fragment content = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (content != null && content.isHidden()) {
            getSupportFragmentManager().beginTransaction().show(content).commit();
        }
    }

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            openSection(position);
        }
    }
}
