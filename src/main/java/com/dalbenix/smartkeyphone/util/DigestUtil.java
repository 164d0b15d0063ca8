/*
 * Computes salted message digests, optionally repeated, and renders byte arrays as hex; md5 is the
 * only public entry into digest and always runs one round.
 */
package com.dalbenix.smartkeyphone.util;

import com.renvafen.utils.LogUtil2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

public class DigestUtil {

    public static String toHexString(byte[] hashBytes) {

        // Apache Commons Hex emits two lowercase characters per byte, so a 16-byte MD5 becomes 32
        // characters.
        String hex = new String(Hex.encodeHex(hashBytes));
        LogUtil2.log("hex: " + hex);
        return hex;
    }

    private static byte[] digest(byte[] input, String algorithm, byte[] salt, int iterations) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (salt != null) {
            digest.update(salt);
        }
        byte[] result = digest.digest(input);
        // The salt is fed only into the first round; with iterations of 1 or less the loop is
        // skipped and a single digest is returned.
        for (int i = 1; i < iterations; i++) {
            digest.reset();
            result = digest.digest(result);
        }
        return result;
    }

    public static byte[] md5(byte[] input, byte[] salt) {
        return digest(input, "MD5", salt, 1);
    }


}
