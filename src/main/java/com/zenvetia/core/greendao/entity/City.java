/*
 * Builds city entries, each holding an id, a name and a list of counties, from an org.json array.
 * The parser fills only the id and the name, so the counties list stays empty until setCounties is
 * called.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class City {

    private String areaId;
    private String areaName;
    /**
     * Starts empty, so getCounties returns a list rather than null unless setCounties(null) is
     * called.
     */
    private ArrayList<County> counties = new ArrayList<>();

    public static ArrayList<City> parseJSONArray(JSONArray array){
        ArrayList<City> cities = new ArrayList<City>();
        if(array == null || array.length() == 0)
        {
            return cities;
        }

        // One try wraps the whole loop, so a non-object element stops parsing there and only the
        // cities before it are returned. For example, [obj, "x", obj] yields one city.
        try {
            for (int i = 0; i < array.length(); i++) {
                cities.add(parseJSONObject(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cities;
    }

    private static City parseJSONObject(JSONObject jsonObject)
    {
        City city = new City();
        try {
            // The city id is read as an int and turned into a string, so 310 becomes "310". If the
            // key is missing, areaId stays null.
            city.setAreaId(jsonObject.getInt("cityId") + "");
        } catch (JSONException e) {
        }

        try {
            city.setAreaName(jsonObject.getString("cityName"));
        } catch (JSONException e) {
        }

        return city;
    }


    public String getAreaId() {
        // A null id is reported as "", so callers never get null from this getter.
        return areaId == null ? "" : areaId;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public ArrayList<County> getCounties() {
        return counties;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCounties(ArrayList<County> counties) {
        this.counties = counties;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a missing id shows as "null" here but as "" through the
        // getter.
        return "City{" +
                "areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", counties=" + counties +
                '}';
    }
}
