/*
 * Computes an MD5 digest as a 32-character lowercase hex string, and derives a 16-character
 * uppercase short form from the first half of that string.
 */
package com.dalbenix.smartkeyphone.util;

import java.security.MessageDigest;

/**
 * Md5工具类
 *
 */
public class Md5Util2 {

    /**
     * MD5截取前16位并转换为大写
     *
     * @param originalString 加密字符串
     * @return String 返回经过处理的字符串
     */
    public static String shortMd5(String originalString) {
        String md5String = md5(originalString);
        return md5String.substring(0, 16).toUpperCase();
    }

    /**
     * MD5字符串加密
     *
     * @param originalString 加密字符串
     * @return String 返回经过处理的字符串
     */
    public static String md5(String originalString) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Each char is cast straight to one byte and keeps only its low 8 bits, so characters
            // above U+00FF are not hashed as their UTF-8 bytes would be.
            char[] charArray = originalString.toCharArray();
            byte[] byteArray = new byte[charArray.length];

            for (int i = 0; i < charArray.length; i++) {
                byteArray[i] = (byte) charArray[i];
            }

            byte[] md5Bytes = md.digest(byteArray);
            StringBuilder hexValue = new StringBuilder();

            for (int val : md5Bytes) {
                // Masking turns a signed byte into 0 to 255, and values below 16 get a leading
                // zero so that every byte takes two digits: -1 becomes "ff" and 10 becomes "0a".
                val = val & 0xff;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }

            result = hexValue.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
