/*
 * Keeps the difference between server and device time and derives server-adjusted timestamps from
 * it. syncWithServer parses the server's GMT text, computes the offset against the device clock
 * truncated to whole seconds and stores it through saveBean, which updates both cachedBean and the
 * saved copy. The getters load the saved bean lazily, and every time function adds the offset to
 * currentTimeWithShift; only currentSyncTime also applies the stored hour shift. Formatting and
 * parsing use GMT with yyyy-MM-dd HH:mm:ss unless a pattern is passed.
 */
package com.soltetia.cartoon.module.sync;

import android.text.TextUtils;

import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.save.SaveObjectController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SyncTimeUtil {
    /**
     * Null until loaded or saved; while nothing is saved, each getter retries the load on every
     * call.
     */
    public static SyncTimeBean cachedBean;

    public static long currentSyncTime() {
        // Adds the stz hours as well, e.g. stz 8 and offset 2000 give now, truncated to seconds,
        // plus 8 hours plus 2 seconds.
        return currentTimeWithShift(getServerTimeZone()) + getServerOffset();
    }

    public static long parseGmtTime(String gmt) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date parsed = formatter.parse(gmt);
            return parsed.getTime();
        } catch (ParseException e) {
            // unparsable time is reported as 0
        }
        // 0 doubles as the failure value, which syncWithServer checks for.
        return 0;
    }

    public static String formatSyncTimeNow() {
        // Unlike currentSyncTime, the hour shift is not applied.
        long targetStamp = currentTimeWithShift(0) + getServerOffset();
        Date date = new Date(targetStamp);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(date);
    }

    public static long syncTimeNowMillis() {
        // currentTimeWithShift is already whole seconds and syncWithServer offsets are multiples
        // of 1000, so with such offsets this equals getLocalSyncTime.
        return roundTripFormat("yyyy-MM-dd HH:mm:ss");
    }

    // Formats the synced time with the pattern and parses it back, truncating to the pattern's precision
    public static long roundTripFormat(String p) {
        long targetStamp = currentTimeWithShift(0) + getServerOffset();
        Date d = new Date(targetStamp);
        SimpleDateFormat s = new SimpleDateFormat(p, Locale.ENGLISH);
        s.setTimeZone(TimeZone.getTimeZone("GMT"));
        // A coarser pattern such as "yyyy-MM-dd HH:mm" drops the seconds too when parsed back.
        String format = s.format(d);
        try {
            Date parse = s.parse(format);
            return parse.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static String formatSyncTime(String p) {
        long targetStamp = currentTimeWithShift(0) + getServerOffset();
        Date d = new Date(targetStamp);
        SimpleDateFormat s = new SimpleDateFormat(p, Locale.ENGLISH);
        s.setTimeZone(TimeZone.getTimeZone("GMT"));
        return s.format(d);
    }


    public static long getServerOffset() {
        if (cachedBean == null) {
            loadCachedBean();
        }
        if (cachedBean != null) {
            return cachedBean.getOffset();
        }
        return 0;
    }

    public static long getServerUtcMillis() {
        if (cachedBean == null) {
            loadCachedBean();
        }
        String serverUtc = null;
        if (cachedBean != null && !TextUtils.isEmpty(cachedBean.getStutc())) {
            serverUtc = cachedBean.getStutc();
            // Returns 0 when nothing is stored or the stored text does not parse.
            return parseGmtTime(serverUtc);
        }
        return 0;
    }

    public static int getServerTimeZone() {
        if (cachedBean == null) {
            loadCachedBean();
        }
        if (cachedBean != null) {
            return cachedBean.getStz();
        }
        return 0;
    }

    public static long getLocalSyncTime() {
        return currentTimeWithShift(0) + getServerOffset();
    }


    // Current time truncated to whole seconds, shifted by the given number of hours
    public static long currentTimeWithShift(int shiftHour) {
        long millis = System.currentTimeMillis();
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        String format = formatter.format(date);
        try {
            Date parse = formatter.parse(format);
            long parsedStamp = parse.getTime();
            // Milliseconds are dropped first, e.g. 12:00:00.750 becomes 12:00:00.000; a shift of 8
            // then adds 28,800,000 ms.
            return parsedStamp + shiftHour * (60 * 60 * 1000);
        } catch (ParseException e) {
            Logger.logDebugException(e);
        }
        return 0;
    }


    public static void loadCachedBean() {
        // Leaves cachedBean null when nothing has been saved.
        cachedBean = SaveObjectController.getSyncTime();
    }

    public static void saveBean(String gmtTime, int beanSrvTimezone, long offset) {
        SyncTimeBean timeBean = new SyncTimeBean();
        timeBean.setOffset(offset);
        timeBean.setStutc(gmtTime);
        timeBean.setStz(beanSrvTimezone);
        // The cache is updated first so the getters see the new values without a reload.
        cachedBean = timeBean;
        SaveObjectController.saveSyncTime(timeBean);
    }

    public static void syncWithServer(String gmtTime, int beanSrvTimezone) {
        if (!TextUtils.isEmpty(gmtTime)) {
            long parsedStamp = parseGmtTime(gmtTime);
            // An unparsable server time leaves the stored offset untouched.
            if (parsedStamp == 0) {
                return;
            }
            // Both stamps are whole seconds, so the offset is a multiple of 1000 ms.
            long currentStamp = currentTimeWithShift(0);
            long offset = parsedStamp - currentStamp;
            // A stored 0, from no saved bean or an exact match, always accepts the new value.
            if (getServerOffset() == 0) {
                saveBean(gmtTime, beanSrvTimezone, offset);
                return;
            }
            // only store a new offset when it drifts more than 3 seconds from the saved one
            if ((offset - getServerOffset()) > 3 * 1000 || (offset - getServerOffset()) < -3 * 1000) {
                // E.g. with 2000 stored, a new 5000 differs by exactly 3000 and is not saved,
                // while 6000 differs by 4000 and replaces it.
                saveBean(gmtTime, beanSrvTimezone, offset);
            }

        }
    }


}
