package com.news.core.thirdapi.framework.utils;

import java.security.MessageDigest;

public class CryptUtil {

    /** Lower-case hex MD5 of the UTF-8 bytes of s. */
    public static String md5(String s) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
