package com.soltetia.cartoon.module.save.data;

/**
 * Public access to the key/value "config" properties file kept by PropertiesModel, for
 * SavePropertiesController and the application's start-up.
 */
public class PropertiesController {

    /** The stored text, or null when the key was never written. */
    public static String getValue(String key) {
        return PropertiesModel.getValue(key);
    }

    /** Stores value under key, rewriting the file; value must not be null. */
    public static void setValue(String key, String value) {
        PropertiesModel.setValue(key, value);
    }
}
