/*
 * Holds a title, a download state that starts at -1, and a selection flag for one group header in
 * an offline list. All three are public fields with plain accessors, and nothing is computed here.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

public class TxtOfflineGroupEntity implements Serializable {

    public String title;

    public int downloadState = -1;

    public boolean select;

    public int getDownloadState() {
        return downloadState;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
