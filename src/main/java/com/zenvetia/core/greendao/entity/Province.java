/*
 * Holds a province id and name with a list of its cities, built from a JSON array of province
 * objects. parseJSONArray sends each element to parseJSONObject, which fills only the id and name.
 * The city list therefore stays empty until setCities replaces it or a caller adds to the list
 * returned by getCities.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Province {
    private String areaId;
    private String areaName;
    private ArrayList<City> cities = new ArrayList<>(); // 所包含的市


    /**
     * Never returns null: an unset id, for example after a missing provinceId key, comes back as
     * an empty string.
     */
    public String getAreaId() {
        return areaId == null ? "" : areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public ArrayList<City> getCities() {
        return cities;
    }

    public void setCities(ArrayList<City> cities) {
        this.cities = cities;
    }


    public Province() {

    }

    @Override
    public String toString() {
        return "Province{" +
                "areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", cities=" + cities +
                '}';
    }

    /**
     * Always returns a list. One try covers the loop, so a non-object element ends parsing and
     * keeps only the provinces before it.
     */
    public static List<Province> parseJSONArray(JSONArray array) {
        List<Province> list = new ArrayList<>();
        if (array == null || array.length() == 0)
            return list;
        try {
            for (int i = 0; i < array.length(); i++) {
                list.add(parseJSONObject(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static Province parseJSONObject(JSONObject base) {
        Province province = new Province();
        try {
            // The id is read as an int and stored as text, so provinceId 11 gives areaId "11". If
            // the key is absent or not an int, areaId stays null and getAreaId returns an empty
            // string.
            province.setAreaId(base.getInt("provinceId") + "");
        } catch (JSONException e) {
        }
        try {
            province.setAreaName(base.getString("provinceName"));
        } catch (JSONException e) {
        }
        return province;
    }
}
