/*
 * Turns a server JSON response into a list of gift products, each with a price, name, category,
 * sale-window times, id and image. parseJsonArray reads the "resultList" array and hands each
 * element to parseJsonObject. parseJsonObject fills every field through optInt or optString with a
 * fallback, so a missing key never fails a single item. The entity itself is a Serializable bean
 * with getters and setters.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoGiftEntity implements Serializable {

    private int prodPrice;
    private String prodName;
    private String categoryId;
    private String categoryName;
    private String offSaleTime;
    private String onSaleTime;
    private String prodId;
    private String prodImage;

    /**
     * Returns null only for null input. When "resultList" is absent or not an array, getJSONArray
     * throws, the exception is printed and the empty list is returned. An element that is not a
     * JSON object is skipped through continue, so the result can be shorter than the array:
     * [{...}, 5, {...}] gives two entities, in order.
     */
    public static List<VideoGiftEntity> parseJsonArray(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        List<VideoGiftEntity> list = new ArrayList<VideoGiftEntity>();
        try {
            // Items parsed before any later failure stay in the list, because the list is created
            // before this lookup.
            JSONArray jarray = obj.getJSONArray("resultList");
            if (jarray == null) {
                return null;
            }
            int length = jarray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jobject = null;
                try {
                    jobject = jarray.getJSONObject(i);
                    if (obj != null) {
                        list.add(parseJsonObject(jobject));
                    }
                } catch (JSONException e) {
                    continue;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * obj must not be null, or the first opt call throws NullPointerException. Apart from that
     * case it never throws and always returns a new entity.
     */
    public static VideoGiftEntity parseJsonObject(JSONObject obj) {
        VideoGiftEntity entity = new VideoGiftEntity();
        // A missing or non-numeric prodPrice falls back to 10 rather than 0.
        entity.setProdPrice(obj.optInt("prodPrice", 10));
        // Every missing string key gets the supplied fallback instead of null, so these fields are
        // non-null after parsing.
        entity.setProdName(obj.optString("prodName", ""));
        entity.setCategoryId(obj.optString("categoryId", ""));
        entity.setCategoryName(obj.optString("categoryName", ""));
        entity.setOffSaleTime(obj.optString("offSaleTime", ""));
        entity.setOnSaleTime(obj.optString("onSaleTime", ""));
        entity.setProdId(obj.optString("prodId", ""));
        entity.setProdImage(obj.optString("prodImage", ""));

        return entity;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getOffSaleTime() {
        return offSaleTime;
    }

    public String getOnSaleTime() {
        return onSaleTime;
    }

    public String getProdId() {
        return prodId;
    }

    public String getProdImage() {
        return prodImage;
    }

    public String getProdName() {
        return prodName;
    }

    public int getProdPrice() {
        return prodPrice;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setOffSaleTime(String offSaleTime) {
        this.offSaleTime = offSaleTime;
    }

    public void setOnSaleTime(String onSaleTime) {
        this.onSaleTime = onSaleTime;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setProdImage(String prodImage) {
        this.prodImage = prodImage;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProdPrice(int prodPrice) {
        this.prodPrice = prodPrice;
    }

}
