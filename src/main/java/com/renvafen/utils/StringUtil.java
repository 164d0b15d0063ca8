/*
 * Null-safe string checks: empty means null or zero length, and equality treats two nulls as
 * equal. The phone-number check forwards to ListUtil.
 */
package com.renvafen.utils;

/**
 * 字符串判空、判等
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * 两个字符串是否相等, 两者都为 null 时也相等
     */
    public static boolean isEqual(String a, String b) {
        // For example, isEqual(null, "") is false, while isEqual(null, null) is true.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equals(String a, String b) { return isEqual(a, b); }

    public static boolean isSame(String a, String b) { return isEqual(a, b); }

    public static boolean isEquals(String a, String b) { return isEqual(a, b); }

    public static boolean isPhoneNumber(String phone) { return ListUtil.isPhoneNumber(phone); }
}
