/*
 * Lists the prefilled tasks from JLDbHelper, sorted in their natural order, under a header with
 * the category name from preferences and a task count. The change action opens
 * ProblemChooserActivity; a RESULT_OK result refreshes only the header. The list and adapter are
 * rebuilt on every start. Between onStart and onStop the fragment is registered on the event bus,
 * and a PrefillTaskFinishedEvent re-sorts the same list in place and notifies the adapter.
 */
package co.taltevio.juridischloket.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.activity.ProblemChooserActivity;
import co.taltevio.juridischloket.adapters.PrefillTasksAdapter;
import co.taltevio.juridischloket.helpers.EventBusHelper.FragmentIsFocusedEvent;
import co.taltevio.juridischloket.helpers.EventBusHelper.PrefillTaskFinishedEvent;
import co.taltevio.juridischloket.helpers.JLDbHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.helpers.PreferencesHelper;
import co.taltevio.juridischloket.models.PrefillTask;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

public class PrefillTasksFragment extends Fragment{
    public static final String FRAGMENT_TAG = "PrefillTasksFragment";
    public static final String CHANGE_CATEGORY = "changeCategory";
    /**
     * Passed to startActivityForResult; onActivityResult checks only the result code, not this
     * value.
     */
    public static final int REQUEST_CODE = 1000;

    private TextView categoryNameView;
    private TextView countView;
    private ListView listView;
    /**
     * Shared by the adapter and the event handler. Sorting it in place is what lets
     * notifyDataSetChanged show the new order without building a new adapter.
     */
    List<PrefillTask> tasks;
    private PrefillTasksAdapter adapter;

    public static PrefillTasksFragment getInstance() {
        return new PrefillTasksFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JLHelper.setCallBackStack(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_prefill_tasks, container, false);

        listView = (ListView) view.findViewById(R.id.prefill_tasks_list);
        categoryNameView = (TextView) view.findViewById(R.id.prefill_category_name);
        countView = (TextView) view.findViewById(R.id.prefill_set_tasks);

        refreshViews();

        setHasOptionsMenu(true);

        return view;
    }

    private void refreshViews() {
        // Reads the "categoryName" preference with "" as default; an empty name hides the header
        // view instead of showing a blank line.
        String categoryName = PreferencesHelper.getStringFromPreferences(getActivity(), "categoryName", "");
        if (categoryName.isEmpty()) {
            categoryNameView.setVisibility(View.GONE);
        } else {
            categoryNameView.setVisibility(View.VISIBLE);
        }

        categoryNameView.setText(categoryName);

        //set tasks count
        int tasksCount = JLDbHelper.getAllPrefilledTasks().size();
        countView.setText(String.format(getString(R.string.tasks_count), tasksCount));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_prefill_tasks, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;

            case R.id.action_change:
                Intent intent = new Intent(getActivity(), ProblemChooserActivity.class);
                intent.putExtra(CHANGE_CATEGORY, true);
                // Started from the fragment, so the result is delivered to this fragment's
                // onActivityResult.
                startActivityForResult(intent, REQUEST_CODE);
                break;

            default:
                // Unhandled items go to the superclass and its result is returned, rather than
                // being marked consumed.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK refreshes the category name and count; a cancelled chooser leaves the
        // header unchanged.
        if (resultCode == Activity.RESULT_OK) {
            refreshViews();
        }
    }

    /**
     * Called on the main thread by the event bus, and only while registered, so tasks has already
     * been loaded in onStart when it runs.
     */
    public void onEventMainThread(PrefillTaskFinishedEvent event) {
        Collections.sort(tasks);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().post(new FragmentIsFocusedEvent(FRAGMENT_TAG, getString(R.string.todo_title_upcoming)));

        // Reloaded and re-sorted on every start, with a new adapter, so the list reflects the
        // database each time the screen becomes visible.
        tasks = JLDbHelper.getAllPrefilledTasks();
        Collections.sort(tasks);
        adapter = new PrefillTasksAdapter(getActivity(), tasks, R.layout.category_list_item);
        listView.setAdapter(adapter);

        // Registered on start and unregistered on stop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
