/*
 * greenDAO mapping between PracticeRecord and a one-column table keyed by a nullable _id.
 * createTable and dropTable send DDL straight to a Database. AbstractDao uses bindValues to fill
 * insert and update statements, readKey and readEntity to build objects from cursor rows, and
 * updateKeyAfterInsert to copy the SQLite row id into an entity inserted without one.
 */
package com.melsanor.zikao.xintiku;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.dao.PracticeRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PRACTICE_RECORD".
*/
public class PracticeRecordDao extends AbstractDao<PracticeRecord, Long> {

    public static final String TABLENAME = "PRACTICE_RECORD";

    /**
     * Properties of entity PracticeRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps to cursor offset + 0 and bind index 1; true marks the primary key, named
         * _id in the table.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public PracticeRecordDao(DaoConfig config) {
        super(config);
    }
    
    public PracticeRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this when the table exists makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRACTICE_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRACTICE_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PracticeRecord entity) {
        // Statements are reused, so without clearing, a null id would pick up the prior entity's
        // bound id, e.g. 5, instead of a new rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PracticeRecord entity) {
        // Raw SQLiteStatement counterpart of the binding above; keep them identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // NULL yields null rather than a number; offset is the first column of this entity in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PracticeRecord readEntity(Cursor cursor, int offset) {
        PracticeRecord entity = new PracticeRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PracticeRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PracticeRecord entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the insert's rowid is this entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PracticeRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PracticeRecord entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
