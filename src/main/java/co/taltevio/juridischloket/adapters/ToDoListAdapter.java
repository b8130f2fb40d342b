package co.taltevio.juridischloket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.models.ToDoItem;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the to-do list: a check box, the title and the deadline. Checking a to-do finishes it,
 * saves it and sorts it behind the unfinished ones; row taps are handled by the list.
 */
public class ToDoListAdapter extends ArrayAdapter<ToDoItem> {

    private final LayoutInflater inflater;
    private final List<ToDoItem> todos;

    public ToDoListAdapter(Context context, List<ToDoItem> todos) {
        super(context, R.layout.todo_list_item, todos);
        inflater = LayoutInflater.from(context);
        this.todos = todos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.todo_list_item, parent, false);
        }

        final ToDoItem todo = getItem(position);

        ((TextView) convertView.findViewById(R.id.todo_row_title)).setText(todo.getTitle());

        TextView deadlineView = (TextView) convertView.findViewById(R.id.todo_row_deadline);
        if (todo.isDateSet() && todo.getDeadline() != null) {
            Calendar deadline = todo.getDeadline();
            // e.g. "03 maart om 9:05"
            deadlineView.setText(String.format("%02d %s %s %d:%02d", deadline.get(Calendar.DAY_OF_MONTH),
                    deadline.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("nl")), getContext().getString(R.string.at_hour),
                    deadline.get(Calendar.HOUR_OF_DAY), deadline.get(Calendar.MINUTE)));
            deadlineView.setVisibility(View.VISIBLE);
        } else {
            deadlineView.setVisibility(View.GONE);
        }

        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.todo_row_check);
        checkBox.setChecked(todo.isFinished());
        // A click listener, not a checked-change listener, so setChecked above saves nothing.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todo.setFinished(checkBox.isChecked());
                todo.save();
                Collections.sort(todos);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }
}
