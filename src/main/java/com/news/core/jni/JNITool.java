/*
 * Java side of the native "newslib" library, which is loaded when the class is first initialised.
 * The two synchronized wrappers add the Context and APK path from AppEntry and forward to the
 * native encrypt and decrypt.
 */
package com.news.core.jni;

import android.content.Context;

import com.news.core.AppEntry;

public class JNITool {

	static {
		System.loadLibrary("newslib");
	}

	/**
	 * 加密
	 */
	public synchronized static String encrypt(String appKey) {
		return encrypt(AppEntry.getContext(), AppEntry.getApkPath(), appKey);
	}

	/**
	 * 解密
	 *
	 * @param text 加密串
	 */
	public synchronized static String decrypt(String text) {
		return decrypt(AppEntry.getContext(), AppEntry.getApkPath(), text);
	}

	public static native String encryptLog(String text);

	public static native String encrypt(Context context, String apkPath, String appKey);

	public static native String decrypt(Context context, String apkPath, String text);

}
