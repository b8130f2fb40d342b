// Stand-in for ActiveAndroid (not served by any registry here): start of a delete of model rows.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {

    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type, true);
    }
}
