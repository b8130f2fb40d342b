package co.taltevio.juridischloket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.EventBusHelper.PrefillTaskFinishedEvent;
import co.taltevio.juridischloket.models.PrefillTask;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Rows of the prefill tasks: a check box and the document title. Checking saves the task and
 * posts PrefillTaskFinishedEvent, on which PrefillTasksFragment re-sorts the list.
 */
public class PrefillTasksAdapter extends ArrayAdapter<PrefillTask> {

    private final LayoutInflater inflater;
    private final int layout;

    /**
     * The row layout must hold R.id.prefill_task_checkbox and R.id.prefill_task_title.
     */
    public PrefillTasksAdapter(Context context, List<PrefillTask> tasks, int layout) {
        super(context, layout, tasks);
        inflater = LayoutInflater.from(context);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
        }

        final PrefillTask task = getItem(position);

        ((TextView) convertView.findViewById(R.id.prefill_task_title)).setText(task.getDocumentTitle());

        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.prefill_task_checkbox);
        checkBox.setChecked(task.isChecked());
        // A click listener, not a checked-change listener, so setChecked above saves nothing.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                task.setChecked(checkBox.isChecked());
                task.save();
                EventBus.getDefault().post(new PrefillTaskFinishedEvent());
            }
        });

        return convertView;
    }
}
