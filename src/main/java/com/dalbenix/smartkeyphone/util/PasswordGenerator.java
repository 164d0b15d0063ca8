/*
 * Derives a six-digit numeric password from a secret key and a numeric id by hashing them with MD5
 * and reducing slices of the hex digest to decimal digits.
 */
package com.dalbenix.smartkeyphone.util;

import com.renvafen.utils.LogUtil2;

/**
 * 密码生成器
 */
public class PasswordGenerator {

    private String secretKey = "";

    public PasswordGenerator(String secretKey) {
        this.secretKey = secretKey;
    }

    /**
     * 生成密码
     */
    public String generatePassword(long id) {
        String password = "";
        try {
            byte[] cipher = DigestUtil.md5(secretKey.getBytes(),
                    String.valueOf(id).getBytes());
            char[] originalPassword = DigestUtil
                    .toHexString(cipher).toCharArray();
            StringBuilder item;
            for (int i = 1; i <= 6; i++) {
                item = new StringBuilder();
                // Group i covers hex characters 5i-5 through 5i-1, so the six groups use
                // characters 0 to 29; each five-digit hex number is taken mod 10, e.g. "fffff" is
                // 1048575 and contributes 5.
                for (int j = i * 5 - 5; j <= i * 5 - 1; j++) {
                    item.append(originalPassword[j]);
                }
                password += Integer.parseInt(item.toString(), 16) % 10;
            }
            LogUtil2.info("密码已生成");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a digest shorter than 30 hex characters, returns an empty
            // string.
            password = "";
        }
        return password;
    }
}
