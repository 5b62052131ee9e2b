package com.obmevia.zmtfeeds.util;

import java.util.Collection;

/**
 * 判空
 */
public class Utility {

    /**
     * null, an empty collection or an empty string
     */
    public static boolean isNullOrEmpty(Object object) {
        return object == null
                || (object instanceof Collection && ((Collection<?>) object).isEmpty())
                || (object instanceof CharSequence && ((CharSequence) object).length() == 0);
    }
}
