package com.soltetia.cartoon.module.save.data;

import java.io.Serializable;

/**
 * Public access to FileCacheModel's cache files: serialized objects (read chapters, the global
 * config backup) and text (cached JSON answers). Paths are relative, as FileCacheModel takes them.
 */
public class FileCacheController {

    /** The object stored at path, or null when there is none or it cannot be read. */
    public static Serializable readObject(String path) {
        return FileCacheModel.readSerializable(path);
    }

    public static boolean writeObject(Serializable object, String path) {
        return FileCacheModel.writeSerializable(object, path);
    }

    /** The text stored at path, or null when there is no such file. */
    public static String readText(String path) {
        return FileCacheModel.readTextFile(path);
    }

    public static boolean writeText(String text, String path) {
        return FileCacheModel.writeTextFile(text, path);
    }
}
