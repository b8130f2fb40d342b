package co.taltevio.juridischloket.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The bundled category database: problem categories (zjlcategory), their subcategories
 * (zjlprefillcategory) and the documents to bring for each (zjlprefilltask). It is filled from
 * assets/prefill.sql, one statement per line, when the database is first created.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "categories.db";
    private static final int DATABASE_VERSION = 1;
    private static final String PREFILL_FILE = "prefill.sql";

    private static DataBaseHelper instance;

    private final Context context;

    private DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * One helper per application; a new application (as in tests) gets a new helper.
     */
    public static synchronized DataBaseHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new DataBaseHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(PREFILL_FILE), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    db.execSQL(line);
                }
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + PREFILL_FILE, e);
        }
    }

    /**
     * There is only one version of the bundled data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
