// Stand-in for ActiveAndroid (not served by any registry here): start of a query for model rows.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type, false);
    }
}
