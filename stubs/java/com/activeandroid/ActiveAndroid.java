// Stand-in for ActiveAndroid (not served by any registry here): holds the one SQLite database the
// models are stored in, opened on the context given to initialize.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {

    private static final String DATABASE_NAME = "Application.db";

    private static SQLiteOpenHelper openHelper;
    /** Tables made in the current database; each is made on first use. */
    private static final Set<String> createdTables = new HashSet<>();

    private ActiveAndroid() {
    }

    /**
     * Opens the database on the application context. A second call (a new application, as in tests)
     * drops the old handle and opens the database anew.
     */
    public static synchronized void initialize(Context context) {
        if (openHelper != null) {
            openHelper.close();
        }
        createdTables.clear();
        openHelper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are made lazily by getDatabase(TableInfo)
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The database, with the table of the given model class made if it is not there yet. */
    static synchronized SQLiteDatabase getDatabase(TableInfo info) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        if (createdTables.add(info.getTableName())) {
            db.execSQL(info.getCreateSql());
        }
        return db;
    }
}
