package com.dalbenix.smartkeyphone.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks resident ID card numbers: 18 characters (17 digits and a check character, 0-9 or X) or
 * the old 15 digits, with a real birth date.
 */
public class IDCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static class IDCardValidateException extends Exception {
        public IDCardValidateException(String message) {
            super(message);
        }
    }

    /**
     * Throws with a message when the length, the characters or the birth date are wrong; returns
     * false when only the check character of an 18-character number does not match.
     */
    public static boolean validate(String idCard) throws IDCardValidateException {
        String id = idCard == null ? "" : idCard.trim().toUpperCase(Locale.US);
        if (id.length() != 15 && id.length() != 18) {
            throw new IDCardValidateException("身份证号码长度应该为15位或18位!");
        }
        String digits = id.length() == 18 ? id.substring(0, 17) : id;
        if (!digits.matches("\\d+") || (id.length() == 18 && !id.substring(17).matches("[0-9X]"))) {
            throw new IDCardValidateException("身份证号码含有无效字符!");
        }
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        if (!isDate(birth)) {
            throw new IDCardValidateException("身份证生日无效!");
        }
        if (id.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECKS[sum % 11] == id.charAt(17);
    }

    /**
     * The number as shown to the user: the first and last four characters, the rest hidden.
     */
    public static String formatIdCard(String idCard) {
        if (idCard == null) {
            return null;
        }
        String id = idCard.trim().toUpperCase(Locale.US);
        if (id.length() <= 8) {
            return id;
        }
        StringBuilder builder = new StringBuilder(id.substring(0, 4));
        for (int i = 4; i < id.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(id.substring(id.length() - 4)).toString();
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
