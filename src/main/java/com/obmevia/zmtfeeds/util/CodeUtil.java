package com.obmevia.zmtfeeds.util;

/**
 * 常用工具
 */
public class CodeUtil {

    /**
     * null 或空串
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
