// Stand-in for ActiveAndroid (not served by any registry here): maps a @Table model class to its
// SQLite table and converts between its @Column fields and rows.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {

    private static final Map<Class<?>, TableInfo> infos = new HashMap<>();

    private final Class<? extends Model> type;
    private final String tableName;
    private final List<Field> fields = new ArrayList<>();

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        // A class without @Table fails here with a NullPointerException, whereas ActiveAndroid
        // falls back to the class's simple name.
        this.tableName = type.getAnnotation(Table.class).name();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
    }

    public static synchronized TableInfo of(Class<? extends Model> type) {
        TableInfo info = infos.get(type);
        if (info == null) {
            info = new TableInfo(type);
            infos.put(type, info);
        }
        return info;
    }

    public String getTableName() {
        return tableName;
    }

    String getCreateSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName
                + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            Class<?> t = field.getType();
            String sqlType = t == String.class ? "TEXT"
                    : (t == Double.class || t == double.class) ? "REAL" : "INTEGER";
            sql.append(", \"").append(columnOf(field)).append("\" ").append(sqlType);
        }
        return sql.append(")").toString();
    }

    /** The rows matching the where clause (null for all), in the given order (null for none). */
    public <T extends Model> List<T> select(String where, String[] args, String orderBy, String limit) {
        Cursor cursor = ActiveAndroid.getDatabase(this).query(tableName, null, where, args, null, null, orderBy, limit);
        List<T> result = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                result.add(this.<T>fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** Deletes the rows matching the where clause (null for all). */
    public void delete(String where, String[] args) {
        ActiveAndroid.getDatabase(this).delete(tableName, where, args);
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                Object value = field.get(model);
                String column = columnOf(field);
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof String) {
                    values.put(column, (String) value);
                } else if (value instanceof Double) {
                    values.put(column, (Double) value);
                } else {
                    values.put(column, toLong(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    /** A new instance of the model class filled from the cursor's current row, its id included. */
    private <T extends Model> T fromCursor(Cursor cursor) {
        try {
            Model model = type.newInstance();
            model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
            for (Field field : fields) {
                int index = cursor.getColumnIndexOrThrow(columnOf(field));
                if (cursor.isNull(index)) {
                    continue;
                }
                Class<?> t = field.getType();
                if (t == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(model, cursor.getLong(index) != 0);
                } else if (t == int.class || t == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (t == double.class || t == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else if (t == Calendar.class) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(cursor.getLong(index));
                    field.set(model, calendar);
                } else if (t == Date.class) {
                    field.set(model, new Date(cursor.getLong(index)));
                }
            }
            @SuppressWarnings("unchecked")
            T result = (T) model;
            return result;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** A query argument as SQLite compares it with the stored value. */
    public static String toSqlArg(Object arg) {
        if (arg == null || arg instanceof String || arg instanceof Number) {
            return String.valueOf(arg);
        }
        return String.valueOf(toLong(arg));
    }

    private static long toLong(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        } else if (value instanceof Calendar) {
            return ((Calendar) value).getTimeInMillis();
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        return ((Number) value).longValue();
    }

    private static String columnOf(Field field) {
        return field.getAnnotation(Column.class).name();
    }
}
