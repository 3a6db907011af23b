/*
 * Describes a mentioned user in three forms. Gson maps it from JSON using either of two key names
 * per field. Manual org.json methods convert only the id and nickname. Parcelable support carries
 * all six fields across components. A WeiboAtSpan's AtUserSpan holds one of these objects, and
 * AtSpanHelper collects them from the text.
 */
package com.zenvetia.core.span.at;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenvetia.core.utils.CollectionUtils;
import com.zenvetia.core.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AtUserEntity implements Parcelable {
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_NICKNAME = "userNickname";

    /**
     * The alternate names let Gson fill these fields from either key set, such as "userId" or
     * "id".
     */
    @SerializedName(value = "userId", alternate = {"id"})
    public int userId;
    @SerializedName(value = "userNickname", alternate = {"nickname"})
    public String userNickName;
    @SerializedName(value = "userImg", alternate = {"imageUrl"})
    private String userImg;
    /**
     * 身份
     */
    @SerializedName(value = "userCharacter")
    private String userCharacter;

    /**
     * 是否是vip
     */
    @SerializedName(value = "isVip")
    private int isVip;

    /**
     * 真实姓名
     */
    @SerializedName(value = "userName",alternate = {"trueName"})
    private String userName;

    public AtUserEntity() {

    }


    /**
     * Reads only the id and nickname under their primary keys through JsonUtils, leaving the other
     * fields at their defaults. A null object gives null.
     */
    public static AtUserEntity fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        AtUserEntity entity = new AtUserEntity();
        entity.userId = JsonUtils.getInt(object, KEY_USER_ID);
        entity.userNickName = JsonUtils.getString(object, KEY_USER_NICKNAME);

        return entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this exact order, which the Parcel constructor below reads back in
        // the same sequence. Adding or reordering a field means changing both places together.
        dest.writeInt(this.userId);
        dest.writeString(this.userNickName);
        dest.writeString(this.userImg);
        dest.writeString(this.userCharacter);
        dest.writeInt(this.isVip);
        dest.writeString(this.userName);
    }

    protected AtUserEntity(Parcel in) {
        this.userId = in.readInt();
        this.userNickName = in.readString();
        this.userImg = in.readString();
        this.userCharacter = in.readString();
        this.isVip = in.readInt();
        this.userName = in.readString();
    }

    public static final Creator<AtUserEntity> CREATOR = new Creator<AtUserEntity>() {
        @Override
        public AtUserEntity createFromParcel(Parcel source) {
            return new AtUserEntity(source);
        }

        @Override
        public AtUserEntity[] newArray(int size) {
            return new AtUserEntity[size];
        }
    };

    /**
     * Returns null for a null or empty array rather than an empty list. Elements that are not JSON
     * objects give null from optJSONObject, so fromJson returns null and they are dropped.
     */
    public static ArrayList<AtUserEntity> fromJsonArray(JSONArray array) {
        ArrayList<AtUserEntity> entities = new ArrayList<>();
        if (array == null || array.length() == 0) {
            return null;
        }
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject obj = array.optJSONObject(i);
            AtUserEntity entity = fromJson(obj);
            if (entity != null) {
                entities.add(entity);
            }
        }
        return entities;
    }

    /**
     * Writes only the id and nickname under their primary keys. A JSONException is printed, and
     * the object built so far is still returned.
     */
    public static JSONObject toJson(AtUserEntity entity) {
        if (entity == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_USER_ID, entity.userId);
            jsonObject.put(KEY_USER_NICKNAME, entity.userNickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Never returns null: input that CollectionUtils treats as empty yields an empty array. Null
     * entries are skipped because toJson returns null for them.
     */
    public static JSONArray toJsonArray(List<AtUserEntity> entities) {
        JSONArray array = new JSONArray();
        if (CollectionUtils.isEmpty(entities)) {
            return array;
        }
        for (AtUserEntity indexEntity : entities) {
            JSONObject object = toJson(indexEntity);
            if (object != null) {
                array.put(object);
            }
        }
        return array;
    }
}
