/*
 * File-system helpers for the text reader: recursive directory creation, choosing a cache
 * directory with fallbacks, and zip extraction. unzip uses createDirectory for the output folder
 * and for each entry's parent folder. It checks each entry's canonical path against the output
 * folder before writing anything for that entry. After the outer archive is closed, it extracts
 * any .zip entries into sibling folders by calling itself again.
 */
package com.soltetia.cartoon.module.txtread.utils;

import android.content.Context;
import android.os.Environment;

import com.soltetia.cartoon.common.utils.Logger;
import com.nostra13.universalimageloader.utils.L;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils {
    //创建文件夹
    public static String createDirectory(String path) {
        File dir;
        try {
            // Missing ancestors are created first by recursing on the parent, and mkdir results
            // are not checked. The first branch returns the absolute path, the second returns the
            // path as passed. For a path with no parent, getParentFile returns null; the resulting
            // exception is caught and the input path is returned.
            dir = new File(path);
            if (dir.getParentFile().exists()) {
                Logger.logError("----- 创建文件夹" + dir.getAbsolutePath());
                dir.mkdir();
                return dir.getAbsolutePath();
            } else {
                createDirectory(dir.getParentFile().getAbsolutePath());
                Logger.logError("----- 创建文件夹" + dir.getAbsolutePath());
                dir.mkdir();
                return path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    public static File getNoMediaDir(Context context) {
        File appCacheDir = context.getExternalFilesDir(null);
        try {
            // Creates an empty .nomedia marker in the external files directory; whether the marker
            // already exists or creating it fails, the same directory is returned.
            new File(appCacheDir, ".nomedia").createNewFile();
        } catch (IOException e) {
            L.w("Can't create \".nomedia\" file in application external cache directory");
        }
        return appCacheDir;
    }

    public static File getCacheDir(Context context) {
        // Any exception from the lookup falls back to internal app storage.
        try {
            return getCacheDirectory(context, true);
        } catch (Exception e) {
            return context.getFilesDir();
        }
    }

    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir = null;
        String externalStorageState;
        try {
            // A failed state query is treated as an empty string, which never equals
            // MEDIA_MOUNTED, so external storage is skipped.
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            externalStorageState = "";
        } catch (IncompatibleClassChangeError e) {
            externalStorageState = "";
        }
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            appCacheDir = getNoMediaDir(context);
            Logger.logDebug("======>" + appCacheDir);
        }
        // Fallback order: the external files dir with its .nomedia marker if it is preferred and
        // mounted, then the internal files dir, then a path built from the package name.
        if (appCacheDir == null) {
            appCacheDir = context.getFilesDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/files/";
            L.i("Can't define system cache directory! '%s' will be used.", cacheDirPath);
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }


    public static void unzip(String zipPath, String outputPath) throws IOException {
        List<String> zipNames = new ArrayList<String>();
        File zip = new File(zipPath);
        File outputDir = new File(outputPath);
        FileUtils.createDirectory(outputDir.getAbsolutePath());
        ZipFile zipFile = new ZipFile(zip, ZipFile.OPEN_READ);
        // Canonical paths resolve .. segments and symlinks; the separator-terminated prefix stops
        // a sibling such as out2 from matching out.
        String outputDirPath = outputDir.getCanonicalPath();
        String outputDirPrefix = outputDirPath.endsWith(File.separator)
                ? outputDirPath : outputDirPath + File.separator;
        try {
        for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements(); ) {
            ZipEntry entry = e.nextElement();
            String zipEntryName = entry.getName();
            File file = new File(outputDir, zipEntryName);
            String filePath = file.getCanonicalPath();
            // An entry such as ../x resolves outside the output folder and aborts the whole
            // extraction with an IOException.
            if (!filePath.equals(outputDirPath) && !filePath.startsWith(outputDirPrefix)) {
                zipFile.close();
                throw new IOException("Zip entry is outside of the target directory: " + zipEntryName);
            }
            // Nested archives are recorded before the exists check, so a .zip that is already on
            // disk is still extracted again below.
            if (zipEntryName.endsWith(".zip")) {
                zipNames.add(file.getAbsolutePath());
            }
            FileUtils.createDirectory(file.getParentFile().getAbsolutePath());
            if (entry.isDirectory()) continue;
            // Files that are already present are never overwritten; their entries are skipped.
            if (file.exists()) {
                Logger.logError(file + "已存在");
                continue;
            }
            InputStream in = zipFile.getInputStream(entry);
            BufferedInputStream bin = new BufferedInputStream(in);
            try {
                byte[] buffer = new byte[2048];
                FileOutputStream fo = new FileOutputStream(file);
                BufferedOutputStream bo = new BufferedOutputStream(fo, 2048);
                try {
                    int i;
                    // Copies in 2048-byte chunks until read returns -1 at the end of the entry.
                    while ((i = bin.read(buffer, 0, 2048)) != -1) {
                        bo.write(buffer, 0, i);
                    }
                    bo.flush();
                } finally {
                    bo.close();
                }
            } finally {
                bin.close();
            }
        }
        } finally {
            zipFile.close();
        }
        // nested archives are extracted in turn
        for (String zipName : zipNames) {
            // Each nested archive goes into a folder named after it without the extension; for
            // example, /out/a/b.zip is extracted into /out/a/b.
            unzip(zipName, zipName.substring(0, zipName.lastIndexOf(".zip")));
        }
    }
}
