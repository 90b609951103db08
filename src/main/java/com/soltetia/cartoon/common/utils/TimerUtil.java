/*
 * Static helpers for dates and times. They parse and format date-time strings in a few fixed
 * patterns, turn timestamps into Chinese remaining-time or relative labels, parse numbers and
 * booleans with fallbacks, check email syntax, and set or cancel the daily sign-in alarm. Most
 * methods build a fresh SimpleDateFormat on each call. The three ThreadLocal formatters are shared
 * per thread by parseDateTime, formatTimeAgo and isNowInRange. formatDuration and
 * formatRelativeTime measure against SyncTimeUtil.currentTimeWithShift(0), while hoursUntil,
 * hoursFromNow, isNowInRange and formatTimeAgo read the device clock. scheduleSignAlarm reads
 * stored settings and then calls either cancelSignAlarm or setDailyAlarm, which build an identical
 * PendingIntent.
 */
package com.soltetia.cartoon.common.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.soltetia.cartoon.broadcast.SignAlarmReceiver;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * 时间日期操作工具
 */
public class TimerUtil {
    /**
     * Used by formatDuration and isSameDay; the long arithmetic keeps the product out of int range
     * concerns.
     */
    public static final long dayMillis = 24L * 60L * 60L * 1000; // 一天毫秒数
    public static final long hourMillis = 60L * 60L * 1000;
    public static final long minuteMillis = 60L * 1000;
    public static final int daySeconds = 24 * 60 * 60;
    /**
     * Pattern string for hour-precision formatting; nothing in this class reads it.
     */
    public static final String hourPattern = "yyyy-MM-dd HH";

    /**
     * Used by isEmail with matches(), so the whole string must fit, not just a substring.
     */
    public static final Pattern emailPattern = Pattern
            .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance on first
     * get() instead of sharing one.
     */
    public static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    public static final ThreadLocal<SimpleDateFormat> minuteFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
    };

    public static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Reads the text in the device's default time zone. Returns 0 both for empty input and for
     * text that does not parse, so callers cannot tell the two apart from a real epoch value.
     */
    public static long parseDateTimeMillis(String dateTime) {
        if (StringUtils.isEmpty(dateTime)) {
            return 0;
        } else {
            long dTime = 0;
            SimpleDateFormat sdf_Time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            try {
                Date date = sdf_Time.parse(dateTime);
                dTime = date.getTime();
            } catch (ParseException e) {
            }
            return dTime;
        }
    }

    // 将0时区的时间转换成本地时区
    public static String convertGmtToLocal(String orgDate) {
        if (StringUtils.isEmpty(orgDate)) {
            return "";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                Date date = format.parse(orgDate);
                SimpleDateFormat sdf_final = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                return sdf_final.format(date);
            } catch (ParseException e) {
                return "";
            }
        }
    }

    /**
     * Round-trips through a lenient parser, so out-of-range fields roll over and get re-rendered
     * canonically. Trailing text after the date, such as a time part, is dropped. Returns "" on
     * failure.
     */
    public static String normalizeDate(String dateText) {
        if (StringUtils.isEmpty(dateText)) {
            return "";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = format.parse(dateText);
                SimpleDateFormat sdf_final = new SimpleDateFormat("yyyy-MM-dd");
                return sdf_final.format(date);
            } catch (ParseException e) {
                return "";
            }
        }
    }

    /*
     * 距离结束时间的剩余时长，如“2天”、“3小时”、“5分钟”，不足一分钟按“1分钟”
     */
    public static String formatDuration(long endTime) {
        String formatDuration = "";
        // A non-positive difference means the end has passed or is now, and it still reports the
        // minimum label.
        long timeDiff = endTime - SyncTimeUtil.currentTimeWithShift(0);
        if (timeDiff <= 0) {
            return "1分钟";
        } else {
            // Only the largest non-zero unit is reported. For example, 90 minutes left gives day 0
            // and hour 1, so the result is "1小时"; 2 days 5 hours gives "2天"; 30 seconds gives
            // minute 0, which falls through to "1分钟".
            long day = timeDiff / dayMillis;
            long leftDay = timeDiff - dayMillis * day;
            long hour = leftDay / hourMillis;
            long leftHour = leftDay - hourMillis * hour;
            long minute = leftHour / minuteMillis;

            if (day > 0) {
                formatDuration = day + "天";
            } else if (hour > 0) {
                formatDuration = hour + "小时";
            } else if (minute > 0 && day <= 0) {
                formatDuration = minute + "分钟";
            }

            if (StringUtils.isEmpty(formatDuration)) {
                formatDuration = "1分钟";
            }
            return formatDuration;
        }
    }

    public static String formatDurationFromString(String end) {
        try {
            // A null, empty or non-numeric string throws here and yields "", unlike the "1分钟"
            // floor for past times.
            long endTime = Long.valueOf(end);
            return formatDuration(endTime);
        } catch (Exception e) {
            return "";
        }
    }

    /*
     * 将毫秒时间戳字符串格式化为 yyyy-MM-dd
     */
    public static String formatTimestampAsDate(String startTime) {
        if (StringUtils.isEmpty(startTime)) {
            return "";
        } else {
            // The string is read as epoch milliseconds and rendered as a date in the device's
            // default zone.
            long ms = StringUtils.toLong(startTime);
            Date date = new Date(ms);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String timeStr = "";
            timeStr = format.format(date).trim();
            return timeStr;
        }
    }

    /**
     * 解析布尔值
     */
    public static boolean parseBooleanSafe(String visible) {
        try {
            return Boolean.parseBoolean(visible);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shares this thread's dateTimeFormat; returns null rather than throwing when the text does
     * not parse.
     */
    public static Date parseDateTime(String dateTime) {
        try {
            return dateTimeFormat.get().parse(dateTime);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 毫秒数转换天数
     */
    public static long toEpochDay(long time) {
        // Adds the local zone offset at that instant before dividing, so the result counts local
        // calendar days rather than UTC days.
        int offset = TimeZone.getDefault().getOffset(time);
        return (time + offset) / TimerUtil.millisPerDay;
    }

    /**
     * Goes through toString, so a Double such as 12.5 gives "12.5", which fails integer parsing
     * and returns 0.
     */
    public static int objectToInt(Object object) {
        if (object == null) {
            return 0;
        }
        return parseIntOrDefault(object.toString(), 0);
    }

    public static int parseIntOrDefault(String intString, int defaultValue) {
        try {
            return Integer.parseInt(intString);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Any parse failure, including null, gives 0.
     */
    public static long parseLongSafe(String longStr) {
        try {
            return Long.parseLong(longStr);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 一个“秒或分钟”的格式化方法
     */
    public static String formatSecondsOrMinutes(long second) {
        String time;
        // Minutes are truncated, so 125 seconds gives "2分".
        if (second < 60) {
            time = second + "秒";
        } else {
            time = (second / 60) + "分";
        }
        return time;
    }

    /**
     * 一个“秒和分钟”的格式化方法
     *
     * @param second 单位秒
     * @return 包含单位的时间长度字符串，如“1分20秒”,“51秒”,“3分”
     */
    public static String formatSecondsAndMinutes(long second) {
        String time;
        if (second < 60) {
            time = second + "秒";
        } else {
            long minute = second / 60;

            // The remainder decides whether seconds are shown, so 80 gives "1分20秒" and 180 gives
            // "3分".
            long leftSecond = second % 60;
            if (leftSecond > 0) {
                time = minute + "分" + leftSecond + "秒";
            } else {
                time = minute + "分";
            }

        }
        return time;
    }

    /**
     * 86,400,000 is computed in int arithmetic and still fits below Integer.MAX_VALUE before
     * widening. toEpochDay divides by it.
     */
    public static final long millisPerDay = 1000 * 60 * 60 * 24;

    /**
     * 取消定时签到加锅
     */

    public static void cancelSignAlarm(Context context) {
        if (context == null) {
            return;
        }
        // The intent target, request code 1 and flags must match setDailyAlarm exactly, or
        // getBroadcast returns a different PendingIntent and cancel removes nothing.
        Intent intent = new Intent(context, SignAlarmReceiver.class);
        PendingIntent pending = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pending);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 时间字符串的比较
     */
    public static int compareDateTime(String now, String other) {
        // Empty sorts before non-empty. -2 is reserved for parse failure so callers can tell it
        // apart from the -1/0/1 of Date.compareTo.
        if (StringUtils.isEmpty(now) && !StringUtils.isEmpty(other)) {
            return -1;
        } else if (!StringUtils.isEmpty(now) && StringUtils.isEmpty(other)) {
            return 1;
        } else {
            try {
                SimpleDateFormat sdf_Time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d1=sdf_Time.parse(now);
                Date d2=sdf_Time.parse(other);
                return d1.compareTo(d2);
            } catch (ParseException e) {
                return -2;
            }
        }
    }

    /**
     * Treats the minute-precision text as GMT, then reuses formatDuration for the remaining time.
     * Any failure returns "" instead of the "1分钟" floor.
     */
    public static String formatMinuteTimestampDuration(String minuteTimestamp) {
        String formatDuration = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = format.parse(minuteTimestamp);
            formatDuration = formatDuration(date.getTime());
        } catch (Exception e) {}

        return formatDuration;
    }

    /**
     * Same as formatMinuteTimestampDuration but expects seconds in the text.
     */
    public static String formatDateTimeDuration(String timestamp) {
        String formatDuration = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = format.parse(timestamp);
            formatDuration = formatDuration(date.getTime());
        } catch (Exception e) {}

        return formatDuration;
    }


    public static String formatMonthDayTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(date);
    }


    public static String formatHourMinute(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * 格式化日期时间
     *
     * @return yyyy-MM-dd
     */
    public static String toDateString(String date) {
        if (StringUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat datefmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d = format.parse(date);
            return datefmt.format(d);
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * The input is a GMT string. The label depends on elapsed time, not calendar boundaries: under
     * 24 hours counts as the same day, and under 30 days counts as the same month.
     */
    public static String formatRelativeTime(String orgDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date date = format.parse(orgDate);
            long longDate = date.getTime();

            // A future time, as with clock drift, is treated as just now.
            long time = SyncTimeUtil.currentTimeWithShift(0) - longDate;
            if (time < 0) {
                return "刚刚";
            }
            boolean sameDay = time / (24 * 60 * 60 * 1000) == 0;
            boolean sameMonth = false;
            boolean sameYear = false;
            if (!sameDay) {
                // From here on `time` holds seconds, while the sameDay branch below still reads it
                // in milliseconds.
                time = time / 1000;
                // For example, 50 hours elapsed is 180,000 seconds. That is under 30 days, so the
                // result is 180000 / 86400 = "2天前".
                sameMonth = time / (30 * 24 * 60 * 60) == 0;
                if (!sameMonth) {
                    try {
                        // Only reached beyond 30 days: the year is compared in the local zone,
                        // choosing between "MM-dd HH:mm" and a full date.
                        Calendar mCalendar = Calendar.getInstance();
                        int thisYear = mCalendar.get(Calendar.YEAR);
                        SimpleDateFormat mSFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
                        mSFormat.setTimeZone(TimeZone.getDefault());
                        String dtCreateStmp1 = mSFormat.format(Long.valueOf(longDate));
                        if (Integer.valueOf(dtCreateStmp1) == thisYear) {
                            sameYear = true;
                        }
                    } catch (Exception ignore) {
                    }
                }
            }
            String desc = "刚刚";
            if (sameDay) {
                if (time >= 60 * 60 * 1000) {
                    desc = time / (60 * 60 * 1000) + "小时前";
                } else if (time >= 60 * 1000) {
                    int minute = (int) (time / (60 * 1000));
                    // Under 3 minutes keeps the default "刚刚".
                    if (minute >= 3) {
                        desc = minute + "分钟前";
                    }
                }
            } else {
                if (sameMonth) {
                    desc = time / (24 * 60 * 60) + "天前";
                } else if (sameYear) {
                    SimpleDateFormat mSFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH);
                    mSFormat.setTimeZone(TimeZone.getDefault());
                    desc = mSFormat.format(Long.valueOf(longDate));
                } else {
                    SimpleDateFormat mSFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    mSFormat.setTimeZone(TimeZone.getDefault());
                    desc = mSFormat.format(Long.valueOf(longDate));
                }
            }
            return desc;
        } catch (ParseException e) {
            return orgDate;
        }
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);

    }

    /**
     * Compares calendar fields in the default zone, not elapsed time. Within the same month and
     * year the label is the day-of-month gap, so the 5th viewed on the 8th gives "3天前". A
     * different month in the current year shows "MM-dd", and an earlier year shows a full date.
     */
    public static String formatDayLabel(String orgDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date longDate = format.parse(orgDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(longDate);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            Calendar calendarNow = Calendar.getInstance();
            int yearNow = calendarNow.get(Calendar.YEAR);
            int monthNow = calendarNow.get(Calendar.MONTH) + 1;
            int todayNow = calendarNow.get(Calendar.DAY_OF_MONTH);
            if (year > yearNow) {
                return "今天";
            } else if (year < yearNow) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                sdf.setTimeZone(TimeZone.getDefault());
                return sdf.format(Long.valueOf(longDate.getTime()));
            } else {
                if (month != monthNow) {
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.ENGLISH);
                    sdf.setTimeZone(TimeZone.getDefault());
                    return sdf.format(Long.valueOf(longDate.getTime()));
                } else {
                    int d = todayNow - day;
                    if (d <= 0) {
                        return "今天";
                    } else if (d == 1) {
                        return "昨天";
                    } else if (d == 2) {
                        return "前天";
                    } else {
                        return d + "天前";
                    }
                }
            }
        } catch (ParseException e) {
            return orgDate;
        }
    }

    /**
     * Parses with the shared dateTimeFormat and returns "Unknown" when parsing fails.
     */
    public static String formatTimeAgo(String orgTime) {
        Date orgDate = parseDateTime(orgTime);
        if (orgDate == null) {
            return "Unknown";
        }
        Calendar calendar = Calendar.getInstance();
        String nowDay = dateFormat.get().format(calendar.getTime());
        String preDay = dateFormat.get().format(orgDate);

        // Same local date: whole hours elapsed, or minutes with a floor of 1 when under an hour.
        if (nowDay.equals(preDay)) {
            int hours = (int) ((calendar.getTimeInMillis() - orgDate.getTime()) / (1000 * 60 * 60));
            if (hours == 0) {
                return Math.max(((calendar.getTimeInMillis() - orgDate.getTime()) / (1000 * 60)), 1) + "分钟前";
            }
            return hours + "小时前";
        } else {
            // The day numbers here are UTC days, so two instants on different local dates can
            // still give count 0. That case gets the same hours/minutes label.
            long targetTime = orgDate.getTime() / 86400000;
            long nowTime = calendar.getTimeInMillis() / 86400000;
            int count = (int) (nowTime - targetTime);
            if (count == 0) {
                int hours = (int) ((calendar.getTimeInMillis() - orgDate.getTime()) / (1000 * 60 * 60));
                if (hours == 0) {
                    return Math.max(((calendar.getTimeInMillis() - orgDate.getTime()) / (1000 * 60)), 1) + "分钟前";
                }
                return hours + "小时前";
            } else if (count == 1) {
                return "昨天";
            } else if (count == 2) {
                return "前天";
            } else if (count > 2 && count <= 10) {
                return count + "天前";
            } else if (count > 10) {
                return dateFormat.get().format(orgDate);
            }
        }
        return "";
    }


    /**
     * 距离现在几个小时 targetDateString 时间字符串
     *
     * @return hour ( <= -1 表示过期）
     */

    public static int hoursUntil(String targetDateString) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date targetDate;

        try {
            targetDate = sdf.parse(targetDateString);
            Date currentDate = new Date();

            long diffInMilliseconds = targetDate.getTime() - currentDate.getTime();

            // 判断是否在未来，如果是在过去，返回-1
            if (diffInMilliseconds > 0) {
                return (int) (diffInMilliseconds / hourMillis);
            } else {
                return -1; // 表示过期
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return -1; // 表示解析错误
        }
    }

    /**
     * Gives the absolute hour gap in either direction, truncated. An exactly equal time and a
     * parse error both give -1, while a gap under an hour gives 0.
     */
    public static int hoursFromNow(String targetDateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date targetDate = sdf.parse(targetDateString);
            Date currentDate = new Date();
            long diffInMilliseconds = targetDate.getTime() - currentDate.getTime();

            // 计算绝对值，因为我们想要知道时间相差的小时数
            if (Math.abs(diffInMilliseconds) > 0) {
                return (int) (Math.abs(diffInMilliseconds) / hourMillis);
            } else {
                return -1; // 时间相同
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return -1; // 表示解析错误
        }
    }

    public static String formatMinuteDateTime(long timestamp) {
        try {
            Date date = new Date(timestamp);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return formatter.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 验证Email
     *
     * @param email
     *            email地址
     * @return 验证成功返回true，验证失败返回false
     */
    public static boolean isEmail(String email) {
        if (email == null || email.trim().length() == 0) {
            return false;
        }

        return emailPattern.matcher(email).matches();
    }

    /**
     * An empty endDate counts as no limit, so the result is true. When both strings have the same
     * length they are compared as numbers. Otherwise content is parsed as a "yyyy-MM-dd HH:mm:ss"
     * string into milliseconds, and endDate is taken as a millisecond number.
     */
    public static boolean isAfterDate(String content, String endDate) {
        if (StringUtils.isEmpty(endDate)) {
            return true;
        } else if (StringUtils.isEmpty(content)) {
            return false;
        } else {
            if (content.length() == endDate.length()) {
                return StringUtils.toLong(content) > StringUtils.toLong(endDate);
            } else {
                return parseDateTimeMillis(content) > StringUtils.toLong(endDate);
            }
        }
    }

    public static boolean isSameDay(long time1, long time2) {
        long diff = time1 - time2;
        // Instants a day or more apart can never share a local date, so only closer pairs need the
        // epoch-day comparison.
        if (diff < dayMillis && diff > -dayMillis) {
            return toEpochDay(time1) == toEpochDay(time2);
        }
        return false;
    }

    /**
     * Uses this thread's minuteFormat, so both bounds must be "yyyy-MM-dd HH:mm". An unparsable or
     * future start gives false. An empty or unparsable end leaves the range open-ended. Both
     * bounds are exclusive.
     */
    public static boolean isNowInRange(String startTime, String endTime) {
        if (StringUtils.isEmpty(startTime)) {
            return false;
        } else {
            Date nowTime = new Date();
            boolean dangQian = false;
            try {
                Date startDate = minuteFormat.get().parse(startTime);
                if (nowTime.after(startDate)) {
                    dangQian = true;
                }
            } catch (Exception ignored) {
            }
            if (dangQian) {
                if (!StringUtils.isEmpty(endTime)) {
                    try {
                        Date endDate = minuteFormat.get().parse(endTime);
                        if (nowTime.before(endDate)) {
                            return true;
                        } else {
                            return false;
                        }
                    } catch (ParseException e) {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * time:GMT日期,入参例如 2018-07-12，与当前时间按 GMT 日期比较是否为同一天
     */
    public static boolean isToday(String time) {
        // If parsing fails orgDate stays null and the method returns false.
        Date orgDate = null;
        SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // A separate formatter keeps the GMT zone off this thread's shared dateFormat.
            gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            orgDate = gmtFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date df = new Date();
        if (orgDate != null && gmtFormat.format(df).equals(gmtFormat.format(orgDate))) {
            return true;
        }
        return false;
    }

    /**
     * Renders the instant in GMT, not the device zone, unlike formatMinuteDateTime.
     */
    public static String formatGmtDateTime(long timestamp) {
        try {
            Date date = new Date(timestamp);
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getTodayDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String todayDateStr = formatter.format(curDate);
        return todayDateStr;
    }

    public static String getEmptyString() {
        return "";
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 计算两个时间差，返回的是的天数   传参格式要严格为"yyyy-MM-dd HH:mm:ss"
     * date1 2018-08-01 08:23:24
     * date2 2018-08-02 08:23:24
     */
    public static int daysBetween(String date1,String date2)
    {
        try {
            SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date = myFormatter.parse(date1);
            Date mydate = myFormatter.parse(date2);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int time1 = cal.get(Calendar.DAY_OF_YEAR);
            int date1Year = cal.get(Calendar.YEAR);
            cal.setTime(mydate);
            int time2 = cal.get(Calendar.DAY_OF_YEAR);
            int date2Year = cal.get(Calendar.YEAR);
            if(date1Year != date2Year)
            {
                int timeDistance = 0 ;
                for(int i = date1Year ; i < date2Year ; i ++)
                {
                    // Gregorian leap rule: divisible by 4 and not by 100, or divisible by 400.
                    if(i%4==0 && i%100!=0 || i%400==0)
                    {
                        timeDistance += 366;
                    }
                    else
                    {
                        timeDistance += 365;
                    }
                }
                return timeDistance + (time2-time1) ;
            }
            else
            {
                return time2-time1;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 唤起定时签到加锅
     */
    public static void scheduleSignAlarm(Context context) {
        String remindSignOption = SaveSharedPerencesController.readStringOrDefault("client_sign_remind_config", "0");
        String remindSignTime = SaveSharedPerencesController.readStringOrDefault("client_sign_time_config", "9:30");
        // Only a stored option of exactly 1 enables the reminder; anything else cancels any
        // existing alarm.
        if (StringUtils.isBlank(remindSignOption) || StringUtils.toInt(remindSignOption,0) != 1) {
            cancelSignAlarm(context);
        } else {
            if (!StringUtils.isBlank(remindSignTime)) {
                // The time is stored as "H:mm". Unparsable parts fall back to 9 and 30, and text
                // without a colon schedules nothing and leaves any existing alarm as it is.
                String[] times = remindSignTime.split(":");
                if (times.length >= 2) {
                    int hour = StringUtils.toInt(times[0], 9);
                    int minute = StringUtils.toInt(times[1], 30);
                    setDailyAlarm(context, hour, minute, true);
                }
            }

        }
    }

    public static void setDailyAlarm(Context context, int hour, int minute, boolean isRepeat) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SignAlarmReceiver.class);
        // The intent and request code 1 are the same as in cancelSignAlarm. AlarmManager replaces
        // an earlier alarm registered with an equal PendingIntent, so repeated calls do not stack
        // alarms.
        PendingIntent pending = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        long nowTime = System.currentTimeMillis();
        long timeMillis = System.currentTimeMillis();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (nowTime > calendar.getTimeInMillis() || isRepeat) {
            // 设定时间已过或 isRepeat 时，从第二天开始
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // RTC_WAKEUP fires on wall-clock time even while the device sleeps, repeating every day
        // from the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending);
    }
}
