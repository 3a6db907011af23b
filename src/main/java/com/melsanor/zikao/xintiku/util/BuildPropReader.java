package com.melsanor.zikao.xintiku.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Reads the system's build.prop file directly.
 */

public class BuildPropReader {

    private final Properties properties = new Properties();

    private BuildPropReader() throws IOException {
        //load() reads the 'key=value' pairs of the build.prop file for later querying.
        properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }


    /**
     *
     * @param key Pass in the desired key for the build parameter you wish to retrieve.
     * @return Returns the value, or null if the key does not exist within the build.prop file.
     */
    public String getBuildProp(String key) {
        return properties.getProperty(key);
    }

    /**
     * Factory method for creating a new BuildPropReader object.
     * @return Returns a new instance of type BuildPropReader.
     * @throws IOException if build.prop cannot be read.
     */
    public static BuildPropReader create() throws IOException {
        return new BuildPropReader();
    }
}
