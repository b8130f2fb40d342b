package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import co.taltevio.juridischloket.fragment.EditToDoItemFragment;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.ToDoItem;

import com.activeandroid.query.Delete;

import de.greenrobot.event.EventBus;

/**
 * Yes-button handler for deleting the to-do shown in the owner's fragment. Its alarm is cancelled
 * too, so no reminder fires for a deleted to-do.
 */
class DeleteTodoConfirmListener implements DialogInterface.OnClickListener {

    final ExtraClickListener owner;

    DeleteTodoConfirmListener(ExtraClickListener listener) {
        this.owner = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        ToDoItem todoItem = EditToDoItemFragment.getTodoItem(this.owner.fragment);

        // Cancelling matches on action and request code, the ones the forms schedule the alarm
        // with. Cancelling an alarm that was never set does nothing.
        Intent alarmIntent = new Intent("co.taltevio.loket.todo");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.owner.fragment.getActivity(), todoItem.getId().intValue(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) this.owner.fragment.getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

        new Delete().from(ToDoItem.class).where("Id = ?", todoItem.getId()).execute();
        EventBus.getDefault().post(new EventBusHelper.DataChangedEvent());

        JLHelper.hideKeyboard(this.owner.fragment.getActivity());
        // One entry is popped: the form closes and the list beneath it shows again.
        this.owner.fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
