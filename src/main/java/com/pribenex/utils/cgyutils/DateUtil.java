package com.pribenex.utils.cgyutils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration helpers of the live and video screens: durations as clock text, countdowns
 * to a programme start, the local time of a live room and the daily broadcast window.
 * <p>
 * Programme starts come from the server as "yyyy-MM-dd HH:mm:ss"; the daily window of an all-day
 * room as a time of day ("HH:mm:ss" or "HH:mm").
 */
public class DateUtil {

    private static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    // ------------------------------------------------------------------ now

    /**
     * Now, in milliseconds since 1970.
     */
    public static long getCurrentStampLong() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds from start (a getCurrentStampLong value) until now.
     */
    public static long getCurrentDistance(long start) {
        return getCurrentStampLong() - start;
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrent_yMd() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /**
     * Now as "HH:mm".
     */
    public static String getCurrent_Hm() {
        return format(new Date(), "HH:mm");
    }

    // ------------------------------------------------------------------ parsing

    /**
     * The time str stands for, read with pattern, in milliseconds; 0 when str is empty or does
     * not match.
     */
    public static long strRegToStampLong(String str, String pattern) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(pattern)) {
            return 0L;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(str.trim());
            return date != null ? date.getTime() : 0L;
        } catch (ParseException e) {
            return 0L;
        }
    }

    /**
     * strRegToStampLong as text.
     */
    public static String strRegToStampStr(String str, String pattern) {
        return String.valueOf(strRegToStampLong(str, pattern));
    }

    /**
     * A clock duration "HH:mm:ss", "mm:ss" or plain seconds in seconds: "01:02:03" gives 3723,
     * "03:25" gives 205; 0 for empty or malformed text.
     */
    public static int HMSToSecond(String hms) {
        if (TextUtils.isEmpty(hms)) {
            return 0;
        }
        String[] parts = hms.trim().split(":");
        int seconds = 0;
        try {
            for (String part : parts) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    // ------------------------------------------------------------------ durations

    /**
     * A play position or length in seconds as the players show it: "mm:ss" below an hour,
     * "H:mm:ss" from an hour on. 65 gives "01:05", 3725 gives "1:02:05"; negative values count
     * as 0.
     */
    public static String formattedTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * A media length in milliseconds as the duration text the server stores for a video
     * (formattedTime of the whole seconds).
     */
    public static String formatTime(long millis) {
        return formattedTime(millis / 1000);
    }

    /**
     * A countdown in seconds: "HH:mm:ss", with the days in front when it is a day or more
     * ("2天03:04:05"). Negative values count as 0.
     */
    public static String formattedTime3(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long d = seconds / 86400;
        long h = (seconds % 86400) / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        String hms = String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        return d > 0 ? d + "天" + hms : hms;
    }

    // ------------------------------------------------------------------ programme starts

    /**
     * A programme start ("yyyy-MM-dd HH:mm:ss") as the programme lists show it: "HH:mm", with
     * "今天", "明天" or "M月d日" in front when withDay is set. The text itself when it cannot be
     * read.
     */
    public static String formatLikeEarth(String startTime, boolean withDay) {
        long stamp = strRegToStampLong(startTime, YMD_HMS);
        if (stamp <= 0) {
            return startTime == null ? "" : startTime;
        }
        String hm = format(new Date(stamp), "HH:mm");
        if (!withDay) {
            return hm;
        }
        int days = daysFromToday(stamp);
        String day;
        if (days == 0) {
            day = "今天";
        } else if (days == 1) {
            day = "明天";
        } else if (days == -1) {
            day = "昨天";
        } else {
            day = format(new Date(stamp), "M月d日");
        }
        return day + " " + hm;
    }

    /**
     * Whether the programme starting at startTime ("yyyy-MM-dd HH:mm:ss") has begun. An empty or
     * unreadable start counts as begun.
     */
    public static boolean isPlayStartTime(String startTime) {
        long stamp = strRegToStampLong(startTime, YMD_HMS);
        return stamp <= 0 || getCurrentStampLong() >= stamp;
    }

    /**
     * Milliseconds until startTime ("yyyy-MM-dd HH:mm:ss"); 0 when it has passed or cannot be
     * read.
     */
    public static long nowDistanceStartTimeStamp(String startTime) {
        long stamp = strRegToStampLong(startTime, YMD_HMS);
        if (stamp <= 0) {
            return 0L;
        }
        return Math.max(0L, stamp - getCurrentStampLong());
    }

    /**
     * The countdown to startTime as formattedTime3 text.
     */
    public static String nowDistanceStartReg(String startTime) {
        return formattedTime3(nowDistanceStartTimeStamp(startTime) / 1000);
    }

    // ------------------------------------------------------------------ daily window

    /**
     * Milliseconds until the next time the clock shows timeOfDay ("HH:mm:ss" or "HH:mm"; a full
     * "yyyy-MM-dd HH:mm:ss" counts by its time of day): later today, or tomorrow when that time
     * has passed. 0 when the text cannot be read.
     */
    public static long nowDistanceStartTimeStamp2(String timeOfDay) {
        int secondOfDay = secondOfDay(timeOfDay);
        if (secondOfDay < 0) {
            return 0L;
        }
        long nowSecond = secondOfDay(Calendar.getInstance());
        long diff = secondOfDay - nowSecond;
        if (diff < 0) {
            diff += 24 * 3600;
        }
        return diff * 1000L - Calendar.getInstance().get(Calendar.MILLISECOND);
    }

    /**
     * The countdown to the next timeOfDay as formattedTime3 text.
     */
    public static String nowDistanceStartReg2(String timeOfDay) {
        return formattedTime3(Math.max(0L, nowDistanceStartTimeStamp2(timeOfDay)) / 1000);
    }

    /**
     * Whether the time of day now lies within [start, end] (times of day as for
     * nowDistanceStartTimeStamp2). A window whose end is before its start runs over midnight, e.g.
     * 22:00 to 06:00. When either bound cannot be read the room counts as within its window.
     */
    public static boolean isBelongPeriodTime(String start, String end) {
        int s = secondOfDay(start);
        int e = secondOfDay(end);
        if (s < 0 || e < 0) {
            return true;
        }
        int now = secondOfDay(Calendar.getInstance());
        if (s <= e) {
            return now >= s && now <= e;
        }
        return now >= s || now <= e;
    }

    // ------------------------------------------------------------------ local time of a room

    /**
     * Now at the live room, "yyyy-MM-dd HH:mm"; see localTime for timeDiff.
     */
    public static String getCurrentLocalStrYMDHM(int timeDiff) {
        return format(localTime(timeDiff), "yyyy-MM-dd HH:mm");
    }

    /**
     * Now at the live room, "yyyy-MM-dd HH:mm:ss". tick is the count of a once-a-second timer that
     * refreshes the text; it does not change the result.
     */
    public static String getCurrentLocalStrYMDHMS(int timeDiff, Long tick) {
        return format(localTime(timeDiff), YMD_HMS);
    }

    /**
     * Now at the live room, "HH:mm:ss" (tick as for getCurrentLocalStrYMDHMS).
     */
    public static String getCurrentLocalStrYMDHMSSimple(int timeDiff, Long tick) {
        return format(localTime(timeDiff), "HH:mm:ss");
    }

    /**
     * The device time moved by a room's time_diff: values up to 24 in size are hours (a time
     * zone difference such as -8), larger ones seconds.
     */
    private static Date localTime(int timeDiff) {
        long offsetMillis = Math.abs(timeDiff) <= 24 ? timeDiff * 3600_000L : timeDiff * 1000L;
        return new Date(getCurrentStampLong() + offsetMillis);
    }

    // ------------------------------------------------------------------ internals

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static int daysFromToday(long stamp) {
        Calendar today = Calendar.getInstance();
        clearTime(today);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(stamp);
        clearTime(day);
        return (int) Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / 86400000d);
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    private static int secondOfDay(Calendar c) {
        return c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
    }

    /**
     * Seconds since midnight of a "HH:mm:ss" / "HH:mm" text (the part after a space is taken
     * when a date is in front); -1 when it cannot be read.
     */
    private static int secondOfDay(String text) {
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        String t = text.trim();
        int space = t.lastIndexOf(' ');
        if (space >= 0) {
            t = t.substring(space + 1);
        }
        String[] parts = t.split(":");
        if (parts.length < 2 || parts.length > 3) {
            return -1;
        }
        try {
            int h = Integer.parseInt(parts[0]);
            int m = Integer.parseInt(parts[1]);
            int s = parts.length == 3 ? Integer.parseInt(parts[2]) : 0;
            if (h < 0 || h > 24 || m < 0 || m > 59 || s < 0 || s > 59) {
                return -1;
            }
            return h * 3600 + m * 60 + s;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
