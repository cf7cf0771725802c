package com.news.juhe.util;

import java.security.MessageDigest;

/**
 * 摘要工具
 */

public class CryptUtil {

    /**
     * 按顺序拼接各段后做摘要，返回小写十六进制，例如 gen("MD5", {adSpace, appId, packageName})
     */
    public static String gen(String algorithm, String[] parts) throws Exception {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            text.append(part);
        }
        byte[] digest = MessageDigest.getInstance(algorithm).digest(text.toString().getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
