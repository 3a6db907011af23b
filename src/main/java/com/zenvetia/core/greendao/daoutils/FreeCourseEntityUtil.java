/*
 * Parses JSON free-course album records into FreeCourseEntity objects. parseFromJsonArray calls
 * parseFromJsonObject once per element. That method copies scalar fields one try block at a time.
 * It then collects the "content" string of each entry in the nested "resPostSlaveList" array,
 * through getCommendContent, into the album content list. A missing or mistyped key skips only its
 * own setter, so the entity keeps its default for that field.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.entity.FreeCourseEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeCourseEntityUtil {
    /**
     * Returns the entry's "content" string, or null when the key is missing or unreadable. That
     * null is still added to the album content list, so a stored list has one slot per nested
     * entry.
     */
    private static  String getCommendContent(JSONObject jsonobject){
        String postSlaveContent = null;
        try {
            postSlaveContent = jsonobject.getString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postSlaveContent;
    }
    /**
     * Returns an empty list for null or empty input. An element that is not a JSON object throws a
     * JSONException to the caller.
     */
    public static List<FreeCourseEntity> parseFromJsonArray(JSONArray jsonArray)
            throws JSONException {
        List<FreeCourseEntity> mFreeCourseList = new ArrayList<FreeCourseEntity>();
        if (jsonArray == null || jsonArray.length() < 1) {
            return mFreeCourseList;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject mJSONObject = jsonArray.getJSONObject(i);
            FreeCourseEntity freeCourseEntity = parseFromJsonObject(mJSONObject);
            mFreeCourseList.add(freeCourseEntity);
        }
        return mFreeCourseList;
    }

    private static FreeCourseEntity parseFromJsonObject(JSONObject jsonobject){
        // Both locals are created before the null check. Because the array starts empty, a missing
        // "resPostSlaveList" means the loop runs zero times and the album content is set to an
        // empty, non-null list.
        List<String> postSlaveContent = new ArrayList<>();//专辑描述
        JSONArray postSlaveList_json = new JSONArray();
        if (jsonobject == null) {
            return null;
        }
        FreeCourseEntity freeCourseInfo = new FreeCourseEntity();
        try {
            freeCourseInfo.setClassId(jsonobject.getInt("classId"));//专辑id-单品id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setClassSubject(jsonobject.getString("classSubject"));//专辑名称
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setClassOperator(jsonobject.getString("classOperator"));//专辑运营词
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setClassOperatorDetail(jsonobject.getString("classOperatorDetail"));//专辑运营词详情
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setClassVideo(jsonobject.getString("classVideo"));//专辑视频
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The JSON key "beginTime", not "startTime", feeds the start time.
            freeCourseInfo.setStartTime(jsonobject.getString("beginTime"));//专辑开始时间
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            freeCourseInfo.setEndTime(jsonobject.getString("endTime"));//专辑结束时间
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            freeCourseInfo.setShareUrl(jsonobject.getString("shareUrl"));//分享url
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setFriendsShareIcon(jsonobject.getString("friendsShareIcon"));//微信好友
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setFriendsShareSubject(jsonobject.getString("friendsShareSubject"));//微信好友
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setCircleShareIcon(jsonobject.getString("circleShareIcon"));//微信朋友圈
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setCircleShareSubject(jsonobject.getString("circleShareSubject"));//微信朋友圈
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setAlbumParentId(jsonobject.getInt("albumParentId"));//专辑父id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setAlbumChildId(jsonobject.getInt("albumChildId"));//专辑子id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setPostMasterId(jsonobject.getInt("postMasterId"));//专辑当前丛号
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setCreateTime(jsonobject.getString("createTime"));//专辑创建时间
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setModifyTime(jsonobject.getString("modifyTime"));//专辑修改时间
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setDeleteFlag(jsonobject.getInt("deleteFlag"));//专辑删除标记
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setPostSlaveCount(jsonobject.getInt("postSlaveCount"));//专辑从种子总数
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setPostReplyCount(jsonobject.getInt("postReplyCount"));//专辑回复数量
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setLiveProvider(jsonobject.getString("liveProvider"));//供应商id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setLiveWebcastid(jsonobject.getString("liveWebcastid"));//直播视频id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setPlayWebcastid(jsonobject.getString("playWebcastid"));//回看直播视频id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setLiveStatus(jsonobject.getString("liveStatus"));//直播视频状态
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setRegisteredFlag(jsonobject.getString("registeredFlag"));// 注册标志
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setLessonName(jsonobject.getString("lessonName"));// 课程名称
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setImgUrl(jsonobject.getString("imgUrl"));//专辑图片
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setLessonDate(jsonobject.getString("lessonDate"));//课程日期
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // On failure postSlaveList_json keeps its empty array, and the loop below relies on
            // this to avoid a null.
            postSlaveList_json = jsonobject.getJSONArray("resPostSlaveList");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //获取json中的数组长度，从json数组中将数据取出
        try {
            // The loop bound comes from the saved array, while each element is read again from
            // jsonobject. If an entry is not an object, the catch skips setAlbumContent and the
            // entity keeps its default album content. Example: for three entries whose second
            // lacks "content", the list becomes [text, null, text].
            for (int i = 0; i < postSlaveList_json.length(); i++) {
                postSlaveContent.add(getCommendContent(jsonobject.getJSONArray("resPostSlaveList").getJSONObject(i)));
            }
            freeCourseInfo.setAlbumContent(postSlaveContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setDiff(jsonobject.getString("diff"));//专辑diff
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeCourseInfo.setUserCount(jsonobject.getInt("userCount"));//在线学习人数
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An entity is returned even when every key was missing; only null input yields null.
        return freeCourseInfo;
    }
}
