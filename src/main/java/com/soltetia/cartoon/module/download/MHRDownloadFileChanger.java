/*
 * Tracks single-file downloads in a static map from file id to DownFileInfo and broadcasts
 * progress to observers through java.util.Observable. A record is created once per id, with its
 * local path built from MHRDownloadFileManager's base directory and an MD5-based name, and is
 * removed by id. Observers receive one of three payloads: a map tagged as coming from a background
 * thread, a DownFileInfo copy, or a bare id string, so each observer must check the argument type.
 * Progress is sent as a clone, so observers get a snapshot rather than the record the download
 * keeps updating.
 */
package com.soltetia.cartoon.module.download;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载文件的changer
 * 提供下载文件、获取下载文件、监听下载文件
 * singleton form
 *
 */
public class MHRDownloadFileChanger extends Observable {
    public static volatile MHRDownloadFileChanger instance;
    /**
     * Reset by the constructor. The check-then-put in createDownFileInfo and the removal lock on
     * this map object so they do not interleave.
     */
    public static ConcurrentHashMap<String, DownFileInfo> fileInfoMap;

    public static final String SOURCE_KEY = "source";
    public static final String ASYNC_VALUE = "async";
    public static final String UI_VALUE = "ui";
    public static final String DOWN_FILE_INFO_KEY = "downFileInfo";

    /**
     * 单例模式构造
     */
    public MHRDownloadFileChanger() {
        DownloadLogger.debug("MHRDownloadFileChanger====下载队列重新创建");
        fileInfoMap = new ConcurrentHashMap<>();
    }

    public static MHRDownloadFileChanger getInstance() {
        if (instance == null) {
            synchronized (MHRDownloadFileChanger.class) {
                if (instance == null) {
                    instance = new MHRDownloadFileChanger();
                }
            }
        }
        return instance;
    }

    public DownFileInfo createDownFileInfo(String id, String url, String downType) {
        synchronized (fileInfoMap) {
            // Returns null for an id already present, which startDownloadOfType uses to skip
            // duplicate starts; hasFileInfo re-enters the same monitor, so the check and the put
            // are atomic.
            if (hasFileInfo(id)) {
                return null;
            }

            DownFileInfo downFileInfo = new DownFileInfo();
            downFileInfo.setFileId(id);
            DownFileInfo.assignUrl(downFileInfo, url);
            // Example: type "apk" gives baseDir followed by the MD5 hex of the URL and ".apk"; a
            // null type leaves no extension.
            DownFileInfo.assignDownFile(downFileInfo, MHRDownloadFileManager.baseDir + MHRDownloadFileManager.buildFileName(url, downType));
            fileInfoMap.put(id, downFileInfo);

            return downFileInfo;
        }
    }

    public DownFileInfo getDownFileInfo(String id) {
        return fileInfoMap.get(id);
    }

    public ArrayList<DownFileInfo> getAllDownFileInfos() {
        // Returns a new list, so callers can iterate it while the map changes; its order follows
        // the map's iteration, not creation order.
        ArrayList<DownFileInfo> list = new ArrayList<>();
        if (fileInfoMap.size() != 0) {
            for (String key : fileInfoMap.keySet()) {
                list.add(fileInfoMap.get(key));
            }
        }
        return list;
    }

    public boolean hasFileInfo(String id) {
        synchronized (fileInfoMap) {
            return fileInfoMap.containsKey(id);
        }
    }

    //在线程中通知下载进度ui
    public void notifyAsyncInfo(DownFileInfo downFileInfo) {

        HashMap<String, Object> map = new HashMap<>();
        map.put(SOURCE_KEY, ASYNC_VALUE);
        // The tagged map lets observers tell background updates apart from the bare copy sent by
        // notifyInfo.
        map.put(DOWN_FILE_INFO_KEY, downFileInfo.clone());
        // Holding the monitor across both calls stops another thread from consuming the changed
        // flag between setChanged and notifyObservers, and delivers concurrent async updates one
        // at a time.
        synchronized (this) {
            setChanged();
            notifyObservers(map);
        }
    }

    //在主线程中通知下载进度ui
    public void notifyInfo(DownFileInfo downFileInfo) {
        setChanged();
        notifyObservers(downFileInfo.clone());
    }

    public void notifyDownloadId(String id) {
        setChanged();
        notifyObservers(id);
    }

    /**
     * 移除指定下载任务
     *
     */
    public void removeFileInfo(String id) {
        synchronized (fileInfoMap) {
            fileInfoMap.remove(id);
        }
    }

    /**
     * Mutable record for one download, updated in place by the downloader; it is Parcelable and
     * Cloneable so copies can be handed out.
     */
    public static class DownFileInfo implements Parcelable ,Cloneable {

        public String fileId;
        public long count;
        public int percent;
        public long current;
        public int downloadState = 5;
        public String url, downFile;

        public DownFileInfo(){

        }

        @Override
        public String toString() {
            return "DownFileInfo{" +
                    "id='" + fileId + '\'' +
                    ", count=" + count +
                    ", percent=" + percent +
                    ", current=" + current +
                    ", downloadState=" + downloadState +
                    ", url='" + url + '\'' +
                    ", downFile='" + downFile + '\'' +
                    '}';
        }

        /**
         * Creator for the download file information class
         */
        public static final Parcelable.Creator<DownFileInfo> CREATOR = new Parcelable.Creator<DownFileInfo>() {
            @Override
            public DownFileInfo createFromParcel(Parcel source) {
                return new DownFileInfo(source);
            }

            @Override
            public DownFileInfo[] newArray(int size) {
                return new DownFileInfo[size];
            }
        };

        /**
         * Describes the contents of the parcelable
         * No special objects are contained, so 0 is returned
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write the properties of the object to Parcel
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match the Parcel constructor exactly, because Parcel reads
            // values back by position.
            dest.writeString(fileId);
            dest.writeLong(count);
            dest.writeInt(percent);
            dest.writeLong(current);
            dest.writeInt(downloadState);
            dest.writeString(url);
            dest.writeString(downFile);
        }

        /**
         * Data restored from parcelable
         */
        public DownFileInfo(Parcel source) {
            this.fileId = source.readString();
            this.count = source.readLong();
            this.percent = source.readInt();
            this.current = source.readLong();
            this.downloadState = source.readInt();
            this.url = source.readString();
            this.downFile = source.readString();
        }

        public long getCount() {
            return count;
        }

        public int getPercent() {
            return percent;
        }

        public long getCurrent() {
            return current;
        }

        public String getUrl() {
            return url;
        }

        public static void assignUrl(DownFileInfo downFileInfo, String url) {
            downFileInfo.url = url;
        }

        public String getDownFile() {
            return downFile;
        }

        public static void assignDownFile(DownFileInfo downFileInfo, String downFile) {
            downFileInfo.downFile = downFile;
        }

        public int getDownloadState() {
            return downloadState;
        }

        public void setDownloadState(int isDownload) {
            this.downloadState = isDownload;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public void setCurrent(long current) {
            this.current = current;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setDownFile(String downFile) {
            this.downFile = downFile;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        @Override
        public Object clone() {
            try {
                // The class implements Cloneable, so this call succeeds; the copy is shallow,
                // which is enough because every field is a primitive or an immutable String.
                return super.clone();
            } catch (CloneNotSupportedException e) {
            }
            return null;
        }
    }
}
