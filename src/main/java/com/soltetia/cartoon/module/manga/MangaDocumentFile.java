/*
 * Resolves and edits a document-tree copy of the download layout,
 * root/manhuaren/download/<mangaId>/<sectionId>, and the matching local folders. findDirectory and
 * findFile scan direct children by name and delete same-named entries of the wrong kind as a side
 * effect. The getOrCreate helpers are built on those scans, and the chapter and config getters
 * chain them one level at a time. The delete methods clear the local folders through
 * DataCleanManager first, then the tree copy, but only when a persisted tree uri exists and the
 * device is Android Q or later. The permission checks and findExternalDownloadPath read the
 * persisted uri grants and the device mount list.
 */
package com.soltetia.cartoon.module.manga;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;

import androidx.documentfile.provider.DocumentFile;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.DataCleanManager;
import com.soltetia.cartoon.common.utils.DevMountsUtil;
import com.soltetia.cartoon.common.utils.SharedPreferencesUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MangaDocumentFile {
    /**
     * Copies a local file into the given document directory. Returns false only when the source file
     * does not exist or the target can't be created; read/write errors are logged and still
     * reported as true.
     */
    public static boolean copyFile(String sourcePath, DocumentFile directory, String fileName) {
        File source = new File(sourcePath);
        // The target is created only when the source exists, so a missing source never leaves an
        // empty document behind.
        DocumentFile target = source.exists() ? getOrCreateFile(directory, fileName) : null;
        if (target == null) {
            return false;
        }
        OutputStream out = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(source);
            out = ManhuarenApplication.getInstance().getContentResolver().openOutputStream(target.getUri());
            // The loop copies in 1024-byte chunks and writes only the bytes actually read, so the
            // last chunk may be partial; a 2500-byte file is written as 1024, 1024 and 452.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Reuses or creates the "manhuaren" child of directory; the result is null when no directory
     * of that name can be had.
     */
    public static DocumentFile getAppDirectory(DocumentFile directory) {
        return getOrCreateDirectory(directory, "manhuaren");
    }

    public static DocumentFile getDownloadDirectory(DocumentFile directory) {
        return getOrCreateDirectory(directory, "download");
    }

    /**
     * path is a single child name, not a nested path, and root must not be null once the lookup
     * misses because createDirectory is called on it. findDirectory already removes a same-named
     * non-directory. The else branch covers createDirectory handing back something that is not a
     * directory: that entry is deleted and creation is retried once, and null means both attempts
     * failed.
     */
    public static DocumentFile getOrCreateDirectory(DocumentFile root, String path) {
        DocumentFile current = findDirectory(root, path);
        if (current == null) {
            current = root.createDirectory(path);
        }

        if (current != null) {
            if (current.isDirectory()) {
                return current;
            } else {
                current.delete();
                current = root.createDirectory(path);
                if (current != null && current.isDirectory()) {
                    return current;
                }
            }
        }
        return null;
    }

    /**
     * Builds root/<mangaId>/<sectionId>, creating missing levels; for manga 12 and section 345
     * that is root/12/345. A null root or any failed level gives null.
     */
    public static DocumentFile getMangaChapterDirectory(DocumentFile root, int mangaId, int mangaSectionId) {
        if (root == null) {
            return null;
        }
        DocumentFile mangaBase = getOrCreateDirectory(root, "" + mangaId);
        if (mangaBase == null) {
            return null;
        }

        return getOrCreateDirectory(mangaBase, "" + mangaSectionId);
    }

    /**
     * Acts only when base equals otherBase and the device is Android Q or later; otherwise it
     * returns null. base must not be null. In that case it walks or creates
     * treeRoot/manhuaren/download/<mangaId>/<sectionId>.
     */
    public static DocumentFile getTreeChapterDirectory(String base, String otherBase, Uri treeUri, int mangaId, int mangaSectionId) {
        if (base.equals(otherBase)
                && com.soltetia.cartoon.common.utils.DeviceInfoUtil.isAndroidQOrLater()) {
            DocumentFile root = DocumentFile.fromTreeUri(ManhuarenApplication.getInstance(), treeUri);
            if (root != null) {
                DocumentFile appFolder = getAppDirectory(root);
                if (appFolder != null) {
                    DocumentFile appDownloadFolder = getDownloadDirectory(appFolder);
                    if (appDownloadFolder != null) {
                        DocumentFile mangaBase = getOrCreateDirectory(appDownloadFolder, "" + mangaId);
                        if (mangaBase != null) {
                            return getOrCreateDirectory(mangaBase, "" + mangaSectionId);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each base path is joined directly to mangaId, so entries must end with a separator. The
     * manga folder is also removed under AppConfig.DOWNLOAD_PATH and SD_CARD_CARTOON_DIR/download
     * before the tree copy is handled.
     */
    public static void deleteMangaFolders(ArrayList<String> basePaths, int mangaId) {
        if (basePaths != null) {
            for (int i = 0; i < basePaths.size(); i++) {
                DataCleanManager.deleteDirectory(new File(basePaths.get(i) + mangaId + File.separator));
            }
        }
        DataCleanManager.deleteDirectory(new File(AppConfig.DOWNLOAD_PATH + mangaId + File.separator));
        String downloadPath = AppConfig.SD_CARD_CARTOON_DIR + "download" + File.separator;
        DataCleanManager.deleteDirectory(new File(downloadPath + mangaId + File.separator));
        Uri treeUri = SharedPreferencesUtil.getLatestUri(ManhuarenApplication.getInstance());
        if (treeUri != null && com.soltetia.cartoon.common.utils.DeviceInfoUtil.isAndroidQOrLater()) {
            // The app and download levels are only looked up, so deleting never creates them. At
            // the manga level getOrCreateDirectory is used, so a missing manga folder is created
            // and then deleted, which leaves the same end state.
            DocumentFile appFolder = findDirectory(DocumentFile.fromTreeUri(ManhuarenApplication.getInstance(), treeUri), "manhuaren");
            if (appFolder != null) {
                DocumentFile appDownloadFolder = findDirectory(appFolder, "download");
                if (appDownloadFolder != null) {
                    DocumentFile mangaBase = getOrCreateDirectory(appDownloadFolder, "" + mangaId);
                    if (mangaBase != null) {
                        mangaBase.delete();
                    }
                }
            }
        }
    }

    public static void deleteChapterFolder(String basePath, int mangaId, int mangaSectionId) {
        // An empty basePath falls back to SD_CARD_CARTOON_DIR/download/. The chapter folder is
        // basePath + mangaId/sectionId/, so a given basePath must end with a separator.
        String folder = StringUtils.isEmpty(basePath) ? AppConfig.SD_CARD_CARTOON_DIR + "download" + File.separator : basePath;
        DataCleanManager.deleteDirectory(new File(folder + mangaId + File.separator + mangaSectionId + File.separator));
        Uri treeUri = SharedPreferencesUtil.getLatestUri(ManhuarenApplication.getInstance());
        if (treeUri != null && com.soltetia.cartoon.common.utils.DeviceInfoUtil.isAndroidQOrLater()) {
            DocumentFile appFolder = findDirectory(DocumentFile.fromTreeUri(ManhuarenApplication.getInstance(), treeUri), "manhuaren");
            if (appFolder != null) {
                DocumentFile appDownloadFolder = findDirectory(appFolder, "download");
                if (appDownloadFolder != null) {
                    // Only the chapter level uses getOrCreateDirectory; the levels above are plain
                    // lookups, so a missing manga folder in the tree stops the deletion there.
                    DocumentFile mangaBase = findDirectory(appDownloadFolder, "" + mangaId);
                    if (mangaBase != null) {
                        DocumentFile mangaChapterBase = getOrCreateDirectory(mangaBase, "" + mangaSectionId);
                        if (mangaChapterBase != null) {
                            mangaChapterBase.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Lists the children once and returns the first directory named path. Along the way it deletes
     * every child with an empty name and every same-named non-directory, and it keeps scanning, so
     * a later same-named directory is still found. A null or non-directory root gives null.
     */
    public static DocumentFile findDirectory(DocumentFile root, String path) {
        if (root != null && root.isDirectory()) {
            for (DocumentFile cursor : root.listFiles()) {
                if (StringUtils.isEmpty(cursor.getName())) {
                    cursor.delete();
                    continue;
                }

                if (path.equals(cursor.getName())) {
                    if (cursor.isDirectory()) {
                        return cursor;
                    } else {
                        cursor.delete();
                    }
                }
            }
        }
        return null;
    }

    /**
     * directory must not be null. A same-named entry that is not a file is deleted and recreated
     * once. The last result is returned whatever its kind, null if creation failed.
     */
    public static DocumentFile getOrCreateFile(DocumentFile directory, String fileName) {
        DocumentFile file = findFile(directory, fileName);
        if (file == null) {
            file = directory.createFile("vnd.sample-manga", fileName);
        }
        if (file == null || file.isFile()) {
            return file;
        } else {
            file.delete();
            file = directory.createFile("vnd.sample-manga", fileName);
            if (file != null && file.isFile()) {
                return file;
            }
        }
        return file;
    }

    /**
     * Works like findDirectory but for files. directory is not null-checked, and unnamed entries
     * are left alone. A same-named entry that is not a file is deleted and the scan continues.
     */
    public static DocumentFile findFile(DocumentFile directory, String fileName) {
        DocumentFile[] files = directory.listFiles();
        for (DocumentFile file : files) {
            if (fileName.equals(file.getName())) {
                if (file.isFile()) {
                    return file;
                } else {
                    file.delete();
                }
            }
        }
        return null;
    }

    @Deprecated
    public static DocumentFile getLegacyMangaConfigFile(Uri treeUri, int mangaId, int mangaSectionId) {
        Context context = ManhuarenApplication.getInstance();
        DocumentFile root = DocumentFile.fromTreeUri(context, treeUri);
        if (root != null) {
            DocumentFile appFolder = getAppDirectory(root);
            if (appFolder != null) {
                DocumentFile appDownloadFolder = getDownloadDirectory(appFolder);
                if (appDownloadFolder != null) {
                    DocumentFile mangaBase = getOrCreateDirectory(appDownloadFolder, "" + mangaId);
                    if (mangaBase != null) {
                        if (mangaSectionId == -1) {
                            return getOrCreateFile(mangaBase, MangaLookup.getMhrConfigName(mangaId));
                        }
                        DocumentFile mangaChapterBase = getOrCreateDirectory(mangaBase, "" + mangaSectionId);
                        if (mangaChapterBase != null) {
                            return getOrCreateFile(mangaChapterBase, MangaLookup.getMhrConfigName(mangaSectionId));
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same walk as getLegacyMangaConfigFile, but with ".<id>.mhr_down_config" names; manga 7,
     * section 9 gives manhuaren/download/7/9/.9.mhr_down_config.
     */
    public static DocumentFile getMangaDownConfigFile(Uri treeUri, int mangaId, int mangaSectionId) {
        Context context = ManhuarenApplication.getInstance();
        DocumentFile root = DocumentFile.fromTreeUri(context, treeUri);
        if (root != null) {
            DocumentFile appFolder = getAppDirectory(root);
            if (appFolder != null) {
                DocumentFile appDownloadFolder = getDownloadDirectory(appFolder);
                if (appDownloadFolder != null) {
                    DocumentFile mangaBase = getOrCreateDirectory(appDownloadFolder, "" + mangaId);
                    if (mangaBase != null) {
                        if (mangaSectionId == -1) {
                            return getOrCreateFile(mangaBase, MangaLookup.getMhrDownConfigName(mangaId));
                        }
                        DocumentFile mangaChapterBase = getOrCreateDirectory(mangaBase, "" + mangaSectionId);
                        if (mangaChapterBase != null) {
                            return getOrCreateFile(mangaChapterBase, MangaLookup.getMhrDownConfigName(mangaSectionId));
                        }
                    }
                }
            }
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean hasReadPermission(Context context, Uri treeUri) {
        boolean isPermission = false;
        List<UriPermission> permissions = context.getContentResolver().getPersistedUriPermissions();
        if (treeUri != null) {
            for (UriPermission perm : permissions) {
                if (perm.getUri().equals(treeUri)) {
                    isPermission = perm.isReadPermission();
                    break;
                }
            }
        }
        return isPermission;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean hasWritePermission(Context context, Uri treeUri) {
        boolean isPermission = false;
        List<UriPermission> permissions = context.getContentResolver().getPersistedUriPermissions();
        if (treeUri != null) {
            for (UriPermission perm : permissions) {
                if (perm.getUri().equals(treeUri)) {
                    isPermission = perm.isWritePermission();
                    break;
                }
            }
        }
        return isPermission;
    }

    /**
     * Maps the tree's download folder to a filesystem path on secondary storage, creating
     * manhuaren/download as a side effect. The text after the first colon of the uri's last
     * segment, plus a separator, is taken as the relative path; "vol:manhuaren/download" gives
     * "manhuaren/download/". The primary volume gives "". Otherwise the first mount path without
     * "emulated" under which that relative path exists wins, e.g. "<mount>/manhuaren/download/".
     * Any exception, or no matching mount, gives "".
     */
    public static String findExternalDownloadPath(Uri externalUri) {
        try {
            ArrayList<String> paths = (ArrayList<String>) DevMountsUtil.getInstance().getMountPaths();
            String segment;
            if (externalUri == null) {
                return "";
            }
            DocumentFile root = DocumentFile.fromTreeUri(ManhuarenApplication.getInstance(), externalUri);
            if (root == null) {
                return "";
            }
            DocumentFile appFolder = getOrCreateDirectory(root, "manhuaren");
            if (appFolder == null) {
                return "";
            }
            DocumentFile downloadFolder = getOrCreateDirectory(appFolder, "download");
            if (downloadFolder == null) {
                return "";
            }
            if (downloadFolder.isDirectory()) {
                segment = downloadFolder.getUri().getLastPathSegment();
                String path = segment.substring(segment.indexOf(":") + 1) + File.separatorChar;
                if (segment.startsWith("primary:")) {
                    return "";
                }

                for (String devLabel : paths) {
                    if (devLabel.contains("emulated")) {
                        continue;
                    }
                    File file = new File(devLabel + File.separatorChar + path);
                    if (file.exists()) {
                        return devLabel + File.separatorChar + path;
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }
}
