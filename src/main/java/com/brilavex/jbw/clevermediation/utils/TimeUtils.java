package com.brilavex.jbw.clevermediation.utils;

import java.util.regex.Pattern;

public class TimeUtils {

    /**
     * True when the whole input matches the regex.
     */
    public static boolean isMatchered(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }
}
