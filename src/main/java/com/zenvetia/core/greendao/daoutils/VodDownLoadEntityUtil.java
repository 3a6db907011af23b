/*
 * Defines the integer download status codes kept in a download record's status field, and a helper
 * that copies a record's fields into a new entity object.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;

public class VodDownLoadEntityUtil {

    /**
     * DOWNSTATUS_DONE (4) is the value VodDownloadEntityDaoUtil uses to split finished downloads
     * from all the others. The other four codes all count as unfinished there.
     */
    public static final int DOWNSTATUS_WAIT = 0x01;
    public static final int DOWNSTATUS_STOP = 0x02;
    public static final int DOWNSTATUS_START = 0x03;
    public static final int DOWNSTATUS_DONE = 0x04;
    public static final int DOWNSTATUS_ERROR = 0x05;


    /**
     * 设置相同的字段
     *
     * @param vodDown DownLoadMyEntity
     */
    public VodDownLoadMyEntity setUpdateEntity(VodDownLoadMyEntity vodDown) {
        // Fields that are not set below keep the new object's defaults. User id is copied twice,
        // and the second copy writes the same value again.
        VodDownLoadMyEntity downLoadEntity = new VodDownLoadMyEntity();
        downLoadEntity.setNStatus(vodDown.getNStatus());
        downLoadEntity.setDownLoadId(vodDown.getDownLoadId());
        downLoadEntity.setNickName(vodDown.getNickName());
        downLoadEntity.setConnectSvr(vodDown.getConnectSvr());
        downLoadEntity.setUserId(vodDown.getUserId());
        downLoadEntity.setDownLoadUrl(vodDown.getDownLoadUrl());
        downLoadEntity.setNLength(vodDown.getNLength());
        downLoadEntity.setNPercent(vodDown.getNPercent());
        downLoadEntity.setSAddTime(vodDown.getSAddTime());
        downLoadEntity.setNReserved1(vodDown.getNReserved1());
        downLoadEntity.setNReserved2(vodDown.getNReserved2());
        downLoadEntity.setSReserved3(vodDown.getSReserved3());
        downLoadEntity.setSReserved4(vodDown.getSReserved4());
        downLoadEntity.setUUID(vodDown.getUUID());
        downLoadEntity.setVodSubject(vodDown.getVodSubject());
        downLoadEntity.setSiteId(vodDown.getSiteId());
        downLoadEntity.setUserId(vodDown.getUserId());
        return downLoadEntity;
    }
}
