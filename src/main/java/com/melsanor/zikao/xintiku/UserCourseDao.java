/*
 * greenDAO mapping between UserCourse and a one-column table keyed by a nullable _id. createTable
 * and dropTable execute DDL on a Database directly. AbstractDao relies on bindValues for insert
 * and update statements, on readKey and readEntity to rebuild cursor rows, and on
 * updateKeyAfterInsert to store the SQLite row id in an entity saved without one.
 */
package com.melsanor.zikao.xintiku;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.dao.UserCourse;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_COURSE".
*/
public class UserCourseDao extends AbstractDao<UserCourse, Long> {

    public static final String TABLENAME = "USER_COURSE";

    /**
     * Properties of entity UserCourse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is cursor offset + 0 and bind index 1; true marks _id as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public UserCourseDao(DaoConfig config) {
        super(config);
    }
    
    public UserCourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, this fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_COURSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_COURSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserCourse entity) {
        // Statements are reused; clearing keeps a null id from being written as the previous
        // entity's id, e.g. 5, so SQLite assigns a new rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserCourse entity) {
        // Raw SQLiteStatement twin of the method above; both must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor; a NULL _id stays null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserCourse readEntity(Cursor cursor, int offset) {
        UserCourse entity = new UserCourse();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserCourse entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserCourse entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the insert's rowid is the id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserCourse entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserCourse entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
