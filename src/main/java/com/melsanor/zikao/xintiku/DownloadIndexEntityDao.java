/*
 * greenDAO mapping between DownloadIndexEntity and an eight-column table keyed by a nullable _id.
 * createTable and dropTable run DDL directly on a Database. AbstractDao fills insert and update
 * statements through bindValues, rebuilds objects from cursor rows through readKey and readEntity,
 * and stores the SQLite row id in an unsaved entity through updateKeyAfterInsert. Property
 * ordinals, CREATE TABLE column order, bind indexes and cursor offsets must agree: the column with
 * ordinal n is read at offset + n and bound at index n + 1, so dsc with ordinal 6 binds at 7.
 * String columns may be NULL, while bundleId and hasOpen are NOT NULL.
 */
package com.melsanor.zikao.xintiku;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.dao.DownloadIndexEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DOWNLOAD_INDEX_ENTITY".
*/
public class DownloadIndexEntityDao extends AbstractDao<DownloadIndexEntity, Long> {

    public static final String TABLENAME = "DOWNLOAD_INDEX_ENTITY";

    /**
     * Properties of entity DownloadIndexEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 give each column's position in the cursor; the bind index is one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The int and boolean properties map to NOT NULL columns, unlike the String ones.
         */
        public final static Property BundleId = new Property(1, int.class, "bundleId", false, "BUNDLE_ID");
        public final static Property BundleName = new Property(2, String.class, "bundleName", false, "BUNDLE_NAME");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(4, String.class, "filePath", false, "FILE_PATH");
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Dsc = new Property(6, String.class, "dsc", false, "DSC");
        /**
         * Stored as an INTEGER holding 0 or 1.
         */
        public final static Property HasOpen = new Property(7, boolean.class, "hasOpen", false, "HAS_OPEN");
    }

    /**
     * The session form below also hands AbstractDao its owning DaoSession.
     */
    public DownloadIndexEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadIndexEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this against an existing table makes SQLite raise an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_INDEX_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BUNDLE_ID\" INTEGER NOT NULL ," + // 1: bundleId
                "\"BUNDLE_NAME\" TEXT ," + // 2: bundleName
                "\"FILE_NAME\" TEXT ," + // 3: fileName
                "\"FILE_PATH\" TEXT ," + // 4: filePath
                "\"CREATE_TIME\" TEXT ," + // 5: createTime
                "\"DSC\" TEXT ," + // 6: dsc
                "\"HAS_OPEN\" INTEGER NOT NULL );"); // 7: hasOpen
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_INDEX_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadIndexEntity entity) {
        // Statements are reused, so clearing first keeps a null field of this entity from
        // inheriting the previous entity's bound value.
        stmt.clearBindings();
 
        // A null id leaves _id unbound, so SQLite assigns a new rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // bundleId is a primitive and is bound on every call, matching its NOT NULL column.
        stmt.bindLong(2, entity.getBundleId());
 
        // Null strings stay unbound after clearBindings, so their columns are stored as NULL.
        String bundleName = entity.getBundleName();
        if (bundleName != null) {
            stmt.bindString(3, bundleName);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
 
        String dsc = entity.getDsc();
        if (dsc != null) {
            stmt.bindString(7, dsc);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(8, entity.getHasOpen() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadIndexEntity entity) {
        // Same binding for the raw SQLiteStatement path; both overloads must stay in step with
        // each other and with the column order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Index 2 is bundleId at ordinal 1.
        stmt.bindLong(2, entity.getBundleId());
 
        String bundleName = entity.getBundleName();
        if (bundleName != null) {
            stmt.bindString(3, bundleName);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
 
        String dsc = entity.getDsc();
        if (dsc != null) {
            stmt.bindString(7, dsc);
        }
        stmt.bindLong(8, entity.getHasOpen() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, e.g. after another entity's
        // columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DownloadIndexEntity readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and lets the three-argument form fill it, so field reading lives
        // in one place.
        DownloadIndexEntity entity = new DownloadIndexEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownloadIndexEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // There is no null check because BUNDLE_ID is NOT NULL.
        entity.setBundleId(cursor.getInt(offset + 1));
        entity.setBundleName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFilePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDsc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any non-zero value reads as true: 1 gives true and 0 gives false.
        entity.setHasOpen(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DownloadIndexEntity entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the insert's rowid is the id written back into the
        // entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DownloadIndexEntity entity) {
        if(entity != null) {
            // Returns null both for a null entity and for one not yet inserted.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadIndexEntity entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True, consistent with readEntity and updateKeyAfterInsert changing entity instances in
        // place.
        return true;
    }
    
}
