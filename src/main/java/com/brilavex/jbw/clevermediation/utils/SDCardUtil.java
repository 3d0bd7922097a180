package com.brilavex.jbw.clevermediation.utils;

import java.util.Collection;
import java.util.Map;

public class SDCardUtil {

    /**
     * True for null, an empty text, and an empty collection or map.
     */
    public static boolean isNullOrEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Other types, arrays, and text made only of spaces all count as not empty.
        return false;
    }
}
