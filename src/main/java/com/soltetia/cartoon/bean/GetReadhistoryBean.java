/*
 * Holds one reading-history result for a reader: a list of changed entries, a list of removed
 * entries, the int values isAll and updateType, and a version string. Each ChangedReadhistory
 * carries an int readhistoryType next to three typed slots: a TxtReadhistoryInfoBean, a
 * ReadhistoryInfoBean and a SomanReadhistory. Each RemovedReadhistory carries the same type code
 * with three separate ids and a timestamp string. Nothing in these classes ties the type code to
 * which slot or id is filled, so code reading them must choose the slot itself. All three types
 * are Serializable, and the nested ones are static, so they can be built without an outer
 * instance.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetReadhistoryBean implements Serializable {
    private int readerId;
    /**
     * Both lists are stored and returned as the same object. A caller that edits a list returned
     * by a getter edits this bean's list, and either list is null until it is set.
     */
    private ArrayList<GetReadhistoryBean.ChangedReadhistory> changedReadhistoryInfo;
    private ArrayList<GetReadhistoryBean.RemovedReadhistory> removedReadhistoryInfo;
    /**
     * isAll and updateType are ints, not booleans, so no range is enforced here; each reads 0
     * until set.
     */
    private int isAll;
    private int updateType;
    private String version;

    public int getReaderId() {
        return readerId;
    }

    public void setReaderId(int readerId) {
        this.readerId = readerId;
    }

    public ArrayList<GetReadhistoryBean.ChangedReadhistory> getChangedReadhistoryInfo() {
        return changedReadhistoryInfo;
    }

    public void setChangedReadhistoryInfo(ArrayList<GetReadhistoryBean.ChangedReadhistory> changedReadhistoryInfo) {
        this.changedReadhistoryInfo = changedReadhistoryInfo;
    }

    public ArrayList<GetReadhistoryBean.RemovedReadhistory> getRemovedReadhistoryInfo() {
        return removedReadhistoryInfo;
    }

    public void setRemovedReadhistoryInfo(ArrayList<GetReadhistoryBean.RemovedReadhistory> removedReadhistoryInfo) {
        this.removedReadhistoryInfo = removedReadhistoryInfo;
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


    public static class ChangedReadhistory implements Serializable {
        private int readhistoryType;
        private TxtReadhistoryInfoBean bookReadhistory;
        private ReadhistoryInfoBean mangaReadhistory;
        /**
         * Only the setters fill these slots, and any slot not set stays null, whatever
         * readhistoryType holds.
         */
        private SomanReadhistory somanReadhistory;

        public int getReadhistoryType() {
            return readhistoryType;
        }

        public void setReadhistoryType(int readhistoryType) {
            this.readhistoryType = readhistoryType;
        }

        public TxtReadhistoryInfoBean getBookReadhistory() {
            return bookReadhistory;
        }

        public void setBookReadhistory(TxtReadhistoryInfoBean bookReadhistory) {
            this.bookReadhistory = bookReadhistory;
        }

        public ReadhistoryInfoBean getMangaReadhistory() {
            return mangaReadhistory;
        }

        public void setMangaReadhistory(ReadhistoryInfoBean mangaReadhistory) {
            this.mangaReadhistory = mangaReadhistory;
        }

        public SomanReadhistory getSomanReadhistory() {
            return somanReadhistory;
        }

        public void setSomanReadhistory(SomanReadhistory somanReadhistory) {
            this.somanReadhistory = somanReadhistory;
        }
    }

    public static class RemovedReadhistory implements Serializable {
        /**
         * The timestamp is a String here, unlike the long rechargeTimestamp in
         * GetRechargeHistoryBean, so ordering by it compares characters unless the caller parses
         * it.
         */
        private String lastUpdateTimestamp;
        private int readhistoryType;
        /**
         * Unset ids read 0, which this class cannot tell apart from a real id of 0.
         */
        private int bookId;
        private int mangaId;
        private int somanId;

        public String getLastUpdateTimestamp() {
            return lastUpdateTimestamp;
        }

        public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
            this.lastUpdateTimestamp = lastUpdateTimestamp;
        }

        public int getReadhistoryType() {
            return readhistoryType;
        }

        public void setReadhistoryType(int readhistoryType) {
            this.readhistoryType = readhistoryType;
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
