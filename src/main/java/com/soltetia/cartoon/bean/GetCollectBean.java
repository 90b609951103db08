/*
 * Carries a set of changed and removed collect entries as plain state, together with an owner id,
 * two int markers and a version string. Callers fill it through the setters and read it back
 * through the getters. No method here checks, merges or orders the two lists. Both nested types
 * implement Serializable, so the whole tree can pass through Java serialization, which throws
 * NotSerializableException if any referenced object is not serializable.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCollectBean implements Serializable {
    private int collectorId;
    /**
     * Stored and returned as the same list reference, so adding through the getter changes this
     * bean; null until set.
     */
    private ArrayList<GetCollectBean.ChangedCollect> changedCollectInfo;
    private ArrayList<GetCollectBean.RemovedCollect> removedCollectInfo;
    /**
     * Kept as an int, not a boolean; it reads 0 until set, and no code here limits it to 0 or 1.
     */
    private int isAll;
    private int updateType;
    /**
     * Null until setVersion is called; nothing here compares or parses it.
     */
    private String version;

    public int getCollectorId() {
        return collectorId;
    }

    public void setCollectorId(int collectorId) {
        this.collectorId = collectorId;
    }

    public ArrayList<GetCollectBean.ChangedCollect> getChangedCollectInfo() {
        return changedCollectInfo;
    }

    public void setChangedCollectInfo(ArrayList<GetCollectBean.ChangedCollect> changedCollectInfo) {
        this.changedCollectInfo = changedCollectInfo;
    }

    public ArrayList<GetCollectBean.RemovedCollect> getRemovedCollectInfo() {
        return removedCollectInfo;
    }

    public void setRemovedCollectInfo(ArrayList<GetCollectBean.RemovedCollect> removedCollectInfo) {
        this.removedCollectInfo = removedCollectInfo;
    }

    public int getIsAll() {
        return isAll;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    /**
     * One changed entry: an int type beside three payload references, and the bean does not force
     * any particular one to be set, so readers must check each for null.
     */
    public static class ChangedCollect implements Serializable {
        private int collectType;
        private TxtCollectInfoBean bookCollectInfo;
        private CollectInfoBean mangaCollectInfo;
        private SomanCollectInfo somanCollectInfo;

        public int getCollectType() {
            return collectType;
        }

        public void setCollectType(int collectType) {
            this.collectType = collectType;
        }

        public TxtCollectInfoBean getBookCollectInfo() {
            return bookCollectInfo;
        }

        public void setBookCollectInfo(TxtCollectInfoBean bookCollectInfo) {
            this.bookCollectInfo = bookCollectInfo;
        }

        public CollectInfoBean getMangaCollectInfo() {
            return mangaCollectInfo;
        }

        public void setMangaCollectInfo(CollectInfoBean mangaCollectInfo) {
            this.mangaCollectInfo = mangaCollectInfo;
        }

        public SomanCollectInfo getSomanCollectInfo() {
            return somanCollectInfo;
        }

        public void setSomanCollectInfo(SomanCollectInfo somanCollectInfo) {
            this.somanCollectInfo = somanCollectInfo;
        }
    }

    /**
     * One removed entry, described by type, a long timestamp and three separate int ids; unset ids
     * read 0, the same as an id of 0.
     */
    public static class RemovedCollect implements Serializable {
        private int collectType;
        /**
         * Stored as a long, so values beyond 2147483647 fit; the unit is not fixed by this code.
         */
        private long lastUpdateTimestamp;
        private int bookId;
        private int mangaId;
        private int somanId;

        public int getCollectType() {
            return collectType;
        }

        public void setCollectType(int collectType) {
            this.collectType = collectType;
        }

        public long getLastUpdateTimestamp() {
            return lastUpdateTimestamp;
        }

        public void setLastUpdateTimestamp(long lastUpdateTimestamp) {
            this.lastUpdateTimestamp = lastUpdateTimestamp;
        }

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public int getSomanId() {
            return somanId;
        }

        public void setSomanId(int somanId) {
            this.somanId = somanId;
        }
    }
}
