/*
 * Shows every stored to-do in a list and routes taps to the edit and add screens. The "home"
 * argument decides, on each start, whether the screen posts its tag and whether the toolbar icon
 * acts as Back. The list is rebuilt from the database on each start and when a DataChangedEvent
 * arrives while the screen is resumed. A RemoveItemAddEvent toggles the add action through
 * addMenuVisible, which onPrepareOptionsMenu applies to the menu.
 */
package co.taltevio.juridischloket.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.adapters.ToDoListAdapter;
import co.taltevio.juridischloket.helpers.EventBusHelper.DataChangedEvent;
import co.taltevio.juridischloket.helpers.EventBusHelper.FragmentIsFocusedEvent;
import co.taltevio.juridischloket.helpers.EventBusHelper.RemoveItemAddEvent;
import co.taltevio.juridischloket.helpers.JLDbHelper;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.ToDoItem;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

/**
 * Lists all to-dos, unfinished ones first. A row opens the edit screen, its check box finishes
 * the to-do, and the add action opens the form for a new one.
 */
public class ToDoListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final String FRAGMENT_TAG = "ToDoListFragment";

    private ListView listView;
    private List<ToDoItem> todos;
    private boolean fromHome;
    private boolean addMenuVisible;

    /**
     * The flag is kept in the arguments bundle, so a recreated fragment reads the same value in
     * onCreate.
     */
    public static ToDoListFragment getInstance(boolean home) {
        Bundle args = new Bundle();
        ToDoListFragment fragment = new ToDoListFragment();
        args.putBoolean("home", home);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            fromHome = args.getBoolean("home");
        }

        // The add action is visible until a RemoveItemAddEvent says otherwise.
        addMenuVisible = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not called,
        // and the add action never appears.
        setHasOptionsMenu(true);

        View rootView = inflater.inflate(R.layout.fragment_todo_list, container, false);

        // Each view creation records one screen view named "Tasks" and asks Analytics to send its
        // stored hits right away.
        Tracker tracker = ((JLApplication) getActivity().getApplication()).getTracker();
        tracker.setScreenName("Tasks");
        tracker.send(new HitBuilders.AppViewBuilder().build());
        GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();

        listView = (ListView) rootView.findViewById(R.id.todo_list);
        // The empty layout is shown in place of the list while the adapter has no rows.
        listView.setEmptyView(rootView.findViewById(R.id.todo_empty_layout));
        listView.setOnItemClickListener(this);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (fromHome) {
            EventBus.getDefault().post(new FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.screens_todo_title)));
            JLHelper.setCallBackStack(false);
        } else {
            EventBus.getDefault().post(new FragmentIsFocusedEvent("", getString(R.string.screens_todo_title)));
            JLHelper.setCallBackStack(true);
        }

        // Reloaded on every start, so to-dos added or edited on other screens show on return.
        loadTodos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events are received only between onResume and onPause; changes made while another screen
        // was shown are picked up by the reload in onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void loadTodos() {
        todos = JLDbHelper.getAllTodos();
        Collections.sort(todos);
        listView.setAdapter(new ToDoListAdapter(getActivity(), todos));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JLFragmentTransactionHelper.switchContentSlideInRight(EditToDoItemFragment.getInstance(todos.get(position)), getActivity().getSupportFragmentManager(), EditToDoItemFragment.FRAGMENT_TAG);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.menu_todo_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true. Any item other than the add action calls the activity's Back
        // handling.
        switch (item.getItemId()) {
            case R.id.action_add:
                JLFragmentTransactionHelper.switchContentSlideInRight(AddToDoItemFragment.getInstance(), getActivity().getSupportFragmentManager(), AddToDoItemFragment.FRAGMENT_TAG);
                break;
            default:
                getActivity().onBackPressed();
                break;
        }
        return true;
    }

    /**
     * The MainThread variant is delivered on the UI thread, so the list's adapter can be replaced
     * here.
     */
    public void onEventMainThread(DataChangedEvent event) {
        loadTodos();
    }

    /**
     * onPrepareOptionsMenu reads addMenuVisible when the menu is rebuilt.
     */
    public void onEventMainThread(RemoveItemAddEvent event) {
        getActivity().supportInvalidateOptionsMenu();
        addMenuVisible = event.getVisible();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // action_add comes from menu_todo_list, which onCreateOptionsMenu inflates. The flag
        // starts true in onCreate, so the action shows until an event hides it.
        menu.findItem(R.id.action_add).setVisible(addMenuVisible);
        super.onPrepareOptionsMenu(menu);
    }
}
