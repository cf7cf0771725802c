/*
 * Stand-in for the GDT (Tencent ads) SDK's banner size (an ad SDK not served here).
 */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
