// Stand-in for ActiveAndroid (not served by any registry here): the table part of a Select or
// Delete, with its where clauses (ANDed) and order.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From<T extends Model> {

    private final TableInfo info;
    private final boolean delete;
    private final List<String> clauses = new ArrayList<>();
    private final List<String> args = new ArrayList<>();
    private String orderBy;

    From(Class<T> type, boolean delete) {
        this.info = TableInfo.of(type);
        this.delete = delete;
    }

    /** Adds a clause with `?` placeholders for the args; clauses are ANDed. */
    public From<T> where(String clause, Object... args) {
        clauses.add("(" + clause + ")");
        for (Object arg : args) {
            this.args.add(TableInfo.toSqlArg(arg));
        }
        return this;
    }

    public From<T> orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /** Select: the matching rows. Delete: deletes them and returns an empty list. */
    public List<T> execute() {
        if (delete) {
            info.delete(whereSql(), argsArray());
            return new ArrayList<>();
        }
        return info.select(whereSql(), argsArray(), orderBy, null);
    }

    /** The first matching row, or null. */
    public T executeSingle() {
        List<T> rows = info.select(whereSql(), argsArray(), orderBy, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private String whereSql() {
        return clauses.isEmpty() ? null : android.text.TextUtils.join(" AND ", clauses);
    }

    private String[] argsArray() {
        return args.isEmpty() ? null : args.toArray(new String[0]);
    }
}
