/*
 * Loads the key-value pairs of the build.prop file in the system root directory once, at
 * construction, and answers every lookup from that snapshot; getProperty returns null for absent
 * keys.
 */
package com.zenvetia.yiyunguess.web;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildPropReader {

    private final Properties properties = new Properties();

    private BuildPropReader() throws IOException {
        properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }

    public static BuildPropReader newInstance() throws IOException {
        return new BuildPropReader();
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }
}
