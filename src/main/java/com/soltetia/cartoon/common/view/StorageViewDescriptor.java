/*
 * Holds the picker's current path, sort mode and subfolder names. setPath with a path containing
 * "/" resets sort mode to 0 and reloads files from FileUtil.listSubDirNames; any other path leaves
 * both unchanged, so setFiles can supply the list.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;

public class StorageViewDescriptor implements BaseDescriptor{
    private String path;
    private int sortMode = 0;
    private ArrayList<String> files;

    public String getPath() {
        return path;
    }

    public ArrayList<String> getFiles() {
        return files;
    }

    public int getSortMode() {
        return sortMode;
    }

    public void setPath(String path) {
        this.path = path;
        // Null, empty or slash-free paths are stored without relisting.
        if (!StringUtils.isNullOrEmpty(path) && path.contains("/")) {
            setSortMode(0);
            files = FileUtil.listSubDirNames(path);
        }
    }

    public void setFiles(ArrayList<String> files) {
        this.files = files;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }
}
