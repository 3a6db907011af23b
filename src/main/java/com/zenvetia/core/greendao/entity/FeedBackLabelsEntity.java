/*
 * Describes one feedback label: an id, its text and two int bounds, rankStart and rankEnd. The two
 * static methods build these objects from org.json data. getListForJSONArray reads the "labels"
 * array of an object and hands each element to parseJSONObject.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackLabelsEntity implements Serializable{
    /**
     * id : 1
     * label : 测试标签一
     * rankEnd : 10
     * rankStart : 1
     */

    private int id;
    private String label;
    private int rankEnd;
    private int rankStart;

    /**
     * Takes the object that holds the array, not the array itself. A null or empty object gives an
     * empty list. If "labels" is missing or is not an array, or an element is not an object, the
     * JSONException is caught and the labels parsed so far are returned. For example, an array
     * whose third entry is a number yields a list of two.
     */
    public static List<FeedBackLabelsEntity> getListForJSONArray(JSONObject json){
        List<FeedBackLabelsEntity> list = new ArrayList<>();
        if(json == null || json.length() == 0){
            return  list;
        }
        try {
            JSONArray array = json.getJSONArray("labels");
            for(int i=0;i<array.length();i++){
                list.add(parseJSONObject(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Each key is read in its own try, so a missing or mistyped key leaves only that field at its
     * default. For example, {"id":1,"label":"a"} gives rankEnd 0 and rankStart 0. A null argument
     * returns an entity with id 0 and label null.
     */
    public static FeedBackLabelsEntity parseJSONObject(JSONObject json){
        FeedBackLabelsEntity entity = new FeedBackLabelsEntity();
        if (json == null){
            return  entity;
        }

        try {
            entity.setId(json.getInt("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setLabel(json.getString("label"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setRankEnd(json.getInt("rankEnd"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setRankStart(json.getInt("rankStart"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getRankEnd() {
        return rankEnd;
    }

    public int getRankStart() {
        return rankStart;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRankEnd(int rankEnd) {
        this.rankEnd = rankEnd;
    }

    public void setRankStart(int rankStart) {
        this.rankStart = rankStart;
    }

    /**
     * Prints only id and label; rankStart and rankEnd are left out.
     */
    @Override
    public String toString() {
        return "FeedBackLabelsEntity{" +
                "id=" + id +
                ", label='" + label + '\'' +
                '}';
    }
}
