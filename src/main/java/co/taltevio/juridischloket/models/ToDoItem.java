/*
 * ActiveAndroid row for a to-do entry with a title, a note, a finished flag, an alarm Calendar and
 * a deadline Calendar. The booleans isAlarmSet and isDateSet are stored apart from the Calendar
 * fields, and nothing here ties them together, so callers must update them alongside the dates.
 * compareTo sorts unfinished items before finished ones.
 */
package co.taltevio.juridischloket.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;
import java.util.Calendar;

@Table(name = "ToDoItem")
public class ToDoItem extends Model implements Serializable, Comparable<ToDoItem> {

    @Column(name = "title")
    private String title;

    @Column(name = "isAlarmSet")
    private boolean isAlarmSet;

    @Column(name = "note")
    private String note;

    @Column(name = "isFinished")
    private boolean isFinished;

    @Column(name = "alarmDate")
    private Calendar alarmDate;

    @Column(name = "deadline")
    private Calendar deadline;

    @Column(name = "isDateSet")
    private boolean isDateSet;

    public Calendar getDeadline() {
        return deadline;
    }

    public void setDeadline(Calendar deadline) {
        this.deadline = deadline;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Calendar getAlarmDate() {
        return alarmDate;
    }

    public void setAlarmDate(Calendar alarmDate) {
        this.alarmDate = alarmDate;
    }

    public boolean isAlarmSet() {
        return isAlarmSet;
    }

    public void setAlarmSet(boolean alarmSet) {
        isAlarmSet = alarmSet;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setDateSet(boolean dateSet) {
        isDateSet = dateSet;
    }

    public boolean isDateSet() {
        return isDateSet;
    }

    @Override
    public int compareTo(ToDoItem toDoItem) {
        // Returns 0 when both items share the same finished state, -1 when only this one is
        // unfinished and 1 when only this one is finished. Collections.sort is stable, so [done X,
        // open Y, done Z] becomes [Y, X, Z], keeping each group's original order.
        if((this.isFinished && toDoItem.isFinished) || (!this.isFinished && !toDoItem.isFinished)) {
            return 0;
        }
        else if(this.isFinished){
            return 1;
        }
        else
            return -1;
    }
}
