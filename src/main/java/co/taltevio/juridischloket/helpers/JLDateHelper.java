package co.taltevio.juridischloket.helpers;

import java.util.Calendar;

/**
 * Static store shared by the date and time pickers and the forms that open them. The forms clear
 * it when they are left.
 */
public class JLDateHelper {

    private static Calendar date;
    private static Calendar reminderDate;

    public static Calendar getDate() {
        return date;
    }

    public static void setDate(Calendar date) {
        JLDateHelper.date = date;
    }

    public static Calendar getReminderDate() {
        return reminderDate;
    }

    public static void setReminderDate(Calendar reminderDate) {
        JLDateHelper.reminderDate = reminderDate;
    }

    /**
     * The hour of the day (0-23) without padding, e.g. "9".
     */
    public static String getHoursFromDate(Calendar calendar) {
        return String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * The minutes as two digits, e.g. "05".
     */
    public static String getMinutesFromDate(Calendar calendar) {
        return String.format("%02d", calendar.get(Calendar.MINUTE));
    }
}
