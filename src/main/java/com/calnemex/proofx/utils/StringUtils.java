/*
 * String helpers for request signing: random uppercase letter-and-digit strings from SecureRandom,
 * a SHA-1 signature over token, timestamp and nonce, and blank checks that sha1 uses to return
 * early on empty input.
 */
package com.calnemex.proofx.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public class StringUtils {
    public static String getRandomString(int num) {
        String base = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < num; i++) {
            // Each character is drawn uniformly from the 36 letters and digits; a num of zero or
            // less yields an empty string.
            sb.append(base.charAt(random.nextInt(base.length())));
        }

        return sb.toString();
    }

    /**
     * 生成签名的算法： 把 token、timestamp、nonce 三个参数用下划线拼接后做SHA1
     */
    public static String getSignature(String token, String timestamp, String nonce) {
        // For token "t", timestamp "1" and nonce "n" the hashed text is "t_1_n"; a null part
        // becomes the text "null".
        String str = token + "_" + timestamp + "_" + nonce;
        return sha1(str);
    }

    /**
     * Sha1算法
     */
    public static String sha1(String sourceStr) {
        if (isBlank(sourceStr)) {
            return "";
        }

        try {
            // 实例化一个能生成sha-1的对象
            MessageDigest instance = MessageDigest.getInstance("SHA1");
            byte[] sha = instance.digest(sourceStr.getBytes(StandardCharsets.UTF_8));

            StringBuilder builder = new StringBuilder();
            for (byte data : sha) {
                String toHexStr = Integer.toHexString(data & 0xFF);
                // Pads single hex digits, so byte 0x0A gives "0a", not "a"; a digest becomes 40
                // lowercase hex characters.
                builder.append(toHexStr.length() == 1 ? "0" + toHexStr : toHexStr);
            }

            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            KLog.e(e.toString());
            return "";
        }
    }

    public static boolean isNotBlank(final CharSequence cs) {
        return !isBlank(cs);
    }

    /**
     * 判断字符串是否为空或仅含空白字符
     */
    public static boolean isBlank(CharSequence cs) {
        int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
