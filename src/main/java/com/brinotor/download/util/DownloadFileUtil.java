/*
 * File helpers for two kinds of storage. The first is a Storage Access Framework tree, where
 * downloads live under manhuaren/download/<mangaId>/<sectionId>/<fileName>. The get-or-create
 * helpers delete any same-named entry of the wrong kind before creating. The second is the plain
 * filesystem: building directories, copying files, and a Properties side file at
 * "<name>.downloading.cfg" that holds per-download key/value state. Every config change loads the
 * whole file, changes it, and stores all of it back.
 */
package com.brinotor.download.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

public class DownloadFileUtil {
    public static final String ROOT_DIR = "manhuaren";
    public static final String DOWNLOAD_DIR = "download";


    public static DocumentFile getDownloadDir(DocumentFile root) {
        return getOrCreateDirectory(root, DOWNLOAD_DIR);
    }

    public static DocumentFile getOrCreateFile(DocumentFile directory, String fileName) {
        // findFile has already deleted same-named non-files. The check below deletes a newly
        // created entry that is not a file and retries once. The result can still be null.
        DocumentFile file = findFile(directory, fileName);
        if (file == null) {
            file = directory.createFile("vnd.johnny-manga", fileName);
        }
        if (file != null && !file.isFile()) {
            file.delete();
            file = directory.createFile("vnd.johnny-manga", fileName);
        }
        return file;
    }

    /**
     * Returns the existing directory or creates it. A non-directory with the same name is deleted
     * and creation is retried once. Returns null if that also fails.
     */
    public static DocumentFile getOrCreateDirectory(DocumentFile parentDir, String sdpath) {
        DocumentFile dir = findDirectory(parentDir, sdpath);
        if (dir == null) {
            dir = parentDir.createDirectory(sdpath);
        }
        if (dir != null) {
            if (dir.isDirectory()) {
                return dir;
            }
            dir.delete();

            dir = parentDir.createDirectory(sdpath);
            if (dir != null && dir.isDirectory()) {
                return dir;
            }
        }
        return null;
    }

    public static DocumentFile getRootDir(DocumentFile root) {
        return getOrCreateDirectory(root, ROOT_DIR);
    }

    /**
     * Trims the path, then tries mkdirs, first deleting a plain file in the way. Only if that
     * fails does it build each level by hand below.
     */
    public static boolean ensureDirectory(String dirPath) {
        dirPath = dirPath.trim();
        File file = new File(dirPath);
        if (file.exists()) {
            if (file.isDirectory()) {
                return true;
            }
            file.delete();
            if (file.mkdirs() || file.isDirectory()) {
                return true;
            }
        } else {
            file.mkdirs();
            if (file.isDirectory()) {
                return true;
            }
        }

        // 逐级创建各层父目录
        String[] filePathPart = dirPath.split("/");
        for (int index = 0; index < filePathPart.length; ++index) {
            File subPath = new File(joinPath(filePathPart, index) + "/");
            if (!subPath.exists()) {
                if (!subPath.mkdirs() && !subPath.isDirectory()) {
                    subPath.mkdir();
                    if (!subPath.isDirectory()) {
                        subPath.delete();
                        if (!subPath.mkdirs()) {
                            subPath.isDirectory();
                        }
                    }
                }
            } else if (!subPath.isDirectory()) {
                subPath.delete();
                if (!subPath.mkdirs()) {
                    subPath.isDirectory();
                }
            }
        }

        // A last delete-and-mkdirs attempt. The return value reflects whatever exists afterwards.
        if (!file.exists() || !file.isDirectory()) {
            file.delete();
            if (file.mkdirs() || file.isDirectory()) {
                return true;
            }
        }

        return file.isDirectory();
    }

    /**
     * Turns the SAF tree into a real path on a non-emulated mount, or returns "". It ensures
     * manhuaren/download exists in the tree and reads its document id, of the form
     * "volume:relative/path". For "X:manhuaren/download" with mount "/storage/X", it returns
     * "/storage/X/manhuaren/download/" if that exists.
     */
    public static String getDownloadPath(Context context, Uri treeUri) {
        List<String> paths = DevMountsUtil.getInstance().getPaths();
        if (treeUri == null) {
            return "";
        }
        DocumentFile root = DocumentFile.fromTreeUri(context, treeUri);
        if (root == null) {
            return "";
        }
        root = getOrCreateDirectory(root, ROOT_DIR);
        if (root == null) {
            return "";
        }
        root = getOrCreateDirectory(root, DOWNLOAD_DIR);
        if (root == null) {
            return "";
        }
        if (root.isDirectory()) {
            String encodedPath = root.getUri().getLastPathSegment();
            // With no ':', indexOf gives -1, so the whole segment is kept.
            String treePath = encodedPath.substring(encodedPath.indexOf(":") + 1) + File.separatorChar;
            // The primary volume maps to emulated storage, which the loop below skips anyway, so
            // it returns "" early.
            if (encodedPath.startsWith("primary:")) {
                return "";
            }
            for (String pathRoot : paths) {
                if (pathRoot.contains("emulated")) {
                    continue;
                }
                File file = new File(pathRoot + File.separatorChar + treePath);
                if (file.exists()) {
                    return pathRoot + File.separatorChar + treePath;
                }
            }
        }
        return "";
    }

    /**
     * Resolves rootDir/<mangaId>/<sectionId>, creating missing levels. Null if any level cannot be
     * made.
     */
    public static DocumentFile getSectionDirectory(DocumentFile rootDir, int mangaId, int sectionId) {
        if (rootDir == null) {
            return null;
        }
        DocumentFile comicRootDir = getOrCreateDirectory(rootDir, mangaId + "");
        if (comicRootDir == null) {
            return null;
        }
        return getOrCreateDirectory(comicRootDir, sectionId + "");
    }

    /**
     * Walks tree root, then manhuaren, download, mangaId and sectionId, and gets or creates the
     * file there. For example, manga 12, section 3 and "1.jpg" give manhuaren/download/12/3/1.jpg.
     * Any failing step returns null.
     */
    public static DocumentFile createDownloadFile(Context context, String id, String name, Uri signUri, int mangaId, int sectionId, String fileName) {
        DocumentFile file;
        if (signUri == null) {
            return null;
        }
        if (!isStorageReady()) {
            return null;
        }
        DocumentFile root = DocumentFile.fromTreeUri(context, signUri);
        if (root == null) {
            return null;
        }
        root = getRootDir(root);
        if (root == null) {
            return null;
        }
        root = getDownloadDir(root);
        if (root == null) {
            return null;
        }
        DocumentFile comicDir = getOrCreateDirectory(root, mangaId + "");
        if (comicDir == null) {
            return null;
        }
        comicDir = getOrCreateDirectory(comicDir, sectionId + "");
        if (comicDir == null) {
            return null;
        }
        file = getOrCreateFile(comicDir, fileName);
        if (file == null) {
            return null;
        }
        return file;
    }

    public static final String DOWNLOADING_SUFFIX = ".downloading";
    public static final String CONFIG_SUFFIX = ".cfg";

    /**
     * loadConfig returns empty Properties when the file is missing or unreadable, so an absent key
     * yields null.
     */
    public static String readConfigValue(String filePath, String key) {
        Properties properties = loadConfig(filePath);
        if (properties != null) {
            return properties.getProperty(key);
        } else {
            return "";
        }
    }

    public static boolean isStorageReady() {
        return true;
    }

    /**
     * Scans the directory linearly. A same-named entry that is not a file is deleted and the scan
     * continues. Null if no file matches.
     */
    public static DocumentFile findFile(DocumentFile downloadDir, String name) {
        for (DocumentFile df : downloadDir.listFiles()) {
            if (name.equals(df.getName())) {
                if (df.isFile()) {
                    return df;
                }
                df.delete();
            }
        }
        return null;
    }

    /**
     * As it scans, it also deletes every child whose name is null or empty. Null when the parent
     * is null or not a directory.
     */
    public static DocumentFile findDirectory(DocumentFile downloadDir, String targetName) {
        if (downloadDir != null && downloadDir.isDirectory()) {
            for (DocumentFile df : downloadDir.listFiles()) {
                if (TextUtils.isEmpty(df.getName())) {
                    df.delete();
                    continue;
                }
                if (targetName.equals(df.getName())) {
                    if (df.isDirectory()) {
                        return df;
                    }
                    df.delete();
                }
            }
        }
        return null;
    }

    public static Properties loadConfig(final String name) {
        FileInputStream in = null;
        final Properties cfg = new Properties();
        try {
            // For "/d/1.jpg" the config is "/d/1.jpg.downloading.cfg". Any read error is
            // swallowed, leaving whatever was loaded so far.
            final File f = new File(name + DOWNLOADING_SUFFIX + CONFIG_SUFFIX);
            in = new FileInputStream(f);
            cfg.load(in);
        } catch (final Exception ignored) {
        } finally {
            try {
                // When opening failed, in is null and close throws, which the inner catch absorbs.
                in.close();
            } catch (Exception ignore) {
            }
        }
        return cfg;
    }

    /**
     * Joins dirs[0..idx], inclusive, each followed by "/". For example, ["", "a", "b"] with idx 1
     * gives "/a/".
     */
    public static String joinPath(String[] dirs, int idx) {
        StringBuffer path = new StringBuffer();
        for (int i = 0; i <= idx; i++) {
            path.append(dirs[i] + "/");
        }
        return path.toString();
    }

    /**
     * Keys that are absent are ignored. The file is still rewritten, and created if it was
     * missing.
     */
    public static void removeConfigKeys(String fileName, final String... keys) {
        final Properties cfg = loadConfig(fileName);
        for (final String key : keys) {
            cfg.remove(key);
        }
        saveConfig(fileName, cfg);
    }

    /**
     * The delete result is ignored, so a missing file is not an error.
     */
    public static void deleteConfig(final String name) {
        final File cfgFile = new File(name + DOWNLOADING_SUFFIX + CONFIG_SUFFIX);
        cfgFile.delete();
    }

    /**
     * Rewrites the whole file. A missing file is created holding just this key.
     */
    public static void saveConfigValue(String filename, final String key, final String value) {
        final Properties cfg = loadConfig(filename);
        cfg.setProperty(key, value);
        saveConfig(filename, cfg);
    }

    /**
     * Entries in properties override existing ones with the same key. Other keys are kept.
     */
    public static void mergeConfig(String fileName, Properties properties) {
        Properties temp = loadConfig(fileName);
        temp.putAll(properties);
        saveConfig(fileName, temp);
    }


    /**
     * Replaces the file with the full set. Failures are only printed, so callers cannot tell that
     * a save failed.
     */
    public static void saveConfig(final String name, final Properties cfg) {
        FileOutputStream out = null;
        try {
            final File f = new File(name + DOWNLOADING_SUFFIX + CONFIG_SUFFIX);
            out = new FileOutputStream(f);
            cfg.store(out, null);
            out.flush();
        } catch (final Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (Exception ex) {
            }
        }
    }


    /**
     * Returns true only when target exists and all its bytes were copied in 1 KB chunks,
     * overwriting any existing dist. A missing source or an I/O error returns false.
     */
    public static boolean copyFile(String target, String dist) {
        // Creates dist's parent first, so "/a/b/c.jpg" ensures "/a/b".
        ensureDirectory(dist.substring(0, dist.lastIndexOf("/")));
        FileInputStream in = null;
        FileOutputStream out = null;
        boolean success = false;
        try {
            if (!new File(target).exists()) {
                success = false;
            } else {
                in = new FileInputStream(target);
                out = new FileOutputStream(dist);

                byte buff[] = new byte[1024];
                int length;
                while ((length = in.read(buff)) != -1) {
                    out.write(buff, 0, length);
                }
                success = true;
            }
        } catch (Exception ex) {
            success = false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return success;
    }
}
