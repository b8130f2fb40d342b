// Stand-in for ActiveAndroid (not served by any registry here): base class of the stored models.
// Serializable, so a model passed in a Bundle keeps its row id.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;

public abstract class Model implements Serializable {

    /** The row id; null until the first save. */
    private Long id;

    public Long getId() {
        return id;
    }

    final void setId(Long id) {
        this.id = id;
    }

    /** Inserts the row (and sets the id) or, once saved, updates it by id. */
    public void save() {
        TableInfo info = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase(info);
        if (id == null) {
            id = db.insert(info.getTableName(), null, info.toValues(this));
        } else {
            db.update(info.getTableName(), info.toValues(this), "Id = ?", new String[]{String.valueOf(id)});
        }
    }
}
