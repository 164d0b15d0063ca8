/*
 * Offers null-safe checks for empty collections, an 11-digit mobile number pattern check, a
 * password rule check that returns a code, and masking of a phone number's middle digits. Several
 * extra names forward to these.
 */
package com.renvafen.utils;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * 集合判空与手机号、密码格式校验
 */
public class ListUtil {

    /**
     * Matches the whole string: exactly 11 digits, the first 1 and the second 3 to 9.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * A non-empty run of ASCII letters, digits and underscores; length is checked separately.
     */
    private static final Pattern PASSWORD_CHARS = Pattern.compile("^[A-Za-z0-9_]+$");
    public static final int PASSWORD_MIN_LENGTH = 6;
    public static final int PASSWORD_MAX_LENGTH = 16;

    public static boolean isEmpty(Collection<?> list) {
        // null counts as empty.
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isNullOrEmpty(Collection<?> list) { return isEmpty(list); }

    public static boolean isListNotEmpty(Collection<?> list) { return isNotEmpty(list); }

    /**
     * 是否为 11 位大陆手机号(1 开头, 第二位 3-9)
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isMobileNumber(String phone) { return isPhoneNumber(phone); }

    public static boolean isMobile(String phone) { return isPhoneNumber(phone); }

    public static boolean isPhoneValid(String phone) { return isPhoneNumber(phone); }

    /**
     * 检查密码格式: 0 合规, 1 过短, 2 过长, 3 含有字母、数字、下划线以外的字符
     */
    public static int checkPassword(String password) {
        // The checks run in order, so null gives 1, and a 3-character string with symbols also
        // gives 1, not 3.
        if (password == null || password.length() < PASSWORD_MIN_LENGTH) return 1;
        if (password.length() > PASSWORD_MAX_LENGTH) return 2;
        // The length is already between 6 and 16 here.
        if (!PASSWORD_CHARS.matcher(password).matches()) return 3;
        return 0;
    }

    public static int checkPasswordStrength(String password) { return checkPassword(password); }

    public static int checkPwdFormat(String password) { return checkPassword(password); }

    /**
     * 隐藏手机号中间四位: 13812345678 -> 138****5678; 不足 11 位时原样返回
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() < 11) return phone;
        // Keeps the first three characters and everything from index 7, so a 12-character input
        // keeps five characters after the mask.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String maskPhone(String phone) { return formatPhone(phone); }
}
