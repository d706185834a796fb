package com.library.utils;

public class StringUtil {

    /**
     * True for null or a length of 0. Blank text such as " " is not empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
