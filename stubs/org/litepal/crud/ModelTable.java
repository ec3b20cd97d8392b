// Part of the LitePal stand-in (org.litepal.crud, not served): maps a DataSupport model class to its
// SQLite table (one table per class, named by the simple class name; one column per persistable field;
// the field "id" is the INTEGER PRIMARY KEY AUTOINCREMENT column). Tables are created on first use.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class ModelTable {
    private static final Map<Class<?>, ModelTable> sTables = new HashMap<>();
    /** Tables already created or completed, per open database. */
    private static final Map<SQLiteDatabase, Set<String>> sChecked = new WeakHashMap<>();

    final Class<?> modelClass;
    final String tableName;
    /** The model's id field (int or long named "id" or "_id"), or null. */
    final Field idField;
    /** Persistable fields, in declaration order (subclass first). */
    final List<Field> fields;
    private Object emptyModel;

    private ModelTable(Class<?> modelClass) {
        this.modelClass = modelClass;
        this.tableName = modelClass.getSimpleName();
        Field id = null;
        List<Field> list = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || !isSupported(f.getType())) {
                    continue;
                }
                f.setAccessible(true);
                if (id == null && isIdField(f)) {
                    id = f;
                } else {
                    list.add(f);
                }
            }
        }
        this.idField = id;
        this.fields = Collections.unmodifiableList(list);
    }

    static synchronized ModelTable of(Class<?> modelClass) {
        ModelTable table = sTables.get(modelClass);
        if (table == null) {
            table = new ModelTable(modelClass);
            sTables.put(modelClass, table);
        }
        return table;
    }

    /** The open database, with this model's table created (or completed with new columns) on first use. */
    SQLiteDatabase db() {
        SQLiteDatabase db = LitePal.getDatabase();
        synchronized (ModelTable.class) {
            Set<String> checked = sChecked.get(db);
            if (checked == null) {
                checked = new HashSet<>();
                sChecked.put(db, checked);
            }
            if (!checked.contains(tableName)) {
                createOrComplete(db);
                checked.add(tableName);
            }
        }
        return db;
    }

    private void createOrComplete(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields) {
            sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
        }
        sql.append(')');
        db.execSQL(sql.toString());

        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        for (Field f : fields) {
            if (!existing.contains(f.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + f.getName() + " " + sqlType(f.getType()));
            }
        }
    }

    /** A new instance made with the model's no-argument constructor. */
    Object newInstance() {
        try {
            Constructor<?> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(modelClass.getName() + " needs a no-argument constructor", e);
        }
    }

    /** A model as its no-argument constructor leaves it: the reference for default values. */
    synchronized Object emptyModel() {
        if (emptyModel == null) {
            emptyModel = newInstance();
        }
        return emptyModel;
    }

    static Object get(Field f, Object model) {
        try {
            return f.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object model, Object value) {
        try {
            f.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    long getId(Object model) {
        if (idField == null) {
            return 0;
        }
        return ((Number) get(idField, model)).longValue();
    }

    void setId(Object model, long id) {
        if (idField == null) {
            return;
        }
        Class<?> t = idField.getType();
        if (t == int.class || t == Integer.class) {
            set(idField, model, (int) id);
        } else {
            set(idField, model, id);
        }
    }

    /** Puts the field's value of the model into values, under the field name. */
    static void put(ContentValues values, Field f, Object model) {
        String key = f.getName();
        Object v = get(f, model);
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof Integer) {
            values.put(key, (Integer) v);
        } else if (v instanceof Long) {
            values.put(key, (Long) v);
        } else if (v instanceof Short) {
            values.put(key, (Short) v);
        } else if (v instanceof Byte) {
            values.put(key, (Byte) v);
        } else if (v instanceof Float) {
            values.put(key, (Float) v);
        } else if (v instanceof Double) {
            values.put(key, (Double) v);
        } else if (v instanceof Boolean) {
            values.put(key, (Boolean) v ? 1 : 0);
        } else if (v instanceof Character) {
            values.put(key, String.valueOf(v));
        } else if (v instanceof Date) {
            values.put(key, ((Date) v).getTime());
        } else {
            values.put(key, (String) v);
        }
    }

    /** Builds a model from the cursor's current row: every mapped column and the id. */
    Object read(Cursor cursor) {
        Object model = newInstance();
        int idIndex = cursor.getColumnIndex("id");
        long id = idIndex >= 0 ? cursor.getLong(idIndex) : 0;
        setId(model, id);
        if (model instanceof DataSupport) {
            ((DataSupport) model).baseObjId = id;
        }
        for (Field f : fields) {
            int i = cursor.getColumnIndex(f.getName());
            if (i < 0) {
                continue;
            }
            Class<?> t = f.getType();
            if (cursor.isNull(i)) {
                if (!t.isPrimitive()) {
                    set(f, model, null);
                }
                continue;
            }
            Object value;
            if (t == int.class || t == Integer.class) {
                value = cursor.getInt(i);
            } else if (t == long.class || t == Long.class) {
                value = cursor.getLong(i);
            } else if (t == short.class || t == Short.class) {
                value = cursor.getShort(i);
            } else if (t == byte.class || t == Byte.class) {
                value = (byte) cursor.getInt(i);
            } else if (t == float.class || t == Float.class) {
                value = cursor.getFloat(i);
            } else if (t == double.class || t == Double.class) {
                value = cursor.getDouble(i);
            } else if (t == boolean.class || t == Boolean.class) {
                value = readBoolean(cursor, i);
            } else if (t == char.class || t == Character.class) {
                String s = cursor.getString(i);
                if (s.isEmpty()) {
                    continue;
                }
                value = s.charAt(0);
            } else if (t == Date.class) {
                value = new Date(cursor.getLong(i));
            } else {
                value = cursor.getString(i);
            }
            set(f, model, value);
        }
        return model;
    }

    /** Booleans are stored as 1/0; a value written as text through ContentValues reads as "true"/"1". */
    private static boolean readBoolean(Cursor cursor, int i) {
        if (cursor.getType(i) == Cursor.FIELD_TYPE_STRING) {
            String s = cursor.getString(i);
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }
        return cursor.getLong(i) != 0;
    }

    private static boolean isIdField(Field f) {
        Class<?> t = f.getType();
        return ("id".equalsIgnoreCase(f.getName()) || "_id".equalsIgnoreCase(f.getName()))
                && (t == int.class || t == long.class || t == Integer.class || t == Long.class);
    }

    private static boolean isSupported(Class<?> t) {
        return t.isPrimitive() || t == String.class || t == Date.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class
                || t == Float.class || t == Double.class || t == Boolean.class || t == Character.class;
    }

    private static String sqlType(Class<?> t) {
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        return "INTEGER";
    }
}
