/*
 * Stores and reads video download records through greenDAO, keyed by download id. addEntity does
 * an upsert: hasEntity looks for a row with the same download id, then insertEntity adds the
 * record, or updateEntity replaces it by deleting every row with that id and inserting the passed
 * object whole. getDoneList and getUnDoneList split rows on whether their status equals
 * VodDownLoadEntityUtil.DOWNSTATUS_DONE. The constructor turns off greenDAO's static query logging
 * for the whole process.
 */
package com.zenvetia.core.greendao.daoutils;

import android.content.Context;

import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.melsanor.zikao.xintiku.VodDownLoadMyEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class VodDownloadEntityDaoUtil {
    private VodDownLoadMyEntityDao dao;
    private Context context;

    public VodDownloadEntityDaoUtil(Context context) {
        this.context = context;
        dao = DaoUtil.getDaoSession(context).getVodDownLoadMyEntityDao();
        // 关闭 QueryBuilder 的两个静态标志
        dao.queryBuilder();
        // Both flags are static on QueryBuilder, so every greenDAO query in the process stops
        // logging SQL and values.
        QueryBuilder.LOG_SQL = false;
        dao.queryBuilder();
        QueryBuilder.LOG_VALUES = false;
    }

    /**
     * 添加一条记录，另外保证不会有重复的
     *
     * @param entity DownLoadMyEntity
     */
    public void addEntity(VodDownLoadMyEntity entity) {
        // A null argument yields null from hasEntity and goes to insertEntity, which skips null,
        // so nothing is written.
        Object hasEntity = hasEntity(entity);
        if (null == hasEntity) {
            insertEntity(entity);
        } else {
            updateEntity(entity);
        }
    }

    /**
     * 是否已经存在这条记录
     *
     * @param entity DownLoadMyEntity
     * @return Object
     */
    public Object hasEntity(VodDownLoadMyEntity entity) {
        Object hasEntity = null;
        if (null == entity) {
            return hasEntity;
        }
        List<VodDownLoadMyEntity> list = null;
        try {
            QueryBuilder<VodDownLoadMyEntity> queryBuilder = dao.queryBuilder();
            queryBuilder.where(VodDownLoadMyEntityDao.Properties.DownLoadId
                    .eq(entity.getDownLoadId()));
            list = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != list && list.size() > 0) {
            hasEntity = list.get(0);
        }
        return hasEntity;
    }

    public void insertEntity(VodDownLoadMyEntity entity) {
        if (null != entity) {
            try {
                // Any exception from the insert is dropped without logging, so a failed insert is
                // not reported to the caller.
                dao.insert(entity);
            } catch (Exception e) {
            }
        }
    }

    /**
     * synchronized on this instance, so two updates through the same util cannot interleave their
     * delete and insert. Unsynchronized methods and other instances are not covered by this lock.
     */
    public synchronized void updateEntity(VodDownLoadMyEntity entity) {
        VodDownLoadMyEntity dEntity = getEntity(entity.getDownLoadId());
        try {
            // The delete comes first so that the inserted record ends up as the only row with this
            // download id. deleteEntity skips null, so when no row exists this only inserts.
            deleteEntity(dEntity);
            insertEntity(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteEntity(VodDownLoadMyEntity entity) {
        if (null != entity) {
            QueryBuilder<VodDownLoadMyEntity> queryBuilder = dao.queryBuilder();
            queryBuilder.where(VodDownLoadMyEntityDao.Properties.DownLoadId
                    .eq(entity.getDownLoadId()));
            // Removes every matching row in SQL without detaching entity objects already loaded in
            // the session.
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public List<VodDownLoadMyEntity> getDoneList() {
        List<VodDownLoadMyEntity> list = null;
        QueryBuilder<VodDownLoadMyEntity> queryBuilder = dao.queryBuilder();
        // Keeps only rows whose status equals DOWNSTATUS_DONE (4).
        queryBuilder.where(VodDownLoadMyEntityDao.Properties.NStatus
                .eq(Integer.valueOf(VodDownLoadEntityUtil.DOWNSTATUS_DONE)));
        list = queryBuilder.list();
        return list;
    }

    public synchronized List<VodDownLoadMyEntity> getUnDoneList() {
        List<VodDownLoadMyEntity> list = null;
        QueryBuilder<VodDownLoadMyEntity> queryBuilder = dao.queryBuilder();
        // Keeps every other status, for example waiting (1), stopped (2), started (3) and error
        // (5).
        queryBuilder.where(VodDownLoadMyEntityDao.Properties.NStatus
                .notEq(Integer.valueOf(VodDownLoadEntityUtil.DOWNSTATUS_DONE)));
        list = queryBuilder.list();
        return list;
    }

    public synchronized List<VodDownLoadMyEntity> getAllList() {
        // No ordering is applied, so rows come back in whatever order the database returns them.
        return dao.queryBuilder().list();
    }

    /**
     * The argument is matched against the download id column. The method returns the first match,
     * or null when there is no match or the query fails.
     */
    public VodDownLoadMyEntity getEntity(String vodSubject) {
        VodDownLoadMyEntity entity = null;
        List<VodDownLoadMyEntity> list = null;
        QueryBuilder<VodDownLoadMyEntity> queryBuilder = dao.queryBuilder();
        try {
            queryBuilder.where(VodDownLoadMyEntityDao.Properties.DownLoadId
                    .eq(vodSubject));
            list = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != list && list.size() > 0) {
            entity = list.get(0);
        }
        return entity;
    }
}
