package com.soltetia.cartoon.config;

/**
 * Ad switches shared by the reader views and the reading screen for the chapter being read. The
 * readers set adEnabled and rewardAdEnabled from the chapter's ad settings; the reading screen
 * sets the *Expired flags from the time the user last closed that ad.
 */
public class AdConfig {

    /** Whether the reader may insert its in-chapter ads. */
    public static boolean adEnabled = false;

    /** Whether the reader may show its reward-video ad page. */
    public static boolean rewardAdEnabled = false;

    /** Whether the close period of the after-last-page ad is over, so it may show again. */
    public static boolean afterLastPageAdExpired = true;

    /** Whether the close period of the recommend ad is over, so it may show again. */
    public static boolean recommendAdExpired = true;

    /** The ad vendor app id the server gave (also stored in preferences as "appId-15"). */
    public static String appIdFromPrefs;

    /**
     * Whether more than effectiveCloseMinutes minutes have passed since closedAtMillis (0 when the
     * ad was never closed, which always counts as expired).
     */
    public static boolean isTimeExpired(long closedAtMillis, long effectiveCloseMinutes) {
        return System.currentTimeMillis() - closedAtMillis > effectiveCloseMinutes * 60L * 1000L;
    }
}
