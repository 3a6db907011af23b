/*
 * Reads an InputStream to its end in the given charset and returns the text with each line ended
 * by "\n", so "a\r\nb" becomes "a\nb\n".
 */
package com.zenvetia.core.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class StreamReader {
    public static String readStream(InputStream inputStream, String encodingName) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, encodingName);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuilder sb = new StringBuilder("");
        String line = null;
        // A read failure is printed and the lines read up to that point are returned instead of an
        // exception.
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
