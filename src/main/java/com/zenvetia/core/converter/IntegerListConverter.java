/*
 * Converts a list of integers to one comma-separated string and back for greenDAO storage; a null
 * or empty list is stored as an empty string, and an empty string reads back as a new empty list.
 */
package com.zenvetia.core.converter;

import android.text.TextUtils;

import com.zenvetia.core.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegerListConverter implements org.greenrobot.greendao.converter.PropertyConverter<List<Integer>, String> {

    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return new ArrayList<>();
        }
        List<Integer> list = new ArrayList<>();
        // Each piece that does not parse is skipped after its stack trace is printed, so "1,x,3"
        // reads back as [1, 3] rather than failing the whole row.
        String[] strings = TextUtils.split(databaseValue, ",");
        for (String string : strings) {
            try {
                list.add(Integer.parseInt(string));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        if (CollectionUtils.isEmpty(entityProperty)) {
            return "";
        }
        return TextUtils.join(",", entityProperty);
    }
}
