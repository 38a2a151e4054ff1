/*
 * Null-safe emptiness check: true only for a non-null sequence with at least one character.
 */
package com.velnevio.mydefaultpname.utils;

public final class StringUtils {

    public static boolean isNotEmpty(CharSequence chars) {
        return chars != null && chars.length() > 0;
    }
}
