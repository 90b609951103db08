/*
 * Mutable, serializable record of one game and its download, keyed by a nullable Long id. It holds
 * identity and display text, a jump type and url, the download url and local file, byte counts,
 * several status booleans and a time value. Every accessor only reads or assigns one public field,
 * so callers must keep related values, such as the byte counts and status flags, consistent
 * themselves. All fields are Strings, a Long or primitives, so Java serialization of an instance
 * needs no extra handling.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

import java.io.Serializable;

public class GameDownloadBean implements Serializable{

    /**
     * A fixed version id keeps previously serialized instances readable after compatible changes
     * such as added fields, which then read as their defaults. Without it, the runtime computes an
     * id from the class shape, and any change would reject older data with InvalidClassException.
     */
    private static final long serialVersionUID = 7069804052602133301L;

    /**
     * A boxed Long, so it can be null; its accessors are get_id and set_id rather than getId and
     * setId.
     */
    public Long id;

    public String gameId;

    public String gameName;

    public String gameIcon;

    public String gameIntroduction;

    public String gameType;

    public String packName;

    public int jumpType;

    public String jumpUrl;

    public int gamePlayingNum;

    public String label;

    public String downloadUrl;

    public String fileName;

    public String filePath;

    /**
     * The four long counters are independent: none is computed from another here, so setting
     * downloadFileLength does not update progress or fileLengthBalance.
     */
    public long progress;

    public long fileLength;

    public long downloadFileLength;

    public long fileLengthBalance;

    /**
     * Each boolean starts false under the no-arg constructor, and nothing here keeps them
     * consistent, so isDownload, isDownloadStop and isDownloadDone can all be true at once unless
     * callers prevent it.
     */
    public boolean isDownloadStop;

    public boolean isDownload;

    /**
     * A String, unlike the boolean status fields, so it holds whatever text callers store and is
     * null until set.
     */
    public String apkIsInstalled;

    public boolean isInstalledRefresh;

    public boolean isInstalledNoteClean;

    /**
     * A long, so a full millisecond count fits; nothing here fills it in automatically.
     */
    public long time;

    public String type;

    public boolean isDownloadDone;

    /**
     * The parameters follow the field declaration order. Runs of longs, such as progress through
     * fileLengthBalance, and runs of booleans, such as isDownloadStop and isDownload, can be
     * swapped without a compile error, so argument order must be checked by hand.
     */
    public GameDownloadBean(Long id, String gameId, String gameName,
            String gameIcon, String gameIntroduction, String gameType,
            String packName, int jumpType, String jumpUrl, int gamePlayingNum,
            String label, String downloadUrl, String fileName, String filePath,
            long progress, long fileLength, long downloadFileLength,
            long fileLengthBalance, boolean isDownloadStop, boolean isDownload,
            String apkIsInstalled, boolean isInstalledRefresh,
            boolean isInstalledNoteClean, long time, String type,
            boolean isDownloadDone) {
        this.id = id;
        this.gameId = gameId;
        this.gameName = gameName;
        this.gameIcon = gameIcon;
        this.gameIntroduction = gameIntroduction;
        this.gameType = gameType;
        this.packName = packName;
        this.jumpType = jumpType;
        this.jumpUrl = jumpUrl;
        this.gamePlayingNum = gamePlayingNum;
        this.label = label;
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
        this.filePath = filePath;
        this.progress = progress;
        this.fileLength = fileLength;
        this.downloadFileLength = downloadFileLength;
        this.fileLengthBalance = fileLengthBalance;
        this.isDownloadStop = isDownloadStop;
        this.isDownload = isDownload;
        this.apkIsInstalled = apkIsInstalled;
        this.isInstalledRefresh = isInstalledRefresh;
        this.isInstalledNoteClean = isInstalledNoteClean;
        this.time = time;
        this.type = type;
        this.isDownloadDone = isDownloadDone;
    }

    /**
     * Leaves id and every String null, the numbers at 0 and the booleans false.
     */
    public GameDownloadBean() {
    }

    public String getApkIsInstalled() {
        return apkIsInstalled;
    }

    public long getDownloadFileLength() {
        return downloadFileLength;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getFileLength() {
        return fileLength;
    }

    public long getFileLengthBalance() {
        return fileLengthBalance;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameIntroduction() {
        return gameIntroduction;
    }

    public String getGameName() {
        return gameName;
    }

    public int getGamePlayingNum() {
        return gamePlayingNum;
    }

    public String getGameType() {
        return gameType;
    }

    /**
     * Boolean getters put the get prefix before the field name, e.g. getIsDownload, so bean
     * introspection derives the property name isDownload from them.
     */
    public boolean getIsDownload() {
        return isDownload;
    }

    public boolean getIsDownloadDone() {
        return isDownloadDone;
    }

    public boolean getIsDownloadStop() {
        return isDownloadStop;
    }

    public boolean getIsInstalledNoteClean() {
        return isInstalledNoteClean;
    }

    public boolean getIsInstalledRefresh() {
        return isInstalledRefresh;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLabel() {
        return label;
    }

    public String getPackName() {
        return packName;
    }

    public long getProgress() {
        return progress;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    /**
     * The underscore in the name means introspection reports the property as _id, not id.
     */
    public Long get_id() {
        return id;
    }

    public void setApkIsInstalled(String apkIsInstalled) {
        this.apkIsInstalled = apkIsInstalled;
    }

    public void setDownloadFileLength(long downloadFileLength) {
        this.downloadFileLength = downloadFileLength;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileLengthBalance(long fileLengthBalance) {
        this.fileLengthBalance = fileLengthBalance;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameIntroduction(String gameIntroduction) {
        this.gameIntroduction = gameIntroduction;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGamePlayingNum(int gamePlayingNum) {
        this.gamePlayingNum = gamePlayingNum;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public void setIsDownloadDone(boolean isDownloadDone) {
        this.isDownloadDone = isDownloadDone;
    }

    public void setIsDownloadStop(boolean isDownloadStop) {
        this.isDownloadStop = isDownloadStop;
    }

    public void setIsInstalledNoteClean(boolean isInstalledNoteClean) {
        this.isInstalledNoteClean = isInstalledNoteClean;
    }

    public void setIsInstalledRefresh(boolean isInstalledRefresh) {
        this.isInstalledRefresh = isInstalledRefresh;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Pairs with get_id; a null argument is accepted because id is a Long.
     */
    public void set_id(Long id) {
        this.id = id;
    }

}
