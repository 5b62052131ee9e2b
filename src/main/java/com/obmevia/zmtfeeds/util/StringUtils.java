package com.obmevia.zmtfeeds.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class StringUtils {

    /**
     * The update time (ms) relative to now: 刚刚, N分钟前, N小时前, N天前, then the date; "" for no time.
     */
    public static String showTime(long now, long time) {
        if (time <= 0) {
            return "";
        }
        long minutes = (now - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
