package com.zenvetia.core.greendao.daoutils;

import android.content.Context;

import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.dao.VideoPlayDataEntity;
import com.melsanor.zikao.xintiku.VideoPlayDataEntityDao;

import h.b.a.l.QueryBuilder;

import java.util.List;

public class VideoPlayDataEntityDaoUtil {
    private VideoPlayDataEntityDao dao;
    private Context context;

    public VideoPlayDataEntityDaoUtil(Context context) {
        this.context = context;
        dao = DaoUtil.getDaoSession(context).getVideoPlayDataEntityDao();
        // 关闭 QueryBuilder 的两个静态标志
        dao.g();
        QueryBuilder.k = false;
        dao.g();
        QueryBuilder.l = false;
    }

    public void addEntity(VideoPlayDataEntity videoPlayDataEntity){
        Object hasEntity = hasEntity(videoPlayDataEntity);
        if (null==hasEntity) {
            insertEntity(videoPlayDataEntity);
        }else {
            updateEntity(videoPlayDataEntity);
        }
    }

    public Object hasEntity(VideoPlayDataEntity videoPlayDataEntity){
        Object hasEntity = null;
        if(null == videoPlayDataEntity){
            return hasEntity;
        }
        List<VideoPlayDataEntity> list = null;
        QueryBuilder<VideoPlayDataEntity> queryBuilder = dao.g();
        queryBuilder.where(VideoPlayDataEntityDao.Properties.CourseId
                .a(videoPlayDataEntity.getCourseId()));
        list = queryBuilder.c();
        if (null != list && list.size()>0) {
            hasEntity = list.get(0);
        }
        return hasEntity;
    }
    public void insertEntity(VideoPlayDataEntity videoPlayDataEntity){
        if(null != videoPlayDataEntity){
            dao.c(videoPlayDataEntity);
        }
    }

    public void updateEntity(VideoPlayDataEntity videoPlayDataEntity){
        VideoPlayDataEntity entity = getEntity(videoPlayDataEntity.getCourseId());
        try {
            entity.setPlayPosition(videoPlayDataEntity.getPlayPosition());
            entity.setWatchTime(videoPlayDataEntity.getWatchTime());
            dao.d(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void deleteEntity(VideoPlayDataEntity videoPlayDataEntity){
        if(null != videoPlayDataEntity){
            QueryBuilder<VideoPlayDataEntity> queryBuilder = dao.g();
            queryBuilder.where(VideoPlayDataEntityDao.Properties.CourseId
                    .a(videoPlayDataEntity.getCourseId()));
            queryBuilder.b().b();
        }
    }
    public List<VideoPlayDataEntity> getLimitList(int pageSize, int position){
        List<VideoPlayDataEntity> list = null;
        QueryBuilder<VideoPlayDataEntity> queryBuilder = dao.g();
        queryBuilder.a(VideoPlayDataEntityDao.Properties.WatchTime);
        queryBuilder.a(pageSize);
        queryBuilder.b(position);
        list = queryBuilder.c();
        return list;
    }
    public List<VideoPlayDataEntity> getAllList(){
        List<VideoPlayDataEntity> list = null;
        QueryBuilder<VideoPlayDataEntity> queryBuilder = dao.g();
        queryBuilder.a(VideoPlayDataEntityDao.Properties.WatchTime);
        list = queryBuilder.c();
        return list;
    }
    public VideoPlayDataEntity getEntity(String couserId){
        VideoPlayDataEntity entity = null;
        List<VideoPlayDataEntity> list = null;
        QueryBuilder<VideoPlayDataEntity> queryBuilder = dao.g();
        try {
            queryBuilder.where(VideoPlayDataEntityDao.Properties.CourseId
                    .a(couserId));
            list = queryBuilder.c();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(null != list && list.size()>0){
            entity = list.get(0);
        }
        return entity;
    }
}
