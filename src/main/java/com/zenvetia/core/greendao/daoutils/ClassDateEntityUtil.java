/*
 * Converts a JSON array of date strings in yyyy-MM-dd form into ClassDateEntity objects, one per
 * element in array order. All parsing goes through one shared static SimpleDateFormat.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.ClassDateEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ClassDateEntityUtil {

    /**
     * The pattern expects a four-digit year, a month and a day separated by hyphens, with no time
     * part.
     */
    private static final SimpleDateFormat TASK_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    public static List<ClassDateEntity> parseFromJsonArray(JSONArray jsonArray) throws JSONException {
        List<ClassDateEntity> list = new ArrayList<ClassDateEntity>();

        // A null or empty array gives an empty list.
        if (jsonArray != null && jsonArray.length() >= 1) {

            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(parseFromJsonString(jsonArray.getString(i)));
            }
        }
        return list;
    }

    private static ClassDateEntity parseFromJsonString(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        ClassDateEntity mClassDateEntity = new ClassDateEntity();
        try {
            // A string that does not match the pattern throws ParseException, which is only
            // printed; the entity is still returned and added to the list with no class date set.
            mClassDateEntity.setClassDate(TASK_DATE_FORMAT.parse(jsonString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mClassDateEntity;
    }
}
