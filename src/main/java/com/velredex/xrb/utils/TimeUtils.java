package com.velredex.xrb.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * True when time1 is earlier than time2, both "HH:mm".
     */
    public static boolean TimeCompare(String time1, String time2) {
        return time1 != null && time2 != null && time1.compareTo(time2) < 0;
    }

    /**
     * True when start <= now <= end, all "HH:mm:ss" (zero-padded, so text order is time order).
     */
    public static boolean isEffectiveDate(String now, String start, String end) {
        return now.compareTo(start) >= 0 && now.compareTo(end) <= 0;
    }

    /**
     * End of the current week (Monday to Sunday) as "yyyy-MM-dd HH:mm:ss", i.e. Sunday 23:59:59.
     */
    public static String getWeekEnd() {
        Calendar cal = Calendar.getInstance();
        int daysToSunday = (Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        cal.add(Calendar.DAY_OF_MONTH, daysToSunday);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());
    }

    /**
     * Epoch seconds of "yyyy-MM-dd HH:mm:ss" (isSecond) or "yyyy-MM-dd HH:mm"; 0 if it can't be
     * parsed.
     */
    public static long getStringTimestamp(String time, boolean isSecond) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(isSecond ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm");
            return format.parse(time).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Epoch millis of an ISO-8601 UTC time such as the STS "Expiration" 2024-01-02T03:04:05Z;
     * 0 if it can't be parsed.
     */
    public static long getStringTimestamp2(String time, boolean isUtc) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Countdown text for seconds left: with days (flag false, the weekly red packet) or in hours
     * (flag true, the submit deadline). Nothing left gives "每周红包", which stops the weekly ticker.
     */
    public static String timeConversion(long seconds, boolean flag) {
        if (seconds <= 0) {
            return "每周红包";
        }
        long hours = seconds / 3600;
        String rest = (seconds % 3600 / 60) + "分" + (seconds % 60) + "秒";
        if (flag) {
            return hours + "小时" + rest;
        }
        return hours / 24 + "天" + hours % 24 + "小时" + rest;
    }
}
