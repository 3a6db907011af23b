/*
 * Stores and reads video play progress records through greenDAO, keyed by course id. addEntity
 * does an upsert: hasEntity looks for a row with the same course id, then either insertEntity
 * saves the new object or updateEntity reloads the stored row with getEntity and copies over only
 * play position and watch time. The list queries return rows with the latest watch time first,
 * either all of them or one page.
 */
package com.zenvetia.core.greendao.daoutils;

import android.content.Context;

import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.dao.VideoPlayDataEntity;
import com.melsanor.zikao.xintiku.VideoPlayDataEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class VideoPlayDataEntityDaoUtil {
    private VideoPlayDataEntityDao dao;
    private Context context;

    public VideoPlayDataEntityDaoUtil(Context context) {
        this.context = context;
        dao = DaoUtil.getDaoSession(context).getVideoPlayDataEntityDao();
        // 关闭 QueryBuilder 的两个静态标志
        dao.queryBuilder();
        // LOG_SQL and LOG_VALUES are static flags on QueryBuilder, so this turns off SQL and value
        // logging for every greenDAO query in the process, not only this DAO's.
        QueryBuilder.LOG_SQL = false;
        dao.queryBuilder();
        QueryBuilder.LOG_VALUES = false;
    }

    public void addEntity(VideoPlayDataEntity videoPlayDataEntity){
        // A null argument also yields null here and goes to insertEntity, which ignores it, so
        // nothing is written.
        Object hasEntity = hasEntity(videoPlayDataEntity);
        if (null==hasEntity) {
            insertEntity(videoPlayDataEntity);
        }else {
            updateEntity(videoPlayDataEntity);
        }
    }

    /**
     * Returns the first stored row whose course id equals the argument's, typed as Object, or null
     * when there is no match or the argument is null.
     */
    public Object hasEntity(VideoPlayDataEntity videoPlayDataEntity){
        Object hasEntity = null;
        if(null == videoPlayDataEntity){
            return hasEntity;
        }
        List<VideoPlayDataEntity> list = null;
        QueryBuilder<VideoPlayDataEntity> queryBuilder = dao.queryBuilder();
        queryBuilder.where(VideoPlayDataEntityDao.Properties.CourseId
                .eq(videoPlayDataEntity.getCourseId()));
        list = queryBuilder.list();
        // If several rows share a course id, only the first one the query returns counts as the
        // existing record.
        if (null != list && list.size()>0) {
            hasEntity = list.get(0);
        }
        return hasEntity;
    }
    public void insertEntity(VideoPlayDataEntity videoPlayDataEntity){
        if(null != videoPlayDataEntity){
            dao.insert(videoPlayDataEntity);
        }
    }

    public void updateEntity(VideoPlayDataEntity videoPlayDataEntity){
        // Only play position and watch time are copied onto the stored row; any other field of the
        // passed entity is not saved. If no row matches, entity is null, and the
        // NullPointerException from the setter is caught below, so nothing is written.
        VideoPlayDataEntity entity = getEntity(videoPlayDataEntity.getCourseId());
        try {
            entity.setPlayPosition(videoPlayDataEntity.getPlayPosition());
            entity.setWatchTime(videoPlayDataEntity.getWatchTime());
            dao.update(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void deleteEntity(VideoPlayDataEntity videoPlayDataEntity){
        if(null != videoPlayDataEntity){
            QueryBuilder<VideoPlayDataEntity> queryBuilder = dao.queryBuilder();
            queryBuilder.where(VideoPlayDataEntityDao.Properties.CourseId
                    .eq(videoPlayDataEntity.getCourseId()));
            // Deletes every row with that course id directly in SQL; entity objects already loaded
            // in the session stay attached rather than being detached.
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
    /**
     * position is a row offset, not a page number. For example, pageSize 20 and position 40 skip
     * the 40 most recently watched rows and return rows 41 to 60.
     */
    public List<VideoPlayDataEntity> getLimitList(int pageSize, int position){
        List<VideoPlayDataEntity> list = null;
        QueryBuilder<VideoPlayDataEntity> queryBuilder = dao.queryBuilder();
        queryBuilder.orderDesc(VideoPlayDataEntityDao.Properties.WatchTime);
        queryBuilder.limit(pageSize);
        queryBuilder.offset(position);
        list = queryBuilder.list();
        return list;
    }
    public List<VideoPlayDataEntity> getAllList(){
        List<VideoPlayDataEntity> list = null;
        QueryBuilder<VideoPlayDataEntity> queryBuilder = dao.queryBuilder();
        queryBuilder.orderDesc(VideoPlayDataEntityDao.Properties.WatchTime);
        list = queryBuilder.list();
        return list;
    }
    /**
     * Returns the first row whose course id equals the argument, or null. A failing query is
     * printed and also gives null.
     */
    public VideoPlayDataEntity getEntity(String couserId){
        VideoPlayDataEntity entity = null;
        List<VideoPlayDataEntity> list = null;
        QueryBuilder<VideoPlayDataEntity> queryBuilder = dao.queryBuilder();
        try {
            queryBuilder.where(VideoPlayDataEntityDao.Properties.CourseId
                    .eq(couserId));
            list = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(null != list && list.size()>0){
            entity = list.get(0);
        }
        return entity;
    }
}
