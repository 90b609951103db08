/*
 * Serializable wrapper around a list of ChangedCollect entries, each describing one changed
 * collect item by several ids, types and a timestamp. The outer object holds only the list, so
 * callers add or read entries through the list the getter returns.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveCollectParentBean implements Serializable {
    /**
     * Null until setChangedCollectInfo runs; the setter keeps the passed ArrayList reference
     * itself, so later edits to that list show up here.
     */
    private ArrayList<SaveCollectParentBean.ChangedCollect> changedCollectInfo;

    public ArrayList<SaveCollectParentBean.ChangedCollect> getChangedCollectInfo() {
        return changedCollectInfo;
    }

    public void setChangedCollectInfo(ArrayList<SaveCollectParentBean.ChangedCollect> changedCollectInfo) {
        this.changedCollectInfo = changedCollectInfo;
    }


    public static class ChangedCollect implements Serializable {
        private int updateType;
        /**
         * bookId, mangaId and the String somanId are three independent id fields; nothing here
         * requires any particular one to be set, and unset ints read as 0.
         */
        private int bookId;
        private int collectType;
        private String lastUpdateTimestamp;
        private int mangaId;
        private String somanId;

        public int getUpdateType() {
            return updateType;
        }

        public void setUpdateType(int updateType) {
            this.updateType = updateType;
        }

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public int getCollectType() {
            return collectType;
        }

        public void setCollectType(int collectType) {
            this.collectType = collectType;
        }

        public String getLastUpdateTimestamp() {
            return lastUpdateTimestamp;
        }

        public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
            this.lastUpdateTimestamp = lastUpdateTimestamp;
        }

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public String getSomanId() {
            return somanId;
        }

        public void setSomanId(String somanId) {
            this.somanId = somanId;
        }
    }
}
