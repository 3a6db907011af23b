package com.zenvetia.core.converter;

import android.text.TextUtils;

import com.zenvetia.core.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegerListConverter implements h.b.a.h.a_2<List<Integer>, String> {

    @Override
    public List<Integer> a(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return new ArrayList<>();
        }
        List<Integer> list = new ArrayList<>();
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
    public String a(List<Integer> entityProperty) {
        if (CollectionUtils.isEmpty(entityProperty)) {
            return "";
        }
        return TextUtils.join(",", entityProperty);
    }
}
