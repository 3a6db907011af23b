package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.DownloadIndexEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds DownloadIndexEntity objects from download index JSON. The DOWNSTATUS codes run from 1 to
 * 5, and none of them are used by the parsing here.
 */
public class DownloadIndexEntityUtil {
    /**
     * 下载状态：等待
     */
    public static final int DOWNSTATUS_WAIT = 1;
    /**
     * 下载状态：停止
     */
    public static final int DOWNSTATUS_STOP = 2;
    /**
     * 下载状态：进行中
     */
    public static final int DOWNSTATUS_START = 3;
    /**
     * 下载状态：完成
     */
    public static final int DOWNSTATUS_DONE = 4;
    /**
     * 下载状态：下载失败
     */
    public static final int DOWNSTATUS_ERROR = 5;

    /**
     * 解析json数据
     *
     * @param jsonArray json数据
     * @return 下载索引列表
     */
    public static List<DownloadIndexEntity> parseJsonArray(JSONArray jsonArray) throws JSONException {
        List<DownloadIndexEntity> mCourseList = new ArrayList<DownloadIndexEntity>();
        if (jsonArray == null || jsonArray.length() < 1) {
            return mCourseList;
        }
        // A non-object element makes getJSONObject throw, which aborts the whole list. An empty
        // list is returned for null or empty input, never null.
        int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            JSONObject mJSONObject = jsonArray.getJSONObject(i);
            DownloadIndexEntity entity = parseJsonObject(mJSONObject);
            mCourseList.add(entity);
        }
        return mCourseList;
    }

    /**
     * 解析json数据，构建下载索引对像
     *
     * @param jsonobject 接口返回的json数据
     * @return 返回 DownloadIndexEntity
     */
    public static DownloadIndexEntity parseJsonObject(JSONObject jsonobject) {
        if (jsonobject == null) {
            return null;
        }
        DownloadIndexEntity downloadIndex = new DownloadIndexEntity();
        // Each field has its own try block, so a missing key only leaves that field at its
        // default.
        try {
            downloadIndex.setBundleId(jsonobject.getInt("bundleId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            downloadIndex.setBundleName(jsonobject.getString("bundleName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            downloadIndex.setFileName(jsonobject.getString("fileName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            downloadIndex.setFilePath(jsonobject.getString("filePath"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            downloadIndex.setCreateTime(jsonobject.getString("createTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            downloadIndex.setDsc(jsonobject.getString("dsc"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This value is not read from the JSON: every freshly parsed index starts as not yet
        // opened.
        downloadIndex.setHasOpen(false);
        return downloadIndex;
    }
}
