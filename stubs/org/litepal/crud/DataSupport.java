// Stand-in for LitePal's org.litepal.crud.DataSupport (not served): base class of the app's stored models.
// Really saves, updates, finds and deletes rows in SQLite (the database opened by LitePal.initialize),
// one table per model class and one column per persistable field (see ModelTable).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {
    /** Row id of this object once saved or found; 0 before. */
    transient long baseObjId;
    /** Field names that the next update writes as their default value. */
    private transient Set<String> fieldsToSetToDefault;

    /**
     * Inserts this object as a new row (all persistable fields) and writes the new row id into its id
     * field; an object that was already saved or found is written back to its row instead.
     */
    public boolean save() {
        ModelTable table = ModelTable.of(getClass());
        SQLiteDatabase db = table.db();
        ContentValues values = new ContentValues();
        for (Field f : table.fields) {
            ModelTable.put(values, f, this);
        }
        if (baseObjId > 0) {
            if (values.size() > 0) {
                db.update(table.tableName, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            }
            table.setId(this, baseObjId);
            return true;
        }
        long id;
        if (values.size() == 0) {
            id = db.insert(table.tableName, "id", null);
        } else {
            id = db.insert(table.tableName, null, values);
        }
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        table.setId(this, id);
        return true;
    }

    /**
     * Updates the row with that id: writes the fields whose value differs from the model's default
     * (as a new instance has it), and the fields named by {@link #setToDefault(String)} as their default.
     * Returns the number of rows changed.
     */
    public int update(long id) {
        ModelTable table = ModelTable.of(getClass());
        SQLiteDatabase db = table.db();
        Object empty = table.emptyModel();
        ContentValues values = new ContentValues();
        for (Field f : table.fields) {
            Object value = ModelTable.get(f, this);
            Object defaultValue = ModelTable.get(f, empty);
            if (value == null ? defaultValue != null : !value.equals(defaultValue)) {
                ModelTable.put(values, f, this);
            }
        }
        if (fieldsToSetToDefault != null) {
            for (String name : fieldsToSetToDefault) {
                for (Field f : table.fields) {
                    if (f.getName().equalsIgnoreCase(name)) {
                        ModelTable.put(values, f, empty);
                    }
                }
            }
            fieldsToSetToDefault.clear();
        }
        if (values.size() == 0) {
            return 0;
        }
        return db.update(table.tableName, values, "id = ?", new String[]{String.valueOf(id)});
    }

    /** Makes the next {@link #update(long)} write this field as its default value. */
    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) {
            fieldsToSetToDefault = new LinkedHashSet<>();
        }
        fieldsToSetToDefault.add(fieldName);
    }

    /** conditions[0] is an SQL WHERE clause with ? placeholders, the rest are its arguments. */
    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.mConditions = conditions;
        return query;
    }

    /** An SQL ORDER BY clause in field names, e.g. "createTime desc". */
    public static ClusterQuery order(String column) {
        ClusterQuery query = new ClusterQuery();
        query.mOrderBy = column;
        return query;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return find(modelClass, null, null);
    }

    /** Deletes the rows that match the conditions (all rows when there is none); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        ModelTable table = ModelTable.of(modelClass);
        return table.db().delete(table.tableName, whereClause(conditions), whereArgs(conditions));
    }

    /** Writes the values (keys are field names) to the rows that match the conditions; returns how many. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        ModelTable table = ModelTable.of(modelClass);
        SQLiteDatabase db = table.db();
        if (values == null || values.size() == 0) {
            return 0;
        }
        return db.update(table.tableName, values, whereClause(conditions), whereArgs(conditions));
    }

    static <T> List<T> find(Class<T> modelClass, String[] conditions, String orderBy) {
        ModelTable table = ModelTable.of(modelClass);
        SQLiteDatabase db = table.db();
        List<T> result = new ArrayList<>();
        Cursor cursor = db.query(table.tableName, null, whereClause(conditions), whereArgs(conditions),
                null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                result.add(modelClass.cast(table.read(cursor)));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
