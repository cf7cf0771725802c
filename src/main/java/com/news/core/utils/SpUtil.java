/*
 * Static get, put and clear wrappers, each bound to one named private SharedPreferences file:
 * urls, user, first, adCount, adTime, urlCount, progress_pos, pop_show, pop_total_show,
 * look_click_pv and mark. Every write calls commit(), which blocks the calling thread until the
 * data is written. The default for a missing key differs by file: 0, null, false or -1. Each clear
 * method empties its whole file, not a single key. getMark keeps its generated identifier both in
 * a static field and in the mark file.
 */
package com.news.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.util.UUID;

public class SpUtil {

    private static String mark;

    /**
     * The URL string itself is the key, so there is one id per URL, and a later put overwrites the
     * earlier one.
     */
    public static void putDownloadId(Context context, String url, long downloadId) {
        SharedPreferences sp = context.getSharedPreferences("urls", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putLong(url, downloadId);
        editor.commit();
    }

    /**
     * Returns 0 when no id was stored for this URL.
     */
    public static long getDownloadId(Context context, String url) {
        SharedPreferences sp = context.getSharedPreferences("urls", Context.MODE_PRIVATE);
        return sp.getLong(url, 0);
    }

    public static void putAccount(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getAccount(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        return sp.getString(key, null);
    }

    public static void putFirst(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("first", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getFirst(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("first", Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * Same lookup as the two-argument version, but the caller chooses the default in place of
     * false.
     */
    public static boolean getFirst(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("first", Context.MODE_PRIVATE);
        return sp.getBoolean(key, value);
    }

    /**
     * Stores the value as given. Any increment has to be done by the caller, by reading with
     * getAdCount first.
     */
    public static void putAdCount(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("adCount", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Removes every key in adCount, not only one counter.
     */
    public static void clearAdCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("adCount", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    public static int getAdCount(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("adCount", Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    /**
     * Stores whatever long the caller passes, under the same kind of key as putAdCount but in the
     * separate adTime file.
     */
    public static void putAdTime(Context context, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences("adTime", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getAdTime(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("adTime", Context.MODE_PRIVATE);
        return sp.getLong(key, 0);
    }

    public static void clearAdTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("adTime", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * The default of -1 separates "never stored" from a stored count of 0.
     */
    public static long getUrlCount(Context context, String url) {
        SharedPreferences sp = context.getSharedPreferences("urlCount", Context.MODE_PRIVATE);
        return sp.getLong(url, -1);
    }

    public static void putUrlCount(Context context, String url, long count) {
        SharedPreferences sp = context.getSharedPreferences("urlCount", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putLong(url, count);
        editor.commit();
    }

    public static void clearUrlCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("urlCount", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Returns -1 when no position has been saved under this name.
     */
    public static int getPosition(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences("progress_pos", Context.MODE_PRIVATE);
        return sp.getInt(name, -1);
    }

    public static void putPosition(Context context, String name, int pos) {
        SharedPreferences sp = context.getSharedPreferences("progress_pos", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(name, pos);
        editor.commit();
    }

    /**
     * Counts kept in pop_show are separate from pop_total_show, so clearPopShow leaves the totals
     * untouched.
     */
    public static int getPopShow(Context context, String url) {
        SharedPreferences sp = context.getSharedPreferences("pop_show", Context.MODE_PRIVATE);
        return sp.getInt(url, 0);
    }

    public static void putPopShow(Context context, String url, int count) {
        SharedPreferences sp = context.getSharedPreferences("pop_show", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(url, count);
        editor.commit();
    }

    public static void clearPopShow(Context context) {
        SharedPreferences sp = context.getSharedPreferences("pop_show", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Returns 0 for a URL that has never been stored.
     */
    public static int getTotalPopShow(Context context, String url) {
        SharedPreferences sp = context.getSharedPreferences("pop_total_show", Context.MODE_PRIVATE);
        return sp.getInt(url, 0);
    }

    public static void putTotalPopShow(Context context, String url, int count) {
        SharedPreferences sp = context.getSharedPreferences("pop_total_show", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(url, count);
        editor.commit();
    }

    public static void clearTotalPopShow(Context context) {
        SharedPreferences sp = context.getSharedPreferences("pop_total_show", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Returns 0 when absent. Counts are set by putLookClickPv and reset for all URLs by
     * clearLookClickPv.
     */
    public static int getLookClickPv(Context context, String url) {
        SharedPreferences sp = context.getSharedPreferences("look_click_pv", Context.MODE_PRIVATE);
        return sp.getInt(url, 0);
    }

    public static void putLookClickPv(Context context, String url, int count) {
        SharedPreferences sp = context.getSharedPreferences("look_click_pv", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(url, count);
        editor.commit();
    }

    public static void clearLookClickPv(Context context) {
        SharedPreferences sp = context.getSharedPreferences("look_click_pv", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 返回一个已经存在，或新生成的标识
     */
    public static synchronized String getMark(Context context) {
        // Once a value is cached in the static field, the preferences file is not read again in
        // this process. The method is synchronized, so concurrent first calls cannot produce two
        // different marks.
        if (TextUtils.isEmpty(mark)) {
            SharedPreferences sp = context.getSharedPreferences("mark", Context.MODE_PRIVATE);
            mark = sp.getString("mark", null);
            if (TextUtils.isEmpty(mark)) {
                // The first 16 hex characters of a random UUID with its dashes removed, followed
                // by the current time in milliseconds as decimal digits.
                mark = UUID.randomUUID().toString().toLowerCase().replaceAll("-", "").substring(0, 16) + System.currentTimeMillis();
                // Committed so that later processes read this mark back instead of generating a
                // new one.
                sp.edit().putString("mark", mark).commit();
            }
            return mark;
        } else {
            return mark;
        }

    }

}
