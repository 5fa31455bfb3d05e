package com.dradalio.governeye.utils;

/**
 * Null-safe string checks.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static String getEmpty() {
        return "";
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isStringEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isStringEqualWithoutCase(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }
}
