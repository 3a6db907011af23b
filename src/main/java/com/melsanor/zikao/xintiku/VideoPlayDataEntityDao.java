/*
 * greenDAO mapping between VideoPlayDataEntity and a four-column table keyed by a nullable _id.
 * createTable and dropTable run DDL directly on a Database. AbstractDao fills insert and update
 * statements through bindValues, rebuilds objects from cursor rows through readKey and readEntity,
 * and stores the SQLite row id in an unsaved entity through updateKeyAfterInsert. Property
 * ordinals, column order, bind indexes and cursor offsets must agree: ordinal n is read at offset
 * + n and bound at n + 1. courseId may be NULL, while both long columns are NOT NULL.
 */
package com.melsanor.zikao.xintiku;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.dao.VideoPlayDataEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_PLAY_DATA_ENTITY".
*/
public class VideoPlayDataEntityDao extends AbstractDao<VideoPlayDataEntity, Long> {

    public static final String TABLENAME = "VIDEO_PLAY_DATA_ENTITY";

    /**
     * Properties of entity VideoPlayDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 give each column's cursor position; bind indexes are one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The only nullable data column; the two long properties below map to NOT NULL columns.
         */
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property PlayPosition = new Property(2, long.class, "playPosition", false, "PLAY_POSITION");
        public final static Property WatchTime = new Property(3, long.class, "watchTime", false, "WATCH_TIME");
    }

    /**
     * The session form below also hands AbstractDao its owning DaoSession.
     */
    public VideoPlayDataEntityDao(DaoConfig config) {
        super(config);
    }
    
    public VideoPlayDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this against an existing table makes SQLite raise an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_PLAY_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COURSE_ID\" TEXT ," + // 1: courseId
                "\"PLAY_POSITION\" INTEGER NOT NULL ," + // 2: playPosition
                "\"WATCH_TIME\" INTEGER NOT NULL );"); // 3: watchTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_PLAY_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoPlayDataEntity entity) {
        // Statements are reused, so clearing keeps a null id or courseId from inheriting the
        // previous entity's bound value.
        stmt.clearBindings();
 
        // A null id leaves _id unbound, so SQLite assigns a new rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null courseId stays unbound after clearBindings and is stored as NULL.
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
        // Both longs are primitives and are bound on every call, matching their NOT NULL columns.
        stmt.bindLong(3, entity.getPlayPosition());
        stmt.bindLong(4, entity.getWatchTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoPlayDataEntity entity) {
        // Same binding for the raw SQLiteStatement path; both overloads must stay in step with the
        // column order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
        stmt.bindLong(3, entity.getPlayPosition());
        stmt.bindLong(4, entity.getWatchTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; a NULL _id gives null rather
        // than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoPlayDataEntity readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and lets the three-argument form fill it, so field reading lives
        // in one place.
        VideoPlayDataEntity entity = new VideoPlayDataEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoPlayDataEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // COURSE_ID can be NULL, so it is checked before getString.
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No null checks are made because both columns are NOT NULL.
        entity.setPlayPosition(cursor.getLong(offset + 2));
        entity.setWatchTime(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoPlayDataEntity entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the insert's rowid is the id written back and returned
        // as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoPlayDataEntity entity) {
        if(entity != null) {
            // Returns null both for a null entity and for one not yet inserted.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoPlayDataEntity entity) {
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
