/*
 * Splits a string into space-separated groups of four characters.
 */
package com.zenvetia.core.utils;

import android.text.TextUtils;

/**
 * Format telephone with space
 */

public class SpaceFormatUtils {

    public static String formatWithSpaces(String phoneNo) {
        if (TextUtils.isEmpty(phoneNo)) {
            return "";
        }
        // For example, "abcdefghij" becomes "abcd efgh ij".
        return phoneNo.replaceAll("\\S{4}(?!$)", "$0 ");
    }

}
