/*
 * greenDAO mapping between KnowledgePoint and a one-column table keyed by a nullable _id.
 * createTable and dropTable issue DDL on a Database directly. AbstractDao calls bindValues to fill
 * insert and update statements, readKey and readEntity to rebuild objects from cursor rows, and
 * updateKeyAfterInsert to put the SQLite row id into an entity inserted without one.
 */
package com.melsanor.zikao.xintiku;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.dao.KnowledgePoint;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "KNOWLEDGE_POINT".
*/
public class KnowledgePointDao extends AbstractDao<KnowledgePoint, Long> {

    public static final String TABLENAME = "KNOWLEDGE_POINT";

    /**
     * Properties of entity KnowledgePoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is read at cursor offset + 0 and bound at index 1; true marks _id as the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public KnowledgePointDao(DaoConfig config) {
        super(config);
    }
    
    public KnowledgePointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this on an existing table makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"KNOWLEDGE_POINT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KNOWLEDGE_POINT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KnowledgePoint entity) {
        // Statements are reused; clearing stops a null id from reusing the previous entity's id,
        // e.g. 5, so SQLite can assign a fresh one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KnowledgePoint entity) {
        // Raw SQLiteStatement version of the binding above; both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor; NULL stays null instead of
        // becoming a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public KnowledgePoint readEntity(Cursor cursor, int offset) {
        KnowledgePoint entity = new KnowledgePoint();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, KnowledgePoint entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(KnowledgePoint entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the rowid of the insert is the id stored here.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(KnowledgePoint entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KnowledgePoint entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
