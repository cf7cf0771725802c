/*
 * String codes for ad kinds, 1 to 7, and for click styles. Compare them with equals. The style
 * codes reuse the values "1" and "3", so a style code and an ad-kind code must not be checked
 * against each other.
 */
package com.news.core.thirdapi.adapi.utils;

public class AdConstant {

    /** 小图 */
    public static final String SMALL_IMG_AD  = "1";
    /** 三张图 */
    public static final String THREE_IMGS_AD = "2";
    /** 大图 */
    public static final String BIG_IMG_AD    = "3";
    /** 通栏权重图 */
    public static final String BANNER_IMG_AD = "4";
    /** 视频广告 */
    public static final String VIDEO_AD      = "5";
    /** 激励视频 */
    public static final String INCVIDEO_AD   = "6";
    /** 开屏广告 */
    public static final String SPLASH_AD   = "7";

    /** 网址 */
    public static final String STYLE_URL = "1";
    /** 下载 */
    public static final String STYLE_DOWN = "3";
}
