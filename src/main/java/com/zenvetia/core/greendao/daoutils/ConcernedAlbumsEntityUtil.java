/*
 * Maps a JSON array of followed-album objects into ConcernedAlbumsEntity objects in array order.
 * Every field is read with the opt methods, which return 0 or an empty string for missing keys, so
 * no missing key stops the parse.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.ConcernedAlbumsEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConcernedAlbumsEntityUtil {

    /**
     * Unlike the other parsers, this one declares no JSONException: optJSONObject returns null for
     * an element that is not an object, and that null is added to the list as it is.
     */
    public static List<ConcernedAlbumsEntity> parseFromJsonArray(JSONArray jsonArray) {

        List<ConcernedAlbumsEntity> list = new ArrayList<ConcernedAlbumsEntity>();

        if (jsonArray != null && jsonArray.length() >= 1) {

            for (int i = 0; i < jsonArray.length(); i++) {

                list.add(parseFromJsonObject(jsonArray.optJSONObject(i)));

            }

        }

        return list;
    }

    private static ConcernedAlbumsEntity parseFromJsonObject(JSONObject jsonObject) {

        if (jsonObject == null) {
            return null;
        }

        ConcernedAlbumsEntity pConcernedAlbumsEntity = new ConcernedAlbumsEntity();

        pConcernedAlbumsEntity.setAlbumParentId(jsonObject.optInt("albumParentId"));

        // Two key names are accepted for the child album id. albumId wins when both are present,
        // and when neither exists setAlbumChildId is not called at all.
        if (jsonObject.has("albumId")) {
            pConcernedAlbumsEntity.setAlbumChildId(jsonObject.optInt("albumId"));
        } else if (jsonObject.has("albumChildId")) {
            pConcernedAlbumsEntity.setAlbumChildId(jsonObject.optInt("albumChildId"));
        }

        pConcernedAlbumsEntity.setAlbumIcon(jsonObject.optString("albumIcon"));
        pConcernedAlbumsEntity.setAlbumName(jsonObject.optString("albumName"));
        pConcernedAlbumsEntity.setAlbumDesp(jsonObject.optString("albumDesp"));
        pConcernedAlbumsEntity.setAlbumMasterTotalNum(jsonObject.optInt("albumMasterTotalNum"));
        pConcernedAlbumsEntity.setAlbumReplyTotalNum(jsonObject.optInt("albumReplyTotalNum"));
        pConcernedAlbumsEntity.setAlbumNewMasterNum(jsonObject.optInt("albumNewMasterNum"));
        pConcernedAlbumsEntity.setAlbumParentName(jsonObject.optString("albumParentName"));
        pConcernedAlbumsEntity.setIsMyMajor(jsonObject.optInt("isMyMajor"));

        pConcernedAlbumsEntity.setAlbumFavFlag(jsonObject.optInt("albumFavFlag"));

        return pConcernedAlbumsEntity;
    }

}
