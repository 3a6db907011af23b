/*
 * Holds one image link and converts it to and from org.json arrays and objects. Reading puts the
 * JSON "linkUrl" into realUrl and derives linkUrl from it by adding the size query parameters the
 * URL lacks. Writing emits that derived linkUrl with the dimensions, ratio and size. realUrl and
 * imageType are not written. Equality looks only at linkUrl.
 */
package com.zenvetia.core.greendao.entity;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageLinkEntity implements Serializable ,Cloneable{

    private String linkType;
    private String linkUrl;
    private String realUrl;
    /**
     * sHeight and sWidth map to the JSON keys "height" and "width", and stay 0 when those keys are
     * absent.
     */
    private int sHeight;
    private int sWidth;
    /**
     * imageType is not read or written by any of the JSON methods here.
     */
    private int imageType;
    /**
     * ratio is added to the URL only when it is above 0.01, so the default 0 is never appended.
     */
    private float ratio;
    private long size;

    /**
     * Gives an empty array, never null, for null or empty input. A null element becomes an empty
     * JSONObject.
     */
    public static JSONArray parseArray2JsonArray(ImageLinkEntity[] entityArray) {
        JSONArray jsonArray = new JSONArray();
        if (entityArray == null) {
            return jsonArray;
        }
        int len = entityArray.length;
        if (len == 0) {
            return jsonArray;
        }
        for (int i = 0; i < len; i++) {
            JSONObject jsonObject = parseEntity2JsonObject(entityArray[i]);
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    /**
     * Because linkUrl already carries the appended parameters, a later parseJsonObject finds those
     * keys present and does not append them twice. If a put throws, for example on a NaN ratio,
     * the keys written before it remain.
     */
    private static JSONObject parseEntity2JsonObject(ImageLinkEntity entity) {
        JSONObject jsonObject = new JSONObject();
        if (entity == null) {
            return jsonObject;
        }
        try {
            jsonObject.put("linkType", entity.getLinkType());
            jsonObject.put("linkUrl", entity.getLinkUrl());
            jsonObject.put("height", entity.getsHeight());
            jsonObject.put("width", entity.getsWidth());
            jsonObject.put("ratio", entity.getRatio());
            jsonObject.put("size", entity.getSize());
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    /**
     * Returns null rather than an empty list for null or empty input. An element that is not an
     * object ends the loop, and the entries parsed before it are returned.
     */
    public static List<ImageLinkEntity> parseJsonArray(JSONArray array) {
        if (array == null) {
            return null;
        }
        int len = array.length();
        if (len == 0) {
            return null;
        }
        List<ImageLinkEntity> imageLinkList = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            try {
                ImageLinkEntity entity = parseJsonObject(array.getJSONObject(i));
                if (entity != null) {
                    imageLinkList.add(entity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return imageLinkList;
    }

    // Builds the link URL from the real URL, appending any missing size parameters
    public static ImageLinkEntity parseJsonObject(JSONObject obj){
        if (obj == null) {
            return null;
        }
        ImageLinkEntity imageLink = new ImageLinkEntity();
        // Each key is read in its own try, so a missing or mistyped key keeps its default (null or
        // 0) and the other fields are still set.
        try {
            imageLink.setLinkType(obj.getString("linkType"));
        } catch (JSONException e) {
        }
        try {
            imageLink.setsHeight(obj.getInt("height"));
        } catch (JSONException e) {
        }
        try {
            imageLink.setsWidth(obj.getInt("width"));
        } catch (JSONException e) {
        }
        // The JSON "linkUrl" becomes realUrl, and the linkUrl field is rebuilt below.
        try {
            imageLink.setRealUrl(obj.getString("linkUrl"));
        } catch (JSONException e) {
        }
        try {
            imageLink.setRatio((float) obj.getDouble("ratio"));
        } catch (JSONException e) {
        }
        try {
            imageLink.setSize(obj.getLong("size"));
        } catch (JSONException e) {
        }
        if (imageLink.realUrl != null && !TextUtils.isEmpty(imageLink.realUrl)) {
            Uri uri = Uri.parse(imageLink.realUrl);
            Set<String> keys = uri.getQueryParameterNames();
            Uri.Builder builder = uri.buildUpon();
            if (!keys.contains("width")) {
                builder.appendQueryParameter("width", String.valueOf(imageLink.getsWidth()));
            }
            if (!keys.contains("height")) {
                builder.appendQueryParameter("height", String.valueOf(imageLink.getsHeight()));
            }
            if (!keys.contains("ratio") && imageLink.getRatio() > 0.01) {
                builder.appendQueryParameter("ratio", String.valueOf(imageLink.getRatio()));
            }
            if (!keys.contains("size") && imageLink.getSize() > 0) {
                builder.appendQueryParameter("size", String.valueOf(imageLink.getSize()));
            }
            imageLink.setLinkUrl(builder.build().toString());
        } else {
            // A null or empty realUrl is copied unchanged.
            imageLink.setLinkUrl(imageLink.realUrl);
        }
        return imageLink;
    }


    /**
     * Behaves like parseArray2JsonArray, including the empty array for null or empty input.
     */
    public static JSONArray parseList2JsonArray(List<ImageLinkEntity> imageLinkList) {
        JSONArray jsonArray = new JSONArray();
        if (imageLinkList == null) {
            return jsonArray;
        }
        int len = imageLinkList.size();
        if (len == 0) {
            return jsonArray;
        }

        for (int i = 0; i < len; i++) {
            JSONObject obj = parseEntity2JsonObject(imageLinkList.get(i));
            jsonArray.put(obj);
        }
        return jsonArray;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies each field, so the copy shares the same String instances.
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        // Only linkUrl is compared, through TextUtils.equals, so two entries whose linkUrl is null
        // count as equal.
        ImageLinkEntity other = (ImageLinkEntity) o;
        if (other == null) {
            return false;
        }
        if (TextUtils.equals(this.getLinkUrl(), other.getLinkUrl())) {
            return true;
        }
        return false;
    }

    public int getImageType() {
        return imageType;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public float getRatio() {
        return ratio;
    }

    public String getRealUrl() {
        return realUrl;
    }

    public long getSize() {
        return size;
    }

    public int getsHeight() {
        return sHeight;
    }

    public int getsWidth() {
        return sWidth;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setsHeight(int sHeight) {
        this.sHeight = sHeight;
    }

    public void setsWidth(int sWidth) {
        this.sWidth = sWidth;
    }

    @Override
    public String toString() {
        // realUrl and imageType are left out of this text.
        return "ImageLinkEntity{" +
                "linkType='" + linkType + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", sHeight=" + sHeight +
                ", sWidth=" + sWidth +
                ", ratio=" + ratio +
                ", size=" + size +
                '}';
    }
}
