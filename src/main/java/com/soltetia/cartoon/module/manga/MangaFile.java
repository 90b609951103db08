/*
 * Scans local download folders laid out as <folder>/<mangaId>/<sectionId>/, where page files end
 * in ".cartoon" or ".mhr", and rebuilds offline records from them. syncOfflineManga uses
 * listNumericDirectories to get manga folders, then walks numeric section folders inside each one.
 * For each section it loads chapter metadata from one of three sources, and it registers the
 * section as fully downloaded when the chapter's image count matches the counted page files. The
 * other methods are the listing, filtering and counting helpers behind that walk.
 */
package com.soltetia.cartoon.module.manga;

import com.soltetia.cartoon.bean.CartoonDownloadBean;
import com.soltetia.cartoon.bean.ReadChapterBean;
import com.soltetia.cartoon.common.utils.StorageUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.data.ObjectSaveController;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class MangaFile {

    /**
     * Lists direct children only, with no recursion. The suffix test runs on the whole path, so a
     * directory with such a name is included too. A missing folder gives an empty list.
     */
    public static ArrayList<String> listMangaFiles(String folder) {
        ArrayList<String> files = new ArrayList<>();
        File folderFile = new File(folder);
        if (folderFile.exists() && folderFile.isDirectory()) {
            File[] mangaList = folderFile.listFiles();
            if (mangaList != null && mangaList.length != 0) {
                for (int i = 0; i < mangaList.length; i++) {
                    String filePath = mangaList[i].getAbsolutePath();
                    if (filePath.endsWith(".cartoon") || filePath.endsWith(".mhr")) {
                        files.add(mangaList[i].getAbsolutePath());
                    }
                }
            }
        }
        return files;
    }

    /**
     * Accepts only subdirectories whose name StringUtils.parseInt turns into a value above zero,
     * so "0" and "-3" are rejected.
     */
    public static FilenameFilter getDirectoryNumberFilter() {
        FilenameFilter folderFilter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return new File(dir, name).isDirectory() && StringUtils.parseInt(name) > 0;
            }
        };
        return folderFilter;
    }

    /**
     * Returns {cartoon count, mhr count, total}, where total is the sum of the first two; 10
     * ".cartoon" and 2 ".mhr" files give {10, 2, 12}. A missing folder gives {0, 0, 0}.
     */
    public static int[] countMangaFiles(String folder) {
        int cartoonCount = 0, mhrCount = 0, count = 0;
        File folderFile = new File(folder);
        if (!folderFile.exists()) {
            return new int[]{cartoonCount, mhrCount, count};
        }
        if (folderFile.isDirectory()) {
            File[] mangaList = folderFile.listFiles();
            if (mangaList != null && mangaList.length != 0) {
                for (int i = 0; i < mangaList.length; i++) {
                    String filePath = mangaList[i].getAbsolutePath();
                    if (filePath.endsWith(".cartoon") || filePath.endsWith(".mhr")) {
                        if (filePath.endsWith(".cartoon")) {
                            cartoonCount++;
                        } else if (filePath.endsWith(".mhr")) {
                            mhrCount++;
                        }
                        count++;
                    }
                }
            }
        }
        return new int[]{cartoonCount, mhrCount, count};
    }

    /**
     * Returns null, not an empty list, when external storage is not mounted or the folder is
     * missing. It returns an empty list when the folder is a plain file or has no numeric
     * subdirectories, so callers must handle both.
     */
    public static ArrayList<String> listNumericDirectories(String folder) {
        if (!StorageUtil.isExternalStorageMounted()) {
            return null;
        }
        File folderFile = new File(folder);
        if (!folderFile.exists()) {
            return null;
        }
        ArrayList<String> files = new ArrayList<>();
        if (folderFile.isDirectory()) {
            File[] mangaList = folderFile.listFiles(getDirectoryNumberFilter());
            if (mangaList != null && mangaList.length != 0) {
                for (File file : mangaList) {
                    files.add(file.getAbsolutePath());
                }
            }
        }
        return files;
    }

    public static void syncOfflineManga(String folder) {
        ArrayList<String> mangaIdFolders = listNumericDirectories(folder);
        if (mangaIdFolders != null) {
            for (int j = 0; j < mangaIdFolders.size(); j++) {
                File mangaIdFolder = new File(mangaIdFolders.get(j));
                // The parsed folder name, or 0, is kept as the fallback manga id for chapters
                // whose stored id is not positive.
                final int mangaId = StringUtils.parseIntOrDefault(mangaIdFolder.getName(), 0);
                if (mangaIdFolder.exists() && mangaIdFolder.isDirectory()) {
                    File[] offlineMangaSections = mangaIdFolder.listFiles();
                    if (offlineMangaSections != null && offlineMangaSections.length != 0) {
                        for (int k = 0; k < offlineMangaSections.length; k++) {
                            File sectionFolder = offlineMangaSections[k];
                            if (sectionFolder.isDirectory() && StringUtils.parseInt(sectionFolder.getName()) > 0) {
                                String mangaFolder = sectionFolder.getAbsolutePath() + File.separator;
                                // Sources are tried in order: ".<name>.mhr_down_config", then
                                // ".<name>.down_mhr_config", then the "<name>.down_cache" object.
                                // A result counts only if its image list is non-null, and a
                                // section with no usable source is skipped.
                                ReadChapterBean chapterTemp = MangaLookup.loadChapterBean(MangaLookup.getDownConfigPath(mangaFolder, sectionFolder.getName()));
                                if (chapterTemp == null || chapterTemp.getMangaSectionImages() == null) {
                                    chapterTemp = MangaLookup.loadChapterFile(MangaLookup.getDownConfigPathByName(mangaFolder, sectionFolder.getName()));
                                    if (chapterTemp == null || chapterTemp.getMangaSectionImages() == null) {
                                        CartoonDownloadBean downloadBean = (CartoonDownloadBean) ObjectSaveController.readCachedObject(mangaFolder + sectionFolder.getName() + ".down_cache");
                                        if (downloadBean != null && downloadBean.getSil() != null) {
                                            chapterTemp = downloadBean.toReadChapterBean();
                                            if (chapterTemp == null || chapterTemp.getMangaSectionImages() == null) {
                                                continue;
                                            }
                                            // A chapter recovered from the down cache is written
                                            // back as the ".mhr_down_config" file, so the next
                                            // sync finds it at the first step.
                                            ObjectSaveController.saveCachedObject(chapterTemp, mangaFolder + MangaLookup.getMhrDownConfigName(sectionFolder.getName()));
                                        } else {
                                            continue;
                                        }
                                    }
                                }
                                int pictureCount = chapterTemp.getMangaSectionImages().size();
                                // A section counts as complete when its image count equals the
                                // .cartoon count, the .mhr count or the total. For example, 20
                                // images with 20 .cartoon files and 0 .mhr files matches, while a
                                // partial download does not and is skipped.
                                int imageCount[] = countMangaFiles(mangaFolder);
                                if (pictureCount == imageCount[0] || pictureCount == imageCount[1] || pictureCount == imageCount[2]) {
                                    MangaSectionEntity sectionTemp = new MangaSectionEntity();
                                    sectionTemp.setSectionName(chapterTemp.getMangaSectionName());
                                    sectionTemp.setCurCount(pictureCount);
                                    sectionTemp.setCount(pictureCount);
                                    sectionTemp.setSectionId(chapterTemp.getMangaSectionId());
                                    sectionTemp.setSectionType(chapterTemp.getSectionType());
                                    // Registers the section with offline state 6 and with both
                                    // current and total counts set to the image count.
                                    sectionTemp.setOfflineState(6);
                                    int reMangaId = chapterTemp.getMangaId() <= 0 ? mangaId : chapterTemp.getMangaId();
                                    // The manga id stored in the chapter is preferred, and the
                                    // section is saved under the scanned folder plus a separator
                                    // as its base path.
                                    OfflineMangaController.saveSectionEntry(reMangaId, chapterTemp.getMangaName(), sectionTemp, folder + File.separator);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
