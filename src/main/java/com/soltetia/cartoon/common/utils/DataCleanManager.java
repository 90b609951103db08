package com.soltetia.cartoon.common.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * Deletes cached and downloaded files and folders.
 */
public class DataCleanManager {

    /**
     * Deletes everything inside the folder at path; the folder itself stays. A missing folder or
     * empty path is ignored.
     */
    public static void cleanDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File[] children = new File(path).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFile(child);
        }
    }

    /**
     * Deletes the folder with all it holds.
     */
    public static void deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        cleanDirectory(dir.getAbsolutePath());
        dir.delete();
    }

    /**
     * Deletes the file, or the folder with all it holds.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            deleteDirectory(file);
        } else {
            file.delete();
        }
    }
}
