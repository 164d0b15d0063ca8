/*
 * Converts between epoch milliseconds, Date objects and display strings in several fixed patterns,
 * and answers small calendar questions about the current month and a weekday. Each pattern has one
 * SimpleDateFormat cached in a static field. It is created on first use with the default locale of
 * that moment and then reused by every method sharing that pattern, so the locale stays fixed
 * after first use.
 */
package com.dalbenix.smartkeyphone.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * timeFormat serves both formatTime overloads, dateTimeFormat serves formatDateTime and
     * parseDateTime, dateFormat serves getToday and formatDate, and dateMinuteFormat serves
     * formatDateMinute and the fallback branch of formatRelativeTime.
     */
    private static SimpleDateFormat hourFormat = null, timeFormat = null,
            dateTimeFormat = null, dateFormat = null,
            dateMinuteFormat = null, dotMinuteFormat = null;

    /**
     * 格式化 "yyyy.MM.dd HH:mm"
     *
     * @param time
     * @return
     */
    public static String formatDotMinute(long time) {
        if (dotMinuteFormat == null)
            dotMinuteFormat = new SimpleDateFormat(
                    "yyyy.MM.dd HH:mm", Locale.getDefault());
        return dotMinuteFormat.format(new Date(time));
    }

    /**
     * 获取当月有多少天
     *
     * @return
     */
    public static int getMaxDayOfMonth() {
        Calendar aCalendar = Calendar.getInstance();
        // Setting the day to 1 and rolling it back by one wraps within the same month without
        // changing the month. A 30-day month therefore yields 30 and a 31-day month yields 31.
        aCalendar.set(Calendar.DATE, 1);
        aCalendar.roll(Calendar.DATE, -1);
        return aCalendar.get(Calendar.DATE);
    }

    public static String formatTime(long time) {
        if (timeFormat == null)
            timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return timeFormat.format(new Date(time));
    }

    public static String formatTime(Date time) {
        if (timeFormat == null)
            timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return timeFormat.format(time);
    }

    /**
     * 获取当前是几月
     *
     * @return
     */
    public static int getCurrentMonth() {
        Calendar ca = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        return ca.get(Calendar.MONTH) + 1;
    }

    public static String formatDateTime(long time) {
        if (dateTimeFormat == null)
            dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault());
        return dateTimeFormat.format(new Date(time));
    }

    public static String formatDateMinute(long time) {
        if (dateMinuteFormat == null)
            dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                    Locale.getDefault());
        return dateMinuteFormat.format(new Date(time));
    }

    public static String formatRelativeTime(long time) {
        String str = "";
        // x is the elapsed time in whole seconds, and a time in the future gives a negative x that
        // lands in the first branch. For example, 7,500 seconds ago is past the hour limit but
        // under a day, so it prints 7500 / 3600 = 2 hours.
        long t = System.currentTimeMillis() - time, x = t / 1000;
        if (x < 60) {
            str = "刚刚";
        } else if (x < 60 * 60) {
            str = ((int) x / 60) + "分钟前";
        } else if (x < 60 * 60 * 24) {
            str = ((int) x / (60 * 60)) + "小时前";
        } else if (x >= 60 * 60 * 24 && x < 60 * 60 * 24 * 30) {
            str = ((int) x / (60 * 60 * 24)) + "天前";
        } else {
            // At 30 days (2,592,000 seconds) or more the relative wording stops and the absolute
            // date with minutes is shown.
            if (dateMinuteFormat == null)
                dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                        Locale.getDefault());
            str = dateMinuteFormat.format(new Date(time));
        }
        return str;
    }

    public static long parseDateTime(String date) {
        try {
            if (dateTimeFormat == null)
                dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                        Locale.getDefault());
            Date result = dateTimeFormat.parse(date);
            return result.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0 is returned when the text does not match the pattern or is null, and callers cannot
        // tell this apart from the epoch itself.
        return 0;
    }

    public static String getToday() {
        if (dateFormat == null)
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(new Date());
    }

    public static String formatDateHour(long time) {
        if (hourFormat == null)
            hourFormat = new SimpleDateFormat("yyyy年-MM月-dd日-HH时",Locale.getDefault());
        return hourFormat.format(new Date(time));
    }

    public static String formatDate(Date date) {
        if (dateFormat == null)
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(date);
    }

    public static String getWeekdayName(Date date, Calendar cal) {
        String[] weekdays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
                "星期六" };
        // The caller's Calendar is overwritten with the given date. DAY_OF_WEEK runs from 1 for
        // Sunday to 7 for Saturday, so subtracting 1 indexes the array, which starts at Sunday.
        cal.setTime(date);
        int day = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (day < 0)
            day = 0;
        return weekdays[day];
    }
}
