/*
 * Parses a JSON array of teacher records into TeacherEntity objects in array order. Each element
 * goes through parseFromJsonObject, which reads id, name, package, email and duty fields in
 * separate try blocks, so a missing key only skips its setter.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.TeacherEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherEntityUtil {
    public static List<TeacherEntity> parseFromJsonArray(JSONArray jsonArray) throws JSONException {
        List<TeacherEntity> list = new ArrayList<TeacherEntity>();
        // A null or empty array returns a new empty list.
        if (jsonArray == null || jsonArray.length() < 1) {
            return list;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            TeacherEntity teacher = parseFromJsonObject(jsonArray.getJSONObject(i));
            list.add(teacher);
        }

        return list;
    }

    private static TeacherEntity parseFromJsonObject(JSONObject json) {
        if (json == null) {
            return null;
        }

        TeacherEntity teacher = new TeacherEntity();
        try {
            // The teacher id comes from the plain key id.
            teacher.setTeacherId(json.getInt("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            teacher.setName(json.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            teacher.setPackageId(json.getInt("packageId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            teacher.setPackageName(json.getString("packageName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            teacher.setEmail(json.getString("email"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            teacher.setIsOnDuty(json.getInt("isOnDuty"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // isOnline is the one field read with optInt, so it is always set: an absent or
        // non-numeric value gives 0.
        teacher.setIsOnline(json.optInt("isOnline", 0));

        return teacher;
    }
}
