/*
 * Holds the text and status for a game download notice. The one- and two-argument constructors put
 * the game's name into notificationContent, and the two-argument form also records gameId.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GameDownloadNotificationBean implements Serializable {
    private String notificationTitle;
    /**
     * downloadStatus is an int that starts at 0 and changes only through setDownloadStatus.
     */
    private int downloadStatus;
    private String notificationContent;
    private String tickerContent;
    /**
     * gameId is set only by the two-argument constructor.
     */
    private String gameId;

    /**
     * The no-argument form leaves every field null or 0, to be filled in by the setters.
     */
    public GameDownloadNotificationBean() {
    }

    /**
     * The game's name goes into the content, which the notices turn into their title.
     */
    public GameDownloadNotificationBean(String gameName) {
        this.notificationContent = gameName;
    }

    public GameDownloadNotificationBean(String gameId, String gameName) {
        this.gameId = gameId;
        this.notificationContent = gameName;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public void setNotificationContent(String notificationContent) {
        this.notificationContent = notificationContent;
    }

    public String getTickerContent() {
        return tickerContent;
    }

    public void setTickerContent(String tickerContent) {
        this.tickerContent = tickerContent;
    }
}
