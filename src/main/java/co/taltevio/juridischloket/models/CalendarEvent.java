/*
 * ActiveAndroid model whose @Column fields map one-to-one to columns of the CalendarEvents table,
 * accessed through plain getters and setters and persisted by save() inherited from Model. Two
 * flags gate other fields: reminderSet gates reminderDate, and locationSet gates the coordinates.
 * The geocoding callback sets the latitude, the longitude and locationSet together, then saves. An
 * event whose place was never found keeps null coordinates and a false locationSet.
 */
package co.taltevio.juridischloket.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;
import java.util.Calendar;

/**
 * ActiveAndroid row for an appointment. It is Serializable so it can be passed in a Bundle.
 * Advice-desk appointments (jlAppointment) are not made in the app.
 */
@Table(name = "CalendarEvents")
public class CalendarEvent extends Model implements Serializable {

    @Column(name = "title")
    private String title;

    @Column(name = "address")
    private String address;

    @Column(name = "date")
    private Calendar date;

    /**
     * Only meaningful while reminderSet is true.
     */
    @Column(name = "reminderDate")
    private Calendar reminderDate;

    @Column(name = "reminderSet")
    private boolean reminderSet;

    @Column(name = "jlAppointment")
    private boolean jlAppointment;

    /**
     * Flags whether eventLatitude and eventLongitude hold the place of the appointment.
     */
    @Column(name = "locationSet")
    private boolean locationSet;

    /**
     * Boxed, so it stays null until a place is stored; building a LatLng from a null value would
     * throw on unboxing.
     */
    @Column(name = "eventLatitude")
    private Double eventLatitude;

    @Column(name = "eventLongitude")
    private Double eventLongitude;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Calendar getDate() {
        return date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public Calendar getReminderDate() {
        return reminderDate;
    }

    public void setReminderDate(Calendar reminderDate) {
        this.reminderDate = reminderDate;
    }

    public boolean isReminderSet() {
        return reminderSet;
    }

    public void setReminderSet(boolean reminderSet) {
        this.reminderSet = reminderSet;
    }

    public boolean isJlAppointment() {
        return jlAppointment;
    }

    public void setJlAppointment(boolean jlAppointment) {
        this.jlAppointment = jlAppointment;
    }

    public boolean isLocationSet() {
        return locationSet;
    }

    public void setLocationSet(boolean locationSet) {
        this.locationSet = locationSet;
    }

    /**
     * Returns null when no place was ever stored; check isLocationSet before unboxing it to a
     * double.
     */
    public Double getEventLatitude() {
        return eventLatitude;
    }

    public void setEventLatitude(Double eventLatitude) {
        this.eventLatitude = eventLatitude;
    }

    public Double getEventLongitude() {
        return eventLongitude;
    }

    public void setEventLongitude(Double eventLongitude) {
        this.eventLongitude = eventLongitude;
    }
}
