/*
 * Stores string key/value settings in one properties file named config inside the app's private
 * config directory, and keeps no copy in memory. Every read reloads the whole file. Every write
 * loads the file, changes it and rewrites all of it through storeProperties. Read errors yield
 * empty properties and write errors are only printed, so callers never get an exception from file
 * access.
 */
package com.soltetia.cartoon.module.save.file;

import android.content.Context;

import com.soltetia.cartoon.base.ManhuarenApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * 文字保存管理（已过期）
 */
@Deprecated
public class PropertiesSaveModel {

    public final static String CONFIG_DIR = "config";
    public final static String CACHE_TIME_KEY = "downinfo_cache_time";

    /**
     * This is false before anything has been stored, because loadProperties returns empty
     * properties when the file is missing.
     */
    public static boolean hasKey(String key) {
        return getProperties().containsKey(key);
    }

    /**
     * Returns null when the key is absent or the file could not be read; the file is reopened on
     * every call.
     */
    public static String readProperty(String property) {
        String value = null;
        Properties properties = loadProperties();
        if (properties != null) {
            value = properties.getProperty(property);
        }
        return value;
    }

    public static Properties loadProperties() {
        Properties properties = new Properties();
        FileInputStream fis = null;
        try {
            File mConfigDir = ManhuarenApplication.getInstance().getDir(CONFIG_DIR, Context.MODE_PRIVATE);
            fis = new FileInputStream(mConfigDir.getPath() + File.separatorChar + "config");
            properties.load(fis);
        } catch (Exception e) {
            // a missing or unreadable file yields empty properties
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
            }
        }
        return properties;
    }


    public static Properties getProperties() {
        return loadProperties();
    }

    public static String getValue(String property) {
        return readProperty(property);
    }

    public static String getCacheTime() {
        return readProperty(CACHE_TIME_KEY);
    }

    /**
     * Absent keys are ignored, and the file is rewritten even when nothing was removed or no keys
     * were passed.
     */
    public static void removeProperties(String... properties) {
        Properties p = loadProperties();
        for (String property : properties) {
            p.remove(property);
        }
        storeProperties(p);
    }

    /**
     * 删除一个或多个属性
     */
    public static void deleteProperties(String... properties) {
        removeProperties(properties);
    }

    public static void updateCacheTime() {
        // Stores the millisecond count as decimal text, e.g. 1700000000000 becomes
        // "1700000000000", which getCacheTime returns unparsed.
        setProperty(CACHE_TIME_KEY, "" + System.currentTimeMillis());
    }

    public static void setProperty(String property, String value) {
        Properties properties = loadProperties();
        // Properties rejects a null key or value with NullPointerException, which is thrown here
        // before anything is written, so the file stays unchanged.
        properties.setProperty(property, value);
        storeProperties(properties);
    }

    public static void mergeProperties(Properties p) {
        Properties properties = loadProperties();
        properties.putAll(p);
        storeProperties(properties);
    }

    public static void addProperties(Properties properties) {
        mergeProperties(properties);
    }

    public static void putProperty(String property, String value) {
        setProperty(property, value);
    }

    public static void storeProperties(Properties properties) {
        FileOutputStream fos = null;
        try {
            File mConfigDir = ManhuarenApplication.getInstance().getDir(CONFIG_DIR, Context.MODE_PRIVATE);
            File f = new File(mConfigDir, "config");
            // Opening the stream truncates the file, so the given properties replace everything
            // stored; a Properties object not first read through loadProperties would drop every
            // other key.
            fos = new FileOutputStream(f);
            properties.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
