package com.renterio.library.utils.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates for display. Timestamps given as numbers are in seconds.
 */
public class DateUtil {

    /**
     * Month header of a trade list, e.g. "2016年03月".
     */
    public static String getLongToYearMonth(String seconds) {
        return getDateStringForLong(Long.parseLong(seconds), "yyyy年MM月");
    }

    /**
     * Day of a trade list row, e.g. "03-16".
     */
    public static String getDayToDate(String seconds) {
        return getDateStringForLong(Long.parseLong(seconds), "MM-dd");
    }

    public static String getDateStringForLong(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    /**
     * Short chart label: "2016-03-05" gives "03-05"; text in any other form is returned as is.
     */
    public static String formatDateString(String date) {
        try {
            return new SimpleDateFormat("MM-dd").format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * A timestamp as "yyyy-MM-dd"; text that is not a number, such as "2016-04", is returned as
     * is.
     */
    public static String getlongtoDate(String seconds) {
        try {
            return getDateStringForLong(Long.parseLong(seconds), "yyyy-MM-dd");
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /**
     * How long before the server time nowMillis (a millisecond timestamp) the time ctime
     * ("yyyy-MM-dd HH:mm:ss") was: "刚刚", "5分钟前", "3小时前" or "2天前".
     */
    public static String getTimePassed(String ctime, String nowMillis) {
        try {
            long passed = Long.parseLong(nowMillis)
                    - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ctime).getTime();
            long minutes = passed / 60000;
            if (minutes < 1) {
                return "刚刚";
            } else if (minutes < 60) {
                return minutes + "分钟前";
            } else if (minutes < 24 * 60) {
                return minutes / 60 + "小时前";
            }
            return minutes / (24 * 60) + "天前";
        } catch (ParseException e) {
            return ctime;
        }
    }
}
