/*
 * Holds a list of read-history change records, each carrying an update kind, book and manga ids, a
 * long timestamp and a history kind. The outer bean only wraps the list, and the nested static
 * class carries the fields. Both are Serializable, so an instance is filled field by field through
 * setters and read back unchanged.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveReadhistoryParentBean implements Serializable {
    /**
     * Null until setChangedReadhistoryInfo runs; the getter hands back this same list, so edits by
     * a caller change the bean's contents.
     */
    private ArrayList<SaveReadhistoryParentBean.ChangedReadhistory> changedReadhistoryInfo;

    public ArrayList<SaveReadhistoryParentBean.ChangedReadhistory> getChangedReadhistoryInfo() {
        return changedReadhistoryInfo;
    }

    public void setChangedReadhistoryInfo(ArrayList<SaveReadhistoryParentBean.ChangedReadhistory> changedReadhistoryInfo) {
        this.changedReadhistoryInfo = changedReadhistoryInfo;
    }


    /**
     * Static nested, so records exist without an outer instance; the int fields default to 0 and
     * the timestamp to 0L when never set.
     */
    public static class ChangedReadhistory implements Serializable {
        private int updateType;
        private int bookId;
        private int mangaId;
        /**
         * Held as a long here, while SaveSomanReadQue keeps its lastUpdateTimestamp as a String.
         */
        private long lastUpdateTimestamp;
        private int readhistoryType;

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

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public long getLastUpdateTimestamp() {
            return lastUpdateTimestamp;
        }

        public void setLastUpdateTimestamp(long lastUpdateTimestamp) {
            this.lastUpdateTimestamp = lastUpdateTimestamp;
        }

        public int getReadhistoryType() {
            return readhistoryType;
        }

        public void setReadhistoryType(int readhistoryType) {
            this.readhistoryType = readhistoryType;
        }
    }
}
