/*
 * Maps WrongQuestion entities to a one-column SQLite table through greenDAO, where the only stored
 * value is the entity's Long id in the _id column. createTable and dropTable run the table's DDL.
 * The two bindValues overloads write the id into statements, the read methods rebuild entities
 * from cursor rows, and updateKeyAfterInsert copies the row id SQLite assigns back onto the
 * entity. Cursor position offset + 0, Property ordinal 0 and bind index 1 all refer to the same
 * _id column, so they must change together.
 */
package com.melsanor.zikao.xintiku;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.dao.WrongQuestion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WRONG_QUESTION".
*/
public class WrongQuestionDao extends AbstractDao<WrongQuestion, Long> {

    public static final String TABLENAME = "WRONG_QUESTION";

    /**
     * Properties of entity WrongQuestion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset that readKey and readEntity use. true marks it as the
         * primary key, mapped to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public WrongQuestionDao(DaoConfig config) {
        super(config);
    }
    
    public WrongQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WRONG_QUESTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WRONG_QUESTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WrongQuestion entity) {
        // Clearing first means a null id leaves parameter 1 as NULL rather than a value left from
        // an earlier use of the statement. On insert, SQLite then assigns a new id for the INTEGER
        // PRIMARY KEY.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WrongQuestion entity) {
        // Same binding as the overload above, but for a plain Android SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WrongQuestion readEntity(Cursor cursor, int offset) {
        WrongQuestion entity = new WrongQuestion();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WrongQuestion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WrongQuestion entity, long rowId) {
        // rowId is the id SQLite gave the new row. Writing it back lets later updates and deletes
        // find this entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WrongQuestion entity) {
        // Unlike hasKey, this accepts a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WrongQuestion entity) {
        // Needs a non-null entity. An entity whose id is still null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
