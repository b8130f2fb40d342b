package co.taltevio.juridischloket.helpers;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Files of the document photos: where the camera writes, and where a named photo is kept.
 */
public class JLFileHelper {

    /**
     * The Uri the camera writes the new photo to (the temp file of JLHelper.getTempPath), or null
     * when external storage cannot be written. Only photos are made, so type is not read.
     */
    public static Uri getOutputMediaFileUri(int type) {
        if (!isWritingToExternalStorageAvaliable()) {
            return null;
        }
        return Uri.fromFile(new File(JLHelper.getTempPath()));
    }

    public static boolean isWritingToExternalStorageAvaliable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Moves the photo at tempPath to generatedName + ".jpg" in the documents' photo folder.
     */
    public static void saveTakenPicture(String generatedName, String tempPath) {
        new File(tempPath).renameTo(new File(JLHelper.getFolderPath(), generatedName + ".jpg"));
    }
}
