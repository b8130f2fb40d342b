package co.taltevio.juridischloket.helpers;

import co.taltevio.juridischloket.models.AudioRecording;
import co.taltevio.juridischloket.models.CalendarEvent;
import co.taltevio.juridischloket.models.Contact;
import co.taltevio.juridischloket.models.Document;
import co.taltevio.juridischloket.models.PrefillTask;
import co.taltevio.juridischloket.models.ToDoItem;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

/**
 * The ActiveAndroid queries the screens use. The lists returned are fresh and mutable, so callers
 * may sort them or remove entries.
 */
public class JLDbHelper {

    /**
     * All appointments, earliest date first.
     */
    public static List<CalendarEvent> getAllCalendarEvents() {
        return new Select().from(CalendarEvent.class).orderBy("date ASC").execute();
    }

    /**
     * Every to-do, finished or not, in the order they were added.
     */
    public static List<ToDoItem> getAllTodos() {
        return new Select().from(ToDoItem.class).execute();
    }

    public static List<ToDoItem> getAllUnFinishedTodos() {
        return new Select().from(ToDoItem.class).where("isFinished = ?", 0).execute();
    }

    public static List<PrefillTask> getAllPrefilledTasks() {
        return new Select().from(PrefillTask.class).execute();
    }

    /**
     * Own contacts and the advice desk offices together; each screen drops the kind it does not
     * show.
     */
    public static ArrayList<Contact> getAllContacts() {
        return new ArrayList<Contact>(new Select().from(Contact.class).execute());
    }

    public static List<Document> getAllDocuments() {
        return new Select().from(Document.class).execute();
    }

    public static List<AudioRecording> getAllAudioRecordings() {
        return new Select().from(AudioRecording.class).execute();
    }

    /**
     * The contact with the id it had in the bundled data, or null.
     */
    public static Contact getContactByRemoteId(int remoteId) {
        return new Select().from(Contact.class).where("remoteId = ?", remoteId).executeSingle();
    }

    /**
     * The advice desk appointment with the latest date, or null when there is none.
     */
    public static CalendarEvent getJLAppointment() {
        return new Select().from(CalendarEvent.class).where("jlAppointment = ?", 1).orderBy("date DESC").executeSingle();
    }

    public static void deleteEventFromDbById(Long id) {
        new Delete().from(CalendarEvent.class).where("Id = ?", id).execute();
    }

    /**
     * Deletes the prefill tasks linked to the appointment through their appointmentId column.
     */
    public static void deletePrefillDocuments(Long appointmentId) {
        new Delete().from(PrefillTask.class).where("appointmentId = ?", appointmentId).execute();
    }
}
