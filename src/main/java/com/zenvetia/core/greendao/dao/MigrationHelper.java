/*
 * Migrates greenDAO tables while keeping data in columns that exist in both versions. First every
 * existing table is copied into a temporary table. Then each DAO's own static dropTable and
 * createTable are called by reflection, and rows are copied back for the shared columns. Each step
 * runs over the whole class list before the next starts, so every copy exists before any table is
 * dropped. NOT NULL columns new to the schema are filled with '' for TEXT and 0 for other types;
 * other new columns are left out of the insert.
 */
package com.zenvetia.core.greendao.dao;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema migration for greenDAO: copies each table to a temp table, recreates the tables of the current schema
 * and copies back the columns that both versions have.
 */
public class MigrationHelper {
    private static final String TEMP_SUFFIX = "_TEMP";
    /**
     * Created lazily with no locking; the helper keeps no other state between calls.
     */
    private static MigrationHelper instance;

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        generateTempTables(db, daoClasses);
        // dropTable gets true, which greenDAO takes as ifExists. createTable gets false for
        // ifNotExists, which works here because the table has just been dropped.
        callStatic(db, "dropTable", true, daoClasses);
        callStatic(db, "createTable", false, daoClasses);
        restoreData(db, daoClasses);
    }

    @SafeVarargs
    private final void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String tableName = new DaoConfig(db, daoClass).tablename;
            // A table that is new in this schema has no data to save, so no copy is made and
            // restoreData skips it as well.
            if (!tableExists(db, tableName)) {
                continue;
            }
            String tempTableName = tableName + TEMP_SUFFIX;
            // Removes any temp table with the same name first, so the CREATE ... AS below cannot
            // fail on an existing one.
            db.execSQL("DROP TABLE IF EXISTS \"" + tempTableName + "\"");
            // CREATE ... AS SELECT copies the rows and column names; only the column names are
            // consulted later.
            db.execSQL("CREATE TEMPORARY TABLE \"" + tempTableName + "\" AS SELECT * FROM \"" + tableName + "\"");
        }
    }

    @SafeVarargs
    private final void callStatic(Database db, String methodName, boolean flag, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                // Looks for the static method declared on the DAO class itself with the exact
                // (Database, boolean) signature.
                Method method = daoClass.getDeclaredMethod(methodName, Database.class, boolean.class);
                method.invoke(null, db, flag);
            } catch (Exception e) {
                // Any reflection failure, or an exception thrown inside the invoked method, is
                // rethrown unchecked with the method and class names, which ends the migration at
                // that class.
                throw new RuntimeException("greenDAO migration: " + methodName + " failed for " + daoClass.getSimpleName(), e);
            }
        }
    }

    @SafeVarargs
    private final void restoreData(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            String tableName = daoConfig.tablename;
            String tempTableName = tableName + TEMP_SUFFIX;
            // A missing temp table means the old schema had no such table, so the newly created
            // empty table is kept as it is.
            if (!tableExists(db, tempTableName)) {
                continue;
            }
            List<String> tempColumns = getColumns(db, tempTableName);
            List<String> columns = new ArrayList<>();
            List<String> values = new ArrayList<>();
            boolean shared = false;
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
            try {
                while (cursor.moveToNext()) {
                    String column = cursor.getString(1);
                    // For example, take an old table (A, B) and a new table (A, C TEXT NOT NULL,
                    // D). A is copied, C gets '' and D is left out. The result is INSERT (A, C)
                    // SELECT A, '' from the temp table.
                    if (tempColumns.contains(column)) {
                        values.add("\"" + column + "\"");
                        shared = true;
                    } else if (cursor.getInt(3) == 1) {
                        // a NOT NULL column that the old version lacks gets its type's empty value
                        values.add("TEXT".equalsIgnoreCase(cursor.getString(2)) ? "''" : "0");
                    } else {
                        continue;
                    }
                    columns.add("\"" + column + "\"");
                }
            } finally {
                cursor.close();
            }
            // With no shared column the insert is skipped, even when NOT NULL fillers were
            // collected, because no old data can carry over.
            if (shared) {
                db.execSQL("INSERT INTO \"" + tableName + "\" (" + TextUtils.join(",", columns) + ") SELECT "
                        + TextUtils.join(",", values) + " FROM \"" + tempTableName + "\"");
            }
            // The temp copy is dropped whether or not rows were copied back.
            db.execSQL("DROP TABLE \"" + tempTableName + "\"");
        }
    }

    private static boolean tableExists(Database db, String tableName) {
        Cursor cursor = null;
        try {
            // Adds the count from the main schema to the count from the temporary schema, which is
            // where generateTempTables puts its _TEMP copies.
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?"
                    + " UNION ALL SELECT COUNT(*) FROM sqlite_temp_master WHERE name = ?", new String[]{tableName, tableName});
            int count = 0;
            // The UNION ALL gives one row per schema, and the loop sums both rows.
            while (cursor.moveToNext()) {
                count += cursor.getInt(0);
            }
            return count > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows but still reports the column names in table order.
            cursor = db.rawQuery("SELECT * FROM \"" + tableName + "\" LIMIT 0", null);
            // Arrays.asList is copied into an ArrayList, so the caller gets its own list.
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
