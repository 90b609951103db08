/*
 * Holds one game's download record as a serializable value object: its id, name, icon, download
 * URL, package name, two byte-length counters, an int progress and several download and install
 * flags. Each converting constructor copies from one source type, and a null source leaves every
 * field at its Java default (null, 0 or false). Only the GameCenterErectionItemEntity and
 * GameDownloadBean sources carry download state; the others fill the identity fields and, in two
 * cases, apkIsInstalled. The public fields and the getters and setters read and write the same
 * state, so a write through either path is visible through the other.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GameCommonItemBean;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;

import java.io.Serializable;

/**
 * <p><b>Package</b> com.soltetia.cartoon.entity </p>
 * <p><b>Classname</b> GameDownloadEntity </p>
 * <p><b>Description</b> 游戏下载实体类 </p>
 */
public class GameDownloadEntity implements Serializable {

    /**
     * Fixed serialVersionUID; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 7565334615163545317L;
    public String gameId;
    public String packageName;
    public String gameName;
    public String downPath;
    public String gameIcon;
    /**
     * fileLength and downloadFileLength are copied as longs straight from the source; nothing in
     * this class derives downloadProgress from them or keeps them consistent.
     */
    public long fileLength;
    public long downloadFileLength;
    /**
     * Held as int, so the GameDownloadBean constructor has to narrow the source progress with a
     * cast.
     */
    public int downloadProgress;//下载进度
    public boolean download;//是否正在下载
    public boolean downloadStop;//是否下载停止
    /**
     * Kept as a String rather than a boolean and copied verbatim; the GameDetailEntity constructor
     * never sets it, so it stays null on that path.
     */
    public String apkIsInstalled;
    /**
     * No constructor sets installedRefresh; only setIsInstalledRefresh or a direct field write
     * changes it from false.
     */
    public boolean installedRefresh;
    public boolean installedNoteClean;

    /**
     * Leaves every field at its default, so a caller must fill at least gameId and downPath before
     * the object is any use as a download record.
     */
    public GameDownloadEntity() {
    }

    public String getApkIsInstalled() {
        return apkIsInstalled;
    }

    public String getDownPath() {
        return downPath;
    }

    public long getDownloadFileLength() {
        return downloadFileLength;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isDownload() {
        return download;
    }

    public boolean isDownloadStop() {
        return downloadStop;
    }

    public boolean isInstalledNoteClean() {
        return installedNoteClean;
    }

    public boolean isInstalledRefresh() {
        return installedRefresh;
    }

    public void setApkIsInstalled(String apkIsInstalled) {
        this.apkIsInstalled = apkIsInstalled;
    }

    public void setDownPath(String downPath) {
        this.downPath = downPath;
    }

    public void setDownloadFileLength(long downloadFileLength) {
        this.downloadFileLength = downloadFileLength;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIsDownload(boolean download) {
        this.download = download;
    }

    public void setIsDownloadStop(boolean downloadStop) {
        this.downloadStop = downloadStop;
    }

    public void setIsInstalledNoteClean(boolean installedNoteClean) {
        this.installedNoteClean = installedNoteClean;
    }

    public void setIsInstalledRefresh(boolean installedRefresh) {
        this.installedRefresh = installedRefresh;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Copies only the five identity fields, and gameIcon comes from getGameHead. Download flags,
     * lengths, progress and apkIsInstalled stay at their defaults.
     */
    public GameDownloadEntity(GameDetailEntity gameDetailEntity) {
        super();
        if (gameDetailEntity != null) {
            this.gameId = gameDetailEntity.getGameId();
            this.gameIcon = gameDetailEntity.getGameHead();
            this.gameName = gameDetailEntity.getGameName();
            this.downPath = gameDetailEntity.getDownPath();
            this.packageName = gameDetailEntity.getPackageName();
        }
    }

    /**
     * Copies the identity fields plus apkIsInstalled; no download progress or length is available
     * from this source.
     */
    public GameDownloadEntity(GameCommonItemBean gameCommonItemBean) {
        super();
        if (gameCommonItemBean != null) {
            this.gameId = gameCommonItemBean.getId();
            this.gameIcon = gameCommonItemBean.getIcon();
            this.gameName = gameCommonItemBean.getName();
            this.downPath = gameCommonItemBean.getDownPath();
            this.packageName = gameCommonItemBean.getPackageName();
            this.apkIsInstalled = gameCommonItemBean.getApkIsInstalled();

        }
    }

    /**
     * Uses the same field mapping as the GameCommonItemBean constructor, applied to the entity
     * form of a common game item.
     */
    public GameDownloadEntity(GameCommonItemEntity gameCommonItemEntity) {
        super();
        if (gameCommonItemEntity != null) {
            this.gameId = gameCommonItemEntity.getId();
            this.gameIcon = gameCommonItemEntity.getIcon();
            this.gameName = gameCommonItemEntity.getName();
            this.downPath = gameCommonItemEntity.getDownPath();
            this.packageName = gameCommonItemEntity.getPackageName();
            this.apkIsInstalled = gameCommonItemEntity.getApkIsInstalled();
        }
    }

    /**
     * Carries the full download state across, including the progress, both lengths, both stop and
     * running flags and installedNoteClean. packageName comes from getPackName.
     */
    public GameDownloadEntity(GameCenterErectionItemEntity gameCenterErectionItemEntity) {
        super();
        if (gameCenterErectionItemEntity != null) {
            this.gameId = gameCenterErectionItemEntity.getGameId();
            this.gameIcon = gameCenterErectionItemEntity.getGameHeadIcon();
            this.gameName = gameCenterErectionItemEntity.getGameName();
            this.downPath = gameCenterErectionItemEntity.getDownPath();
            this.packageName = gameCenterErectionItemEntity.getPackName();
            this.download = gameCenterErectionItemEntity.isDownload();
            this.downloadStop = gameCenterErectionItemEntity.isDownloadStop();
            this.downloadProgress = gameCenterErectionItemEntity.getDownloadProgress();
            this.apkIsInstalled = gameCenterErectionItemEntity.getApkIsInstalled();
            this.fileLength = gameCenterErectionItemEntity.getFileLength();
            this.downloadFileLength = gameCenterErectionItemEntity.getDownloadFileLength();
            this.installedNoteClean = gameCenterErectionItemEntity.isInstalledNoteClean();
        }
    }

    /**
     * Mirrors the erection-item mapping for the stored download bean, except that downPath comes
     * from getDownloadUrl.
     */
    public GameDownloadEntity(GameDownloadBean gameDownloadBean) {
        if (gameDownloadBean != null) {
            this.gameId = gameDownloadBean.getGameId();
            this.gameIcon = gameDownloadBean.getGameIcon();
            this.gameName = gameDownloadBean.getGameName();
            this.downPath = gameDownloadBean.getDownloadUrl();
            this.packageName = gameDownloadBean.getPackName();
            this.download = gameDownloadBean.getIsDownload();
            this.downloadStop = gameDownloadBean.getIsDownloadStop();
            // The cast drops any fractional part of the stored progress. For example, a stored
            // 57.9 would become 57, so a download is never shown as further along than stored.
            this.downloadProgress = (int) gameDownloadBean.getProgress();
            this.apkIsInstalled = gameDownloadBean.getApkIsInstalled();
            this.fileLength = gameDownloadBean.getFileLength();
            this.downloadFileLength = gameDownloadBean.getDownloadFileLength();
            this.installedNoteClean = gameDownloadBean.getIsInstalledNoteClean();
        }
    }
}
