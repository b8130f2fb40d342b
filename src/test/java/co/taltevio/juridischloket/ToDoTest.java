/*
 * Robolectric tests open the to-do list from dashboard card three over stored items and check its
 * order: unfinished items in stored order, finished ones last. They add an item with a deadline
 * and an alarm, then edit, delete and finish items, checking the database through JLDbHelper and
 * alarms through ShadowAlarmManager. The pick helper goes through the date picker and then the
 * time picker it opens. assertRefused checks the empty-title dialog on both forms. One test
 * recreates the activity while the time picker is open.
 */
package co.taltevio.juridischloket;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import co.taltevio.juridischloket.activity.MainFragmentActivity;
import co.taltevio.juridischloket.fragment.AddToDoItemFragment;
import co.taltevio.juridischloket.fragment.EditToDoItemFragment;
import co.taltevio.juridischloket.helpers.JLDbHelper;
import co.taltevio.juridischloket.models.ToDoItem;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import static co.taltevio.juridischloket.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The to-do list from dashboard card three: add, edit, delete, finishing by the check box; and the
 * title validation of both forms.
 */
@RunWith(RobolectricTestRunner.class)
public class ToDoTest {

    @Test
    public void toDosAreListedAddedEditedDeletedAndFinished() {
        TestSupport.storeTodo("Oud", true);
        TestSupport.storeTodo("Nieuw", false);
        TestSupport.storeTodo("Bellen", false);
        MainFragmentActivity activity = TestSupport.startAt(R.id.card_layout_three);
        ListView list = (ListView) activity.findViewById(R.id.todo_list);
        // "Oud" is finished, so it comes after the two unfinished items, which keep their stored
        // order.
        assertEquals(Arrays.asList("Nieuw", "Bellen", "Oud"), TestSupport.rowTexts(list, R.id.todo_row_title));

        // Add with a deadline and an alarm next year; the alarm is scheduled.
        TestSupport.clickMenu(activity, R.id.action_add);
        ((EditText) activity.findViewById(R.id.title_txt)).setText("Huur betalen");
        // Next year keeps both times in the future. The month argument 2 is March, because picker
        // months start at 0.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // The deadline is 3 March at 9:05 and the alarm 2 March at 18:30. The add form shows the
        // month in lower case ("maart").
        pick(activity.findViewById(R.id.deadline_txt), year, 2, 3, 9, 5);
        pick(activity.findViewById(R.id.alarm_txt), year, 2, 2, 18, 30);
        assertTrue(text(activity, R.id.deadline_txt).endsWith(" 03 maart om 9:05"));
        TestSupport.clickMenu(activity, R.id.action_save);
        // Index 3 follows the three items stored before.
        ToDoItem added = JLDbHelper.getAllTodos().get(3);
        assertEquals("Huur betalen", added.getTitle());
        assertTrue(added.isDateSet() && added.isAlarmSet());
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertEquals(added.getAlarmDate().getTimeInMillis(), alarms.getScheduledAlarms().get(0).triggerAtTime);
        assertEquals("Huur betalen", Shadows.shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent().getStringExtra("todoItem"));
        list = (ListView) activity.findViewById(R.id.todo_list);
        // The new unfinished item goes after the existing unfinished ones and before the finished
        // "Oud".
        assertEquals(Arrays.asList("Nieuw", "Bellen", "Huur betalen", "Oud"), TestSupport.rowTexts(list, R.id.todo_row_title));

        // Edit: the fields are filled; clearing the alarm (no view of the form does this) cancels it.
        TestSupport.clickRow(list, 2);
        assertEquals("Huur betalen", text(activity, R.id.title_edit_text));
        // The edit form writes the month capitalised ("Maart"), unlike the add form.
        assertTrue(text(activity, R.id.todo_date_button).endsWith(" 03 Maart om 9:05"));
        assertTrue(text(activity, R.id.todo_alarm_button).endsWith(" 02 Maart om 18:30"));
        ((EditText) activity.findViewById(R.id.title_edit_text)).setText("Huur betaald");
        ((TextView) activity.findViewById(R.id.todo_alarm_button)).setText("");
        TestSupport.clickMenu(activity, R.id.action_save);
        ToDoItem edited = JLDbHelper.getAllTodos().get(3);
        assertEquals("Huur betaald", edited.getTitle());
        assertFalse(edited.isAlarmSet());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // Delete after the question.
        list = (ListView) activity.findViewById(R.id.todo_list);
        TestSupport.clickRow(list, 2);
        // The extra button asks the delete_task_msg question; the positive answer deletes the
        // item, leaving three.
        TestSupport.click(activity.findViewById(R.id.todo_extra_button));
        TestSupport.answerDialog(activity, R.string.delete_task_msg, DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, JLDbHelper.getAllTodos().size());
        list = (ListView) activity.findViewById(R.id.todo_list);
        assertEquals(Arrays.asList("Nieuw", "Bellen", "Oud"), TestSupport.rowTexts(list, R.id.todo_row_title));

        // The check box finishes "Nieuw", which moves behind the unfinished one; the dashboard follows.
        TestSupport.click(list.getChildAt(0).findViewById(R.id.todo_row_check));
        // Index 1 is "Nieuw" in stored order.
        assertTrue(JLDbHelper.getAllTodos().get(1).isFinished());
        assertEquals(Arrays.asList("Bellen", "Nieuw", "Oud"), TestSupport.rowTexts(list, R.id.todo_row_title));
        activity.onBackPressed();
        TestSupport.idle();
        // Only "Bellen" is still open, so the dashboard card shows a count of 1.
        assertEquals(Arrays.asList("1", "openstaande taak"), Arrays.asList(text(activity, R.id.todos_count), text(activity, R.id.todos_text)));
    }

    /** The deadline's time picker, open while the screen turns, goes on with the picked date on the new screen. */
    @Test
    public void deadlinePickerGoesOnAfterTheScreenTurns() {
        MainFragmentActivity activity = TestSupport.startAt(R.id.card_layout_three);
        TestSupport.clickMenu(activity, R.id.action_add);
        TestSupport.click(activity.findViewById(R.id.deadline_txt));
        // Confirming the date opens the time picker. The screen turns before the time is picked,
        // and the deadline then shows on the recreated activity.
        TestSupport.pickDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 2, 3);
        activity = TestSupport.turn(activity);
        TestSupport.pickTime(9, 5);
        assertTrue(text(activity, R.id.deadline_txt).endsWith(" 03 maart om 9:05"));
    }

    @Test
    public void emptyTitleIsRefusedOnAddAndEdit() {
        TestSupport.storeTodo("Bellen", false);
        MainFragmentActivity activity = TestSupport.startAt(R.id.card_layout_three);

        TestSupport.clickMenu(activity, R.id.action_add);
        ((EditText) activity.findViewById(R.id.title_txt)).setText("   ");
        TestSupport.clickMenu(activity, R.id.action_save);
        assertRefused(activity, AddToDoItemFragment.class);
        assertEquals(1, JLDbHelper.getAllTodos().size());

        // Back returns to the list, so its row 0 ("Bellen") can be opened in the edit form.
        activity.onBackPressed();
        TestSupport.idle();
        TestSupport.clickRow((ListView) activity.findViewById(R.id.todo_list), 0);
        ((EditText) activity.findViewById(R.id.title_edit_text)).setText("");
        TestSupport.clickMenu(activity, R.id.action_save);
        assertRefused(activity, EditToDoItemFragment.class);
        assertEquals("Bellen", JLDbHelper.getAllTodos().get(0).getTitle());
    }

    /** Taps the field and picks the date, then the time, in the pickers it opens. */
    private static void pick(View field, int year, int month, int day, int hour, int minute) {
        // Tapping the field opens the date picker; its OK opens the time picker, so the order here
        // is required.
        TestSupport.click(field);
        TestSupport.pickDate(year, month, day);
        TestSupport.pickTime(hour, minute);
    }

    /** The refusal is shown, its button closes it, and the form stays. */
    private static void assertRefused(MainFragmentActivity activity, Class<?> form) {
        TestSupport.answerDialog(activity, R.string.todo_title_empty, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(form.isInstance(TestSupport.shown(activity)));
    }
}
