/*
 * Holds one welfare activity and parses a list of them from an org.json array. Field names match
 * the JSON keys one to one, so each key fills the field with the same name. String keys that are
 * missing become empty strings, and int keys that are missing become 0. The dates stay unparsed
 * strings.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的福利 (mobile_uc/welfare/getWelfareRecord: rm.activities[])
 */
public class MyWelfareEntity {
    private int id;
    private String activities_name;
    private String activities_description;
    private int state;
    private String activities_type_code;
    private int activities_rel_id;
    private String activities_begin_date;
    private String activities_end_date;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getActivities_name() { return activities_name; }
    public void setActivities_name(String activities_name) { this.activities_name = activities_name; }
    public String getActivities_description() { return activities_description; }
    public void setActivities_description(String activities_description) { this.activities_description = activities_description; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getActivities_type_code() { return activities_type_code; }
    public void setActivities_type_code(String activities_type_code) { this.activities_type_code = activities_type_code; }
    public int getActivities_rel_id() { return activities_rel_id; }
    public void setActivities_rel_id(int activities_rel_id) { this.activities_rel_id = activities_rel_id; }
    public String getActivities_begin_date() { return activities_begin_date; }
    public void setActivities_begin_date(String activities_begin_date) { this.activities_begin_date = activities_begin_date; }
    public String getActivities_end_date() { return activities_end_date; }
    public void setActivities_end_date(String activities_end_date) { this.activities_end_date = activities_end_date; }

    /**
     * Parsing is done inline here rather than in a separate per-object method.
     */
    public static List<MyWelfareEntity> parseJSONArray(JSONArray array) {
        List<MyWelfareEntity> list = new ArrayList<>();
        // A null array gives an empty list rather than null.
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            // Non-object elements are skipped, so the list can be shorter than the input. For
            // example, an array of two objects and one number gives two entities.
            if (o == null) continue;
            MyWelfareEntity e = new MyWelfareEntity();
            // A missing or non-numeric "id" reads 0, so an id of 0 may mean the key was absent.
            e.setId(o.optInt("id"));
            e.setActivities_name(o.optString("activities_name"));
            e.setActivities_description(o.optString("activities_description"));
            // state is read as an int. For example, "state":"2" converts to 2, while a missing key
            // or non-numeric text gives 0.
            e.setState(o.optInt("state"));
            e.setActivities_type_code(o.optString("activities_type_code"));
            e.setActivities_rel_id(o.optInt("activities_rel_id"));
            // The begin and end dates are kept as raw strings. No parsing or ordering check
            // happens here.
            e.setActivities_begin_date(o.optString("activities_begin_date"));
            e.setActivities_end_date(o.optString("activities_end_date"));
            list.add(e);
        }
        return list;
    }
}
