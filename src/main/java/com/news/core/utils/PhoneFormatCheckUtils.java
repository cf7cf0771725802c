/*
 * Checks a phone number string against two fixed patterns and accepts it if either one matches.
 */
package com.news.core.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 根据国际号码编号校验不同地区电话号码的合理性
 */
public class PhoneFormatCheckUtils {

    /**
     * 判断不同地区的手机号
     * 目前支持中国大陆和港澳手机号码
     */
    public static boolean isPhoneLegal(String str){
        // The mainland check runs first. A null string makes matcher throw, and each check catches
        // that and returns false.
        return isChinaPhoneLegal(str)||isHKPhoneLegal(str);
    }

    /**
     * 中国大陆手机号
     */
    public static boolean isChinaPhoneLegal(String str) {
        try{
            // Requires exactly 11 digits starting with 1. 12345678901 passes, but a leading + or
            // any spaces fail.
            Pattern p = Pattern.compile("^(1)\\d{10}$");
            Matcher m = p.matcher(str);
            return m.matches();
        }catch (Exception e){
            return false;
        }

    }

    /**
     * 中国港澳手机号码8位数，5|6|8|9开头+7位数字
     */
    public static boolean isHKPhoneLegal(String str)throws PatternSyntaxException {
        try{
            // ^ 匹配输入字符串开始的位置
            // \d 匹配一个数字，其中 \ 要转义，所以实际写的是 \\d
            // * 匹配前面的子表达式零次或多次，要匹配 * 字符，请使用 \*
            // + 匹配前面的子表达式一次或多次(大于等于1次）
            // $ 匹配输入字符串结尾的位置
            String regExp = "^(5|6|8|9)\\d{7}$";
            Pattern p = Pattern.compile(regExp);
            Matcher m = p.matcher(str);
            // matches() needs the whole string to fit. 51234567 passes, but 512345678 fails.
            return m.matches();
        }catch (Exception e){
            return false;
        }
    }
}
