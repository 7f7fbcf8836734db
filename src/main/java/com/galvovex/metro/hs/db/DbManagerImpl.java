/*
 * Stores annotated objects in one SQLite database, opened once per process through a
 * double-checked singleton. Tables are created lazily: selector, saveOrUpdate and delete all call
 * ensureTable first, which builds the table from the class's @Column fields and remembers its
 * name. Reflection over declared fields works in both directions: saving turns each field into
 * text, and reading creates an instance and sets its fields from the cursor's strings. Every
 * SQLite or reflection failure is rethrown as DbException.
 */
package com.galvovex.metro.hs.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvovex.metro.hs.common.FounderMetro;
import com.galvovex.metro.hs.db.annotation.Column;
import com.galvovex.metro.hs.db.annotation.Table;
import com.galvovex.metro.hs.db.ex.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * SQLite实现（数据库founder_metro.db）。表在首次使用时按实体类的注解创建；条件值全部作为SQL参数传入。
 */
public class DbManagerImpl implements DbManager {

    public static final String DB_NAME = "founder_metro.db";

    /**
     * Whitelist for where(); the operator is pasted into the SQL text itself, so only these six
     * can ever appear there.
     */
    private static final Set<String> OPERATORS = new HashSet<>(Arrays.asList("=", "!=", "<", "<=", ">", ">="));

    private static volatile DbManagerImpl instance;

    private final SQLiteDatabase db;
    /**
     * Names of the tables this instance has already created; guarded by the lock of the
     * synchronized ensureTable.
     */
    private final Set<String> createdTables = new HashSet<>();

    private DbManagerImpl(Context context) {
        // Version 1 with empty onCreate and onUpgrade: the helper only opens the file, and the
        // tables come from ensureTable on first use.
        db = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase sqLiteDatabase) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /**
     * @param context 为null时用FounderMetro初始化时设置的Context
     */
    public static DbManagerImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (DbManagerImpl.class) {
                if (instance == null) {
                    // Only the first call's context is used; later calls return the existing
                    // instance and ignore their argument. The application context is preferred so
                    // the singleton does not keep an Activity alive.
                    Context ctx = context != null ? context : FounderMetro.getInstance().getContext();
                    instance = new DbManagerImpl(ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
                }
            }
        }
        return instance;
    }

    private static String tableName(Class<?> type) throws DbException {
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new DbException(type.getName() + " has no @Table");
        }
        return table.name();
    }

    /**
     * Only fields declared on the class itself count, not inherited ones; each is made accessible
     * so private fields can be read and written.
     */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (field.getAnnotation(Column.class) != null) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private synchronized String ensureTable(Class<?> type) throws DbException {
        String table = tableName(type);
        if (createdTables.contains(table)) {
            return table;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table).append("\" (");
        boolean hasId = false;
        List<Field> fields = columns(type);
        for (int i = 0; i < fields.size(); i++) {
            Column column = fields.get(i).getAnnotation(Column.class);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append('"').append(column.name()).append("\" TEXT");
            // Only the first isId column becomes PRIMARY KEY and any later one stays plain TEXT,
            // because SQLite rejects a table with more than one column-level primary key.
            if (column.isId() && !hasId) {
                sql.append(" PRIMARY KEY");
                hasId = true;
            }
        }
        // A class with no @Column fields still gets a valid table through an integer surrogate
        // key, because CREATE TABLE needs at least one column.
        if (fields.isEmpty()) {
            sql.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        }
        sql.append(")");
        try {
            db.execSQL(sql.toString());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        // Recorded only after the statement succeeds, so a failed creation is tried again on the
        // next call.
        createdTables.add(table);
        return table;
    }

    @Override
    public <T> Selector<T> selector(final Class<T> entityType) throws DbException {
        final String table = ensureTable(entityType);
        return new Selector<T>() {
            private String whereClause;
            private String[] whereArgs;

            @Override
            public Selector<T> where(String column, String op, Object value) throws DbException {
                // Together these checks keep everything except the value out of the SQL text: the
                // operator must be in the whitelist and the column must match an @Column name,
                // otherwise DbException is thrown.
                if (!OPERATORS.contains(op)) {
                    throw new DbException("unsupported operator " + op);
                }
                boolean known = false;
                for (Field field : columns(entityType)) {
                    if (field.getAnnotation(Column.class).name().equals(column)) {
                        known = true;
                    }
                }
                if (!known) {
                    throw new DbException("unknown column " + column);
                }
                // Each call replaces the previous condition, so chaining where keeps only the last
                // one. Example: where("user_id", "=", 7) produces the clause "user_id" = ? with
                // the argument "7".
                whereClause = "\"" + column + "\" " + op + " ?";
                whereArgs = new String[]{value == null ? null : String.valueOf(value)};
                return this;
            }

            @Override
            public List<T> findAll() throws DbException {
                List<T> result = new ArrayList<>();
                // If where was never called, both the clause and the arguments are null, so every
                // row is returned.
                try (Cursor cursor = db.query("\"" + table + "\"", null, whereClause, whereArgs, null, null, null)) {
                    List<Field> fields = columns(entityType);
                    while (cursor.moveToNext()) {
                        // Needs an accessible no-argument constructor. Values are always set as
                        // Strings, so a @Column field of another type fails with a
                        // RuntimeException that becomes DbException; a missing or NULL column
                        // leaves the field at its default.
                        T entity = entityType.newInstance();
                        for (Field field : fields) {
                            int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                            if (index >= 0 && !cursor.isNull(index)) {
                                field.set(entity, cursor.getString(index));
                            }
                        }
                        result.add(entity);
                    }
                } catch (ReflectiveOperationException | RuntimeException e) {
                    throw new DbException(e);
                }
                return result;
            }
        };
    }

    @Override
    public void saveOrUpdate(Object entity) throws DbException {
        String table = ensureTable(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                Object value = field.get(entity);
                values.put(field.getAnnotation(Column.class).name(), value == null ? null : String.valueOf(value));
            }
            // CONFLICT_REPLACE removes any row with the same primary key before inserting, so a
            // class with an isId column is updated by key, while a class without one gains a new
            // row on every save.
            db.insertWithOnConflict("\"" + table + "\"", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (IllegalAccessException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    @Override
    public void delete(Class<?> entityType) throws DbException {
        String table = ensureTable(entityType);
        try {
            // Empties the table but keeps it, so the entry in createdTables stays valid.
            db.delete("\"" + table + "\"", null, null);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }
}
