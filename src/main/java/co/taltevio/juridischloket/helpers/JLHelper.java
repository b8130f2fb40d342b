package co.taltevio.juridischloket.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

/**
 * App-wide flags, storage paths and small formatting helpers.
 */
public class JLHelper {

    private static final String[] DAYS = {"zondag", "maandag", "dinsdag", "woensdag", "donderdag", "vrijdag", "zaterdag"};
    private static final String[] MONTHS = {"januari", "februari", "maart", "april", "mei", "juni", "juli",
            "augustus", "september", "oktober", "november", "december"};

    /**
     * True while a detail screen is shown: the toolbar icon then acts as Back instead of opening
     * the drawer.
     */
    private static boolean callBackStack = false;
    private static boolean recording = false;
    private static boolean startTour = false;
    private static boolean isAppoinmentTour = false;

    public static boolean isCallBackStack() {
        return callBackStack;
    }

    public static void setCallBackStack(boolean callBackStack) {
        JLHelper.callBackStack = callBackStack;
    }

    public static void setRecording(boolean recording) {
        JLHelper.recording = recording;
    }

    /**
     * True while the guide is shown as part of the first run.
     */
    public static boolean isStartTour() {
        return startTour;
    }

    public static void setStartTour(boolean startTour) {
        JLHelper.startTour = startTour;
    }

    public static boolean isIsAppoinmentTour() {
        return isAppoinmentTour;
    }

    public static void hideKeyboard(Activity activity) {
        JlDisplayHelper.hideKeyboard(activity);
    }

    /**
     * Whether some installed app handles the given intent action.
     */
    public static boolean isIntentAvailable(Context context, String action) {
        Intent intent = new Intent(action);
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * The folder that holds the document photos, created when missing.
     */
    public static String getFolderPath() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "JLDocumenten");
        folder.mkdirs();
        return folder.getPath();
    }

    /**
     * The file the camera writes a new photo to, before it gets its own name.
     */
    public static String getTempPath() {
        return getFolderPath() + File.separator + "temp.jpg";
    }

    /**
     * The fixed file a new recording is written to, until saving renames it.
     */
    public static String getSaveRecordingPath(Context context) {
        return new File(getAudioFolder(context), "audio.3gp").getPath();
    }

    /**
     * The file of a saved recording, named after its generated name.
     */
    public static String getRecordingPath(Context context, String generatedName) {
        return new File(getAudioFolder(context), generatedName + ".3gp").getPath();
    }

    /**
     * The length of the audio file as "mm:ss", e.g. "01:05".
     */
    public static String getAudioFileLength(File file, Context context) {
        int seconds = getAudioFileLengthInMills(file, context) / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The length of the audio file in milliseconds; 0 when it cannot be read.
     */
    public static int getAudioFileLengthInMills(File file, Context context) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, Uri.fromFile(file));
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return duration == null ? 0 : Integer.parseInt(duration);
    }

    /**
     * Renames the fixed recording file to name + ".3gp" in the same folder.
     */
    public static void changeFileName(String name, Context context) {
        new File(getSaveRecordingPath(context)).renameTo(new File(getRecordingPath(context, name)));
    }

    public static void deleteAudioFileByName(Context context, String generatedName) {
        new File(getRecordingPath(context, generatedName)).delete();
    }

    /**
     * The Dutch weekday name, e.g. "maandag".
     */
    public static String getDayFromDate(Date date) {
        return DAYS[toCalendar(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The Dutch month name, e.g. "januari".
     */
    public static String getMonthFromDate(Date date) {
        return MONTHS[toCalendar(date).get(Calendar.MONTH)];
    }

    /**
     * The day of the month, 1 to 31.
     */
    public static int getDayInNumberFormatFromDate(Date date) {
        return toCalendar(date).get(Calendar.DAY_OF_MONTH);
    }

    private static File getAudioFolder(Context context) {
        File folder = new File(context.getExternalFilesDir(null), "audio");
        folder.mkdirs();
        return folder;
    }

    private static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
